/*
 * Holds one color option of a product as read from JSON, with Gson mapping each field by its
 * @SerializedName key. Apart from setSelected, which flips the isSelected flag, the object exposes
 * only getters, so its state comes from deserialization. equals and hashCode visit the same fields
 * in the same order, and toString prints them; weight is read by getWeight but takes no part in
 * any of the three. Because isSelected is part of equality, toggling it changes the instance's
 * hash.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.Objects;

public class ProductColor implements Serializable {

    /**
     * Starts false and stays false when the JSON lacks the key, because the public no-arg
     * constructor lets Gson run this initializer before it fills the fields.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;
    @SerializedName("hexColor")
    private String hexColor;
    @SerializedName("hide")
    private boolean hide;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;
    @SerializedName("extraPrice")
    private double extraPrice;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("id")
    private int id;
    @SerializedName("priority")
    private int priority;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("notAvailable")
    private boolean notAvailable;
    /**
     * Exposed by getWeight only; two colors that differ just in weight compare equal and hash
     * alike.
     */
    @SerializedName("weight")
    private double weight;

    public ProductColor() {
    }

    public double getExtraPrice() {
        return this.extraPrice;
    }

    public String getHexColor() {
        return this.hexColor;
    }

    public int getId() {
        return this.id;
    }

    public LocalizedName getName() {
        return this.name;
    }

    public String getServerImageUrl() {
        return this.serverImageUrl;
    }

    public String getSmallImageUrl() {
        return this.smallImageUrl;
    }

    public boolean isHide() {
        return this.hide;
    }

    public boolean isIsDefault() {
        return this.isDefault;
    }

    public boolean isNotAvailable() {
        return this.notAvailable;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * The one mutator; since isSelected feeds equals and hashCode, calling it on an instance held
     * in a HashSet or used as a HashMap key leaves it filed under its old hash.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductColor)) {
            return false;
        }
        ProductColor other = (ProductColor) o;
        Objects.requireNonNull(other);
        // Primitive fields are checked first as cheap comparisons; Double.compare is used for
        // extraPrice so that NaN matches NaN and 0.0 differs from -0.0, which agrees with the
        // bit-pattern hashing in hashCode.
        if (this.isSelected != other.isSelected || this.hide != other.hide || this.isDefault != other.isDefault || Double.compare(this.extraPrice, other.extraPrice) != 0 || this.id != other.id || this.priority != other.priority || this.notAvailable != other.notAvailable) {
            return false;
        }
        // Each reference field is compared with null handled first: two nulls match, a null
        // against a non-null does not, otherwise the field's own equals decides.
        String hexColor2 = getHexColor();
        String other$hexColor = other.getHexColor();
        if (hexColor2 == null) {
            if (other$hexColor != null) {
                return false;
            }
        } else if (!hexColor2.equals(other$hexColor)) {
            return false;
        }
        String smallImage = this.smallImageUrl;
        String other$smallImage = other.smallImageUrl;
        if (smallImage == null) {
            if (other$smallImage != null) {
                return false;
            }
        } else if (!smallImage.equals(other$smallImage)) {
            return false;
        }
        LocalizedName localizedName = this.name;
        LocalizedName other$name = other.name;
        if (localizedName == null) {
            if (other$name != null) {
                return false;
            }
        } else if (!localizedName.equals(other$name)) {
            return false;
        }
        String serverImage = this.serverImageUrl;
        String other$serverImage = other.serverImageUrl;
        if (serverImage == null) {
            if (other$serverImage != null) {
                return false;
            }
        } else if (!serverImage.equals(other$serverImage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59 + fieldHash, starting from 1, so the first step
        // reads hash + 59 then *59; booleans map to 79 or 97 and nulls to 43. With all three flags
        // false this gives ((97+59)*59 + 97)*59 + 97 = 548,856.
        int flagsHash = (((((this.isSelected ? 79 : 97) + 59) * 59) + (this.hide ? 79 : 97)) * 59) + (this.isDefault ? 79 : 97);
        // The double is hashed as Double.hashCode does: its 64-bit pattern with the high 32 bits
        // XORed into the low 32, then cut to an int.
        long temp = Double.doubleToLongBits(this.extraPrice);
        int priceHash = (flagsHash * 59) + ((int) (temp ^ (temp >>> 32)));
        int idValue = this.id;
        int priorityValue = this.priority;
        String hexColor = getHexColor();
        // All arithmetic is int and overflows by wrapping silently, which hashing tolerates; equal
        // objects still get equal results.
        int idsHash = ((((priceHash * 59) + idValue) * 59) + priorityValue) * 59;
        int notAvailableHash = this.notAvailable ? 79 : 97;
        String smallImage = this.smallImageUrl;
        int hexColorHash = ((idsHash + notAvailableHash) * 59) + (hexColor == null ? 43 : hexColor.hashCode());
        LocalizedName localizedName = this.name;
        int smallImageHash = (hexColorHash * 59) + (smallImage == null ? 43 : smallImage.hashCode());
        String serverImage = this.serverImageUrl;
        return (((smallImageHash * 59) + (localizedName == null ? 43 : localizedName.hashCode())) * 59) + (serverImage == null ? 43 : serverImage.hashCode());
    }

    @Override
    public String toString() {
        boolean selected = this.isSelected;
        String hexColor = getHexColor();
        boolean hidden = this.hide;
        boolean defaultItem = this.isDefault;
        String smallImage = this.smallImageUrl;
        double price = this.extraPrice;
        LocalizedName localizedName = this.name;
        int idValue = this.id;
        int priorityValue = this.priority;
        String serverImage = this.serverImageUrl;
        boolean unavailable = this.notAvailable;
        // The label printed is ProductColorsItem, and weight is left out of the text.
        return "ProductColorsItem(isSelected=" + selected + ", hexColor=" + hexColor + ", hide=" + hidden + ", isDefault=" + defaultItem + ", smallImageUrl=" + smallImage + ", extraPrice=" + price + ", name=" + localizedName + ", id=" + idValue + ", priority=" + priorityValue + ", serverImageUrl=" + serverImage + ", notAvailable=" + unavailable + ")";
    }
}
