/*
 * Holds one size option of a product, mapped from JSON by Gson, with the same fields as the color
 * option minus the hex color. Only setSelected changes state after deserialization. equals,
 * hashCode and toString cover every field except weight, which only getWeight exposes, so two
 * sizes differing only in weight are equal. Since isSelected is part of equality, toggling it
 * changes the instance's hash.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.Objects;

public class ProductSize implements Serializable {

    /**
     * Starts false and stays false when the JSON omits the key, because Gson builds the object
     * through the public no-arg constructor, which runs this initializer.
     */
    @SerializedName("isSelected")
    private boolean isSelected = false;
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
    @SerializedName("weight")
    private double weight;

    public ProductSize() {
    }

    public double getExtraPrice() {
        return this.extraPrice;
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
     * The one mutator; as isSelected feeds equals and hashCode, changing it while the instance
     * sits in a hashed collection leaves it under its old hash.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductSize)) {
            return false;
        }
        ProductSize other = (ProductSize) o;
        Objects.requireNonNull(other);
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, matching the
        // doubleToLongBits hashing of extraPrice.
        if (this.isSelected != other.isSelected || this.hide != other.hide || this.isDefault != other.isDefault || Double.compare(this.extraPrice, other.extraPrice) != 0 || this.id != other.id || this.priority != other.priority || this.notAvailable != other.notAvailable) {
            return false;
        }
        // Reference fields follow the primitives; two nulls match, a null against a value does
        // not, otherwise the field's own equals decides.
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
        // Booleans map to 79 or 97 and fold as result*59 + value from a start of 1; with all three
        // flags false this yields ((97+59)*59 + 97)*59 + 97 = 548,856.
        int flagsHash = (((((this.isSelected ? 79 : 97) + 59) * 59) + (this.hide ? 79 : 97)) * 59) + (this.isDefault ? 79 : 97);
        // The price's 64-bit pattern is folded by XORing its high half into its low half, the same
        // result Double.hashCode gives.
        long temp = Double.doubleToLongBits(this.extraPrice);
        int priceHash = (flagsHash * 59) + ((int) (temp ^ (temp >>> 32)));
        int idValue = this.id;
        int priorityValue = this.priority;
        // int arithmetic wraps on overflow; the hash stays deterministic, which is all equal
        // objects need.
        int idsHash = ((((priceHash * 59) + idValue) * 59) + priorityValue) * 59;
        int notAvailableHash = this.notAvailable ? 79 : 97;
        String smallImage = this.smallImageUrl;
        int smallImageHash = ((idsHash + notAvailableHash) * 59) + (smallImage == null ? 43 : smallImage.hashCode());
        LocalizedName localizedName = this.name;
        int nameHash = (smallImageHash * 59) + (localizedName == null ? 43 : localizedName.hashCode());
        String serverImage = this.serverImageUrl;
        return (nameHash * 59) + (serverImage == null ? 43 : serverImage.hashCode());
    }

    @Override
    public String toString() {
        boolean selected = this.isSelected;
        boolean hidden = this.hide;
        boolean defaultItem = this.isDefault;
        String smallImage = this.smallImageUrl;
        double price = this.extraPrice;
        LocalizedName localizedName = this.name;
        int idValue = this.id;
        int priorityValue = this.priority;
        String serverImage = this.serverImageUrl;
        boolean unavailable = this.notAvailable;
        // The label printed is ProductSizesItem, and weight does not appear.
        return "ProductSizesItem(isSelected=" + selected + ", hide=" + hidden + ", isDefault=" + defaultItem + ", smallImageUrl=" + smallImage + ", extraPrice=" + price + ", name=" + localizedName + ", id=" + idValue + ", priority=" + priorityValue + ", serverImageUrl=" + serverImage + ", notAvailable=" + unavailable + ")";
    }
}
