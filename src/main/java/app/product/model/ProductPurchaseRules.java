/*
 * Carries two purchase settings read from JSON, a maximum weight percentage and a dynamic-pricing
 * flag; with no equals override, two instances are equal only when they are the same object.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductPurchaseRules implements Serializable {

    @SerializedName("maxWeightPercentage")
    private int maxWeightPercentage;
    @SerializedName("supportDynamicPricing")
    private boolean supportDynamicPricing;


    public ProductPurchaseRules() {
    }

    public int getMaxWeightPercentage() {
        return this.maxWeightPercentage;
    }

    public boolean isSupportDynamicPricing() {
        return this.supportDynamicPricing;
    }
}
