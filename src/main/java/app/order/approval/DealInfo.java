/*
 * Deal data attached to an ordered product. Its fields are boxed, so absent keys stay null.
 */
package app.order.approval;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealInfo implements Serializable {
    @SerializedName("dealPrice")
    private Double dealPrice;
    @SerializedName("orderMarketDealId")
    private Integer orderMarketDealId;
    @SerializedName("marketDealId")
    private Integer marketDealId;
    @SerializedName("dealQuantity")
    private Integer dealQuantity;
    @SerializedName("productOriginalPrice")
    private Double productOriginalPrice;


    /**
     * Returns 0.0 instead of null when dealPrice is missing, so unboxing the result never throws.
     */
    public Double getDealPrice() {
        return dealPrice != null ? dealPrice : 0.0;
    }

    /**
     * Returns 0 for a missing quantity. The other boxed fields have no getters.
     */
    public Integer getDealQuantity() {
        return dealQuantity != null ? dealQuantity : 0;
    }

}
