/*
 * Holds one feature group of a product, read from JSON by Gson: an id, a localized name, a list of
 * feature items and hide and notAvailable flags. Only id, name and featureItems have getters, yet
 * all five fields take part in equals, hashCode and toString, so two groups differing only in a
 * flag are unequal.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProductFeatures implements Serializable {

    @SerializedName("hide")
    private boolean hide;
    @SerializedName("featureItems")
    private List<FeatureItemsItem> featureItems;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("id")
    private int id;
    @SerializedName("notAvailable")
    private boolean notAvailable;

    public ProductFeatures() {
    }

    public List<FeatureItemsItem> getFeatureItems() {
        return this.featureItems;
    }

    public int getId() {
        return this.id;
    }

    public LocalizedName getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductFeatures)) {
            return false;
        }
        ProductFeatures other = (ProductFeatures) o;
        Objects.requireNonNull(other);
        // The id and both flags are compared first; the list and the name follow, with two nulls
        // counting as equal.
        if (this.hide != other.hide || this.id != other.id || this.notAvailable != other.notAvailable) {
            return false;
        }
        // List comparison is positional, using FeatureItemsItem.equals on each pair, so reordered
        // items make the groups differ.
        List<FeatureItemsItem> featureItems2 = this.featureItems;
        List<FeatureItemsItem> other$featureItems = other.featureItems;
        if (featureItems2 == null) {
            if (other$featureItems != null) {
                return false;
            }
        } else if (!featureItems2.equals(other$featureItems)) {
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
        return true;
    }

    @Override
    public int hashCode() {
        // Hash order is hide, id, notAvailable, featureItems, name, each step result*59 +
        // fieldHash; with hide false and id 0 the first two steps give (97+59)*59 + 0 = 9,204.
        int flagsHash = ((((((this.hide ? 79 : 97) + 59) * 59) + this.id) * 59) + (this.notAvailable ? 79 : 97)) * 59;
        List<FeatureItemsItem> featureItems2 = this.featureItems;
        int featureItemsHash = flagsHash + (featureItems2 == null ? 43 : featureItems2.hashCode());
        LocalizedName localizedName = this.name;
        return (featureItemsHash * 59) + (localizedName == null ? 43 : localizedName.hashCode());
    }

    @Override
    public String toString() {
        boolean hidden = this.hide;
        List<FeatureItemsItem> featureItems2 = this.featureItems;
        LocalizedName localizedName = this.name;
        int idValue = this.id;
        boolean unavailable = this.notAvailable;
        return "ProductFeaturesItem(hide=" + hidden + ", featureItems=" + featureItems2 + ", name=" + localizedName + ", id=" + idValue + ", notAvailable=" + unavailable + ")";
    }
}
