/*
 * A colour picked for an ordered product: a hex colour string, an extra price, a localized name
 * and two image URLs, with toString listing them.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class ProductColors implements Serializable {
    @SerializedName("name")
    private LocalizedName name;
    /**
     * Kept as the raw string from JSON. Nothing here parses it, so its format is whatever the
     * server sends.
     */
    @SerializedName("hexColor")
    private String hexColor;
    /**
     * Primitive double, so it is 0.0 when the key is absent.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("serverImageUrl")
    private String serverImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    public String getHexColor() {
        return hexColor;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // The output order is hexColor, smallImageUrl, price, name, serverImageUrl under the
        // prefix OrderProductColors, and name prints through its own toString.
        StringBuilder stringBuilder = ViewHelper.newBuilderWithString("OrderProductColors{hexColor = '");
        ViewHelper.appendStringCharString(stringBuilder, this.hexColor, '\'', ",smallImageUrl = '");
        ViewHelper.appendStringCharString(stringBuilder, this.smallImageUrl, '\'', ",price = '");
        stringBuilder.append(this.price);
        stringBuilder.append('\'');
        stringBuilder.append(",name = '");
        stringBuilder.append(this.name);
        stringBuilder.append('\'');
        stringBuilder.append(",serverImageUrl = '");
        // append(String) writes null literally when the URL is absent.
        stringBuilder.append(this.serverImageUrl);
        stringBuilder.append('\'');
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
