/*
 * A feature chosen on an ordered product, with its own name, price, quantity and image URLs, plus
 * the FeatureItem nested under the orderProductFeatureItem key. OrderProduct keeps a list of
 * these. toString here embeds the nested item's toString.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class FeaturesItem implements Serializable {
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;
    @SerializedName("price")
    private double price;
    /**
     * The key and the field name differ, so the annotation value must match the server key for
     * this field to be filled.
     */
    @SerializedName("orderProductFeatureItem")
    private FeatureItem featureItem;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    /**
     * No getter reads this, and it is 0 when the key is absent.
     */
    @SerializedName("quantity")
    private int quantity;

    public LocalizedName getName() {
        return name;
    }

    public FeatureItem getFeatureItem() {
        return featureItem;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("OrderProductFeaturesItem{quantity = '");
        stringBuilder.append(this.quantity);
        stringBuilder.append('\'');
        stringBuilder.append(",orderProductFeatureItem = '");
        // The nested FeatureItem prints through its own toString inside the quotes, or as null
        // when missing.
        stringBuilder.append(this.featureItem);
        stringBuilder.append('\'');
        stringBuilder.append(",smallImageUrl = '");
        ViewHelper.appendStringCharString(stringBuilder, this.smallImageUrl, '\'', ",price = '");
        // price is a primitive double, so it prints 0.0 when absent.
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
