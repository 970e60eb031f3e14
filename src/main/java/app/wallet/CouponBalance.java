/*
 * Carries a coupon's original, available and redeemed amounts as doubles, and missing JSON fields
 * read as 0.0. Nothing here checks that the redeemed and available amounts add up to the original.
 */
package app.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponBalance implements Serializable {

    @SerializedName("original")
    private double original;

    @SerializedName("available")
    private double available;

    @SerializedName("redeemed")
    private double redeemed;

    public double getAvailable() {
        return available;
    }

    public double getOriginal() {
        return original;
    }

    public double getRedeemed() {
        return redeemed;
    }
}
