/*
 * Data holder for one selectable feature item: price, id, localized name variants and two image
 * URLs, all filled by Gson from JSON. Variants come from the JSON key name, while the
 * LocalizedName setter converts a name object for code that builds items directly.
 */
package shop.deal.model.feature;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import order.product.KeyValuePair;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class OrderProductFeatureItem implements Serializable {
    @SerializedName("Price")
    private Double price;
    @SerializedName("FeatureItemId")
    private Integer featureItemId;
    @SerializedName("name")
    private List<KeyValuePair> variants;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    /**
     * A null name is stored as an immutable empty list instead of null.
     */
    public void setVariants(LocalizedName name) {
        if (name == null) {
            this.variants = Collections.emptyList();
        } else {
            this.variants = name.toList();
        }
    }

    /**
     * Replaces Lombok's toString, labeling variants as name and the id as FeatureItemId.
     */
    @Override
    public String toString() {
        return "OrderProductFeatureItem(price=" + price + ", FeatureItemId=" + featureItemId
                + ", name=" + variants + ", serverImageUrl=" + serverImageUrl
                + ", smallImageUrl=" + smallImageUrl + ")";
    }
}
