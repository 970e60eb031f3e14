/*
 * Pricing for a dynamically weighed product: display text for the weight, an average weight per
 * item and a price per weight.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeightPricing implements Serializable {
    @SerializedName("weightToPresent")
    private String weightToPresent;
    /**
     * No getter reads this, and it is 0.0 when absent.
     */
    @SerializedName("avgWeightPerItem")
    private double avgWeightPerItem;
    @SerializedName("pricePerWeight")
    private double pricePerWeight;

    public double getPricePerWeight() {
        return pricePerWeight;
    }

    public String getWeightToPresent() {
        return weightToPresent;
    }
}
