/*
 * Describes one selectable feature option parsed from JSON, with its localized name, extra price,
 * weight, images and flags. Only the selection flag has a setter, so it is the one field callers
 * change after parsing. equals and hashCode both use the same eleven fields and leave weight out,
 * so two items that differ only in weight compare equal and hash alike.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.Objects;

public class FeatureItemsItem implements Serializable {

    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    @SerializedName("blurhash")
    private String blurhash;

    /**
     * Starts false and stays false when the JSON has no isSelected key, because Gson runs this
     * initializer through the implicit no-arg constructor.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;

    @SerializedName("hide")
    private boolean hide;

    @SerializedName("isDefault")
    private boolean isDefault;

    @SerializedName("name")
    private LocalizedName name;

    @SerializedName("extraPrice")
    private double extraPrice;

    @SerializedName("id")
    private int id;

    @SerializedName("priority")
    private int priority;

    @SerializedName("notAvailable")
    private boolean notAvailable;
    @SerializedName("weight")
    private double weight;

    @SerializedName("serverImageUrl")
    private String serverImageUrl;

    public double getExtraPrice() {
        return extraPrice;
    }

    public int getId() {
        return id;
    }

    public LocalizedName getName() {
        return name;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isNotAvailable() {
        return notAvailable;
    }

    public double getWeight() {
        return weight;
    }

    public String getBlurhash() {
        return blurhash;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isSelected feeds equals and hashCode, so toggling it on an item already stored in a HashSet
     * or as a HashMap key changes its hash while it sits there.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeatureItemsItem)) {
            return false;
        }
        FeatureItemsItem other = (FeatureItemsItem) o;
        // Double.compare counts two NaN prices as equal and 0.0 and -0.0 as different, which
        // matches the bit-based price hash below.
        return isSelected == other.isSelected
                && hide == other.hide
                && isDefault == other.isDefault
                && Double.compare(extraPrice, other.extraPrice) == 0
                && id == other.id
                && priority == other.priority
                && notAvailable == other.notAvailable
                && Objects.equals(smallImageUrl, other.smallImageUrl)
                && Objects.equals(name, other.name)
                && Objects.equals(serverImageUrl, other.serverImageUrl)
                && Objects.equals(blurhash, other.blurhash);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each boolean adds 79 when true and 97 when false, so a false flag still moves the hash;
        // with isSelected true this first step gives 1 * 59 + 79 = 138.
        result = result * 59 + (isSelected ? 79 : 97);
        result = result * 59 + (hide ? 79 : 97);
        result = result * 59 + (isDefault ? 79 : 97);
        // Folds the 64-bit pattern of the price into an int by XORing its high and low halves, the
        // same scheme Double.hashCode uses.
        long extraPriceBits = Double.doubleToLongBits(extraPrice);
        result = result * 59 + (int) (extraPriceBits ^ (extraPriceBits >>> 32));
        result = result * 59 + id;
        result = result * 59 + priority;
        result = result * 59 + (notAvailable ? 79 : 97);
        // A null reference adds the constant 43 instead of calling hashCode, so fields left
        // missing by the JSON cannot make this method throw.
        result = result * 59 + (smallImageUrl == null ? 43 : smallImageUrl.hashCode());
        result = result * 59 + (name == null ? 43 : name.hashCode());
        result = result * 59 + (serverImageUrl == null ? 43 : serverImageUrl.hashCode());
        result = result * 59 + (blurhash == null ? 43 : blurhash.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field except weight; name is printed through LocalizedName's own toString.
        StringBuilder sb = new StringBuilder("FeatureItemsItem(isSelected=");
        sb.append(isSelected);
        sb.append(", hide=");
        sb.append(hide);
        sb.append(", isDefault=");
        sb.append(isDefault);
        sb.append(", smallImageUrl=");
        sb.append(smallImageUrl);
        sb.append(", extraPrice=");
        sb.append(extraPrice);
        sb.append(", name=");
        sb.append(name);
        sb.append(", id=");
        sb.append(id);
        sb.append(", priority=");
        sb.append(priority);
        sb.append(", serverImageUrl=");
        sb.append(serverImageUrl);
        sb.append(", blurhash=");
        sb.append(blurhash);
        sb.append(", notAvailable=");
        sb.append(notAvailable);
        sb.append(")");
        return sb.toString();
    }
}
