/*
 * A size chosen for an ordered product, with a localized name, an extra price and image URLs, and
 * a toString under the prefix OrderProductSizes.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class SizeItem implements Serializable {
    @SerializedName("name")
    private LocalizedName name;
    /**
     * Primitive double, so it is 0.0 when the key is absent.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;

    public LocalizedName getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("OrderProductSizes{smallImageUrl = '");
        // The output order is smallImageUrl, price, name, serverImageUrl, the same layout as
        // FeatureItem's output apart from the prefix.
        ViewHelper.appendStringCharString(stringBuilder, this.smallImageUrl, '\'', ",price = '");
        stringBuilder.append(this.price);
        stringBuilder.append('\'');
        stringBuilder.append(",name = '");
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(",serverImageUrl = '");
        stringBuilder.append(this.serverImageUrl);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
