/*
 * A substitute product offered for an order line: quantity, image URL, product id, price,
 * localized name and a multilingual Description. Its numeric fields are boxed and returned as they
 * are, so callers get null, not 0, for missing keys, unlike OrderProduct's display getters.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class ReplacementItem implements Serializable {
    @SerializedName("quantity")
    private Integer quantity;
    /**
     * A single URL string, rather than the ProductImage objects that OrderProduct uses.
     */
    @SerializedName("productImage")
    private String productImage;
    @SerializedName("productId")
    private Integer productId;
    @SerializedName("price")
    private Double price;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("description")
    private Description description;

    public LocalizedName getName() {
        return name;
    }

    /**
     * Can be null, and unboxing it into a double without a check throws NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public String getProductImage() {
        return productImage;
    }

    /**
     * Null when the quantity key is absent, so guard it before arithmetic.
     */
    public Integer getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("ProductReplacementItem{quantity=");
        stringBuilder.append(this.quantity);
        stringBuilder.append(", productImage='");
        ViewHelper.appendStringCharString(stringBuilder, this.productImage, '\'', ", productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", price=");
        stringBuilder.append(this.price);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", description=");
        // The description prints through its own toString with all four languages, or as null.
        stringBuilder.append(this.description);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
