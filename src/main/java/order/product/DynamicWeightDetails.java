/*
 * Gson-mapped weight-based pricing details for an ordered product: quantity type, unit details, a
 * dynamic-pricing flag, average weight per item, price per weight and a display weight;
 * OrderProducts holds one of these.
 */
package order.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class DynamicWeightDetails implements Serializable {
    @SerializedName("QuantityType")
    private String quantityType;
    @SerializedName("UnitDetails")
    private UnitDetails unitDetails;
    @SerializedName("SupportDynamicPricing")
    private Boolean supportDynamicPricing;
    /**
     * These three keys begin lower-case, unlike the capitalised keys above; Gson matches them
     * exactly as written.
     */
    @SerializedName("avgWeightPerItem")
    private Double avgWeightPerItem;
    @SerializedName("pricePerWeight")
    private Double pricePerWeight;
    /**
     * The display weight is held as a String, apart from the numeric weight fields, and nothing
     * here computes it from them.
     */
    @SerializedName("weightToPresent")
    private String weightToPresent;
    public void setAvgWeightPerItem(Double avgWeightPerItem) {
        this.avgWeightPerItem = avgWeightPerItem;
    }
    public void setPricePerWeight(Double pricePerWeight) {
        this.pricePerWeight = pricePerWeight;
    }
    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }
    public void setSupportDynamicPricing(Boolean supportDynamicPricing) {
        this.supportDynamicPricing = supportDynamicPricing;
    }
    public void setUnitDetails(UnitDetails unitDetails) {
        this.unitDetails = unitDetails;
    }

    public void setWeightToPresent(String weightToPresent) {
        this.weightToPresent = weightToPresent;
    }
}
