/*
 * Holds a checkout's price figures as boxed Doubles, with Gson names matching the field names, and
 * derives two totals from them. The constructor sets every figure to 0.0, so the derived getters
 * work on a fresh instance. Setting any of the five summed figures to null makes the derived
 * getters throw NullPointerException on unboxing.
 */
package app.checkout.summary.listeners;

import com.google.gson.annotations.SerializedName;

public class PriceSummary {
    @SerializedName("orderPrice")
    private Double orderPrice;

    @SerializedName("totalDeliveryFee")
    private Double totalDeliveryFee;

    @SerializedName("serviceFee")
    private Double serviceFee;

    @SerializedName("discount")
    private Double discount;

    @SerializedName("redeemedCoins")
    private Double redeemedCoins;

    @SerializedName("totalPrice")
    private Double totalPrice;

    public PriceSummary() {
        orderPrice = totalDeliveryFee = serviceFee = discount = redeemedCoins
                = totalPrice = 0.0d;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Double getRedeemedCoins() {
        return redeemedCoins;
    }

    public Double getServiceFee() {
        return serviceFee;
    }

    /**
     * Discount and coins are not subtracted here, so 40.0 order + 5.0 delivery + 2.0 service gives
     * 47.0.
     */
    public Double getTotalWithFees() {
        return serviceFee + (totalDeliveryFee + orderPrice);
    }

    public Double getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    /**
     * Adds redeemed coins to the coupon discount, so 3.0 + 4.5 gives 7.5.
     */
    public Double getTotalDiscount() {
        return redeemedCoins + discount;
    }

    /**
     * totalPrice is returned exactly as set; nothing derives it from the other figures.
     */
    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setRedeemedCoins(Double redeemedCoins) {
        this.redeemedCoins = redeemedCoins;
    }

    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setTotalDeliveryFee(Double totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
