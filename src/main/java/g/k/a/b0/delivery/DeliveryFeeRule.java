/*
 * Holds one delivery fee rule parsed from JSON: a string type, an int value and an int minimum
 * order price, all read-only; the ints are 0 when absent.
 */
package g.k.a.b0.delivery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryFeeRule implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private int value;

    @SerializedName("minimumOrderPrice")
    private int minimumOrderPrice;

    public int getMinimumOrderPrice() {
        return minimumOrderPrice;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
