/*
 * Holds a price parsed from JSON: the original amount and the amount after discount as doubles,
 * plus an int type and a string value, all read-only after parsing.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Price implements Serializable {

    @SerializedName("originalPrice")
    private double originalPrice;

    @SerializedName("priceAfterDiscount")
    private double priceAfterDiscount;

    @SerializedName("type")
    private int type;

    @SerializedName("value")
    private String value;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
