/*
 * Data holder for one color option: id, localized name variants, two image URLs, a hex color
 * string and a price. Gson fills the fields straight from JSON, where the variants list arrives
 * under the key name. The extra setter lets code assign variants from a LocalizedName object
 * instead of a ready list.
 */
package shop.deal.model.color;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import order.product.KeyValuePair;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class OrderProductColor implements Serializable {
    @SerializedName("ProductColorId")
    private Integer productColorId;
    @SerializedName("name")
    private List<KeyValuePair> variants;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;
    @SerializedName("hexColor")
    private String hexColor;
    @SerializedName("Price")
    private Double price;

    /**
     * A null name stores an immutable empty list rather than null; any other name is converted
     * through its toList.
     */
    public void setVariants(LocalizedName name) {
        if (name == null) {
            this.variants = Collections.emptyList();
        } else {
            this.variants = name.toList();
        }
    }

    /**
     * Written by hand, so Lombok generates no toString of its own; variants are printed under the
     * label name, matching the JSON key.
     */
    @Override
    public String toString() {
        return "OrderProductColor(productColorId=" + productColorId + ", name=" + variants
                + ", serverImageUrl=" + serverImageUrl + ", smallImageUrl=" + smallImageUrl
                + ", hexColor=" + hexColor + ", price=" + price + ")";
    }
}
