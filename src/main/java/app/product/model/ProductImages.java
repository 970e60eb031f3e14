/*
 * Holds one product image entry read from JSON: an id, a priority, a small and a server image URL
 * and a blurhash string. No setters exist, so the object keeps what Gson filled in. priority has
 * no getter but still takes part in equals, hashCode and toString, so two entries differing only
 * in priority are unequal.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class ProductImages implements Serializable {

    @SerializedName("smallImageUrl")
    private String smallImageUrl;
    @SerializedName("id")
    private int id;
    @SerializedName("priority")
    private int priority;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("blurhash")
    private String blurhash;

    public ProductImages() {
    }

    public String getBlurhash() {
        return this.blurhash;
    }

    public int getId() {
        return this.id;
    }

    public String getServerImageUrl() {
        return this.serverImageUrl;
    }

    public String getSmallImageUrl() {
        return this.smallImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductImages)) {
            return false;
        }
        ProductImages other = (ProductImages) o;
        Objects.requireNonNull(other);
        // The two ints are compared first, then each string with nulls handled: two nulls match,
        // one null does not.
        if (this.id != other.id || this.priority != other.priority) {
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
        String serverImage = this.serverImageUrl;
        String other$serverImage = other.serverImageUrl;
        if (serverImage == null) {
            if (other$serverImage != null) {
                return false;
            }
        } else if (!serverImage.equals(other$serverImage)) {
            return false;
        }
        String blurhash2 = this.blurhash;
        String other$blurhash = other.blurhash;
        if (blurhash2 == null) {
            if (other$blurhash != null) {
                return false;
            }
        } else if (!blurhash2.equals(other$blurhash)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int idValue = this.id;
        // The first steps fold id, priority and smallImageUrl: for id 1, priority 0 and a null URL
        // the result is ((1+59)*59 + 0)*59 + 43 = 208,903.
        int smallImageHash = ((((idValue + 59) * 59) + this.priority) * 59) + (this.smallImageUrl == null ? 43 : this.smallImageUrl.hashCode());
        String serverImage = this.serverImageUrl;
        int serverImageHash = (smallImageHash * 59) + (serverImage == null ? 43 : serverImage.hashCode());
        String blurhash2 = this.blurhash;
        // blurhash is the last field folded in; a null contributes 43 like the other strings.
        return (serverImageHash * 59) + (blurhash2 == null ? 43 : blurhash2.hashCode());
    }

    @Override
    public String toString() {
        String smallImage = this.smallImageUrl;
        int idValue = this.id;
        int priorityValue = this.priority;
        String serverImage = this.serverImageUrl;
        String blurhash2 = this.blurhash;
        return "ProductImagesItem(smallImageUrl=" + smallImage + ", id=" + idValue + ", priority=" + priorityValue + ", serverImageUrl=" + serverImage + ", blurhash=" + blurhash2 + ")";
    }
}
