/*
 * One option value inside an ordered product's feature: localized name, price and two image URLs,
 * with a toString that lists them.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class FeatureItem implements Serializable {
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
        // The output order is smallImageUrl, price, name, serverImageUrl. The prefix
        // OrderProductFeatureItem matches the key under which FeaturesItem nests this object.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("OrderProductFeatureItem{smallImageUrl = '");
        ViewHelper.appendStringCharString(stringBuilder, this.smallImageUrl, '\'', ",price = '");
        // append(double) writes Java's decimal form, for example 12.5 or 3.0.
        stringBuilder.append(this.price);
        stringBuilder.append('\'');
        stringBuilder.append(",name = '");
        // The name prints through LocalizedName's own toString, or as null when absent.
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(",serverImageUrl = '");
        stringBuilder.append(this.serverImageUrl);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
