/*
 * Groups a product feature id and its localized name variants with the single feature item chosen
 * for it, which appears nested in JSON under OrderProductFeatureItem. Gson fills the fields
 * directly, and setVariants takes a LocalizedName for assignment from code.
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
public class OrderProductFeatures implements Serializable {
    @SerializedName("name")
    private List<KeyValuePair> variants;
    @SerializedName("ProductFeatureId")
    private Integer productFeatureId;
    @SerializedName("OrderProductFeatureItem")
    private OrderProductFeatureItem featureItem;

    /**
     * A null name stores an immutable empty list rather than null.
     */
    public void setVariants(LocalizedName name) {
        if (name == null) {
            this.variants = Collections.emptyList();
        } else {
            this.variants = name.toList();
        }
    }

    /**
     * The nested item is printed through its own toString.
     */
    @Override
    public String toString() {
        return "OrderProductFeatures(name=" + variants + ", productFeatureId=" + productFeatureId
                + ", orderProductFeatureItem=" + featureItem + ")";
    }
}
