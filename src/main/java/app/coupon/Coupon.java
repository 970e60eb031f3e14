/*
 * Maps a coupon's JSON code, type and discount through Gson. Only the code can be changed after
 * parsing, and toString lists all three fields for debugging.
 */
package app.coupon;

import app.ui.helpers.ViewHelper;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("code")
    private String code;

    /**
     * Held in JSON as an integer when CouponType.CouponTypeAdapter is registered with the Gson
     * instance.
     */
    @SerializedName("couponType")
    private CouponType couponType;

    /**
     * Boxed Double, so it stays null when the JSON has no discount entry.
     */
    @SerializedName("discount")
    private Double discount;

    public String getCode() {
        return code;
    }

    public CouponType getCouponType() {
        return couponType;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return ViewHelper.newBuilderWithString("Coupon(code=")
                .append(this.code)
                .append(", couponType=")
                .append(this.couponType)
                .append(", discount=")
                .append(this.discount)
                .append(")")
                .toString();
    }
}
