/*
 * Represents one extra charge on the delivery fee as an amount plus a reason in several languages,
 * bound to the JSON keys value and reason. Unlike DeliveryFee, its getters return the fields
 * unchanged, so either may be null.
 */
package app.order.checkout.fees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserExtraFee implements Serializable {

    @SerializedName("value")
    private Double value;

    @SerializedName("reason")
    private ReasonText reason;

    public ReasonText getReason() {
        return reason;
    }

    /**
     * No 0.0 default here, so callers that add up these values must handle null themselves.
     */
    public Double getValue() {
        return value;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserExtraFee)) return false;
        UserExtraFee other = (UserExtraFee) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain UserExtraFee.
        if (!other.canEqual((Object) this)) return false;
        Object this$value = this.value;
        Object other$value = other.value;
        if (this$value == null ? other$value != null : !this$value.equals(other$value))
            return false;
        Object this$reasonText = this.reason;
        Object other$reasonText = other.reason;
        // ReasonText does not override equals, so this check passes only when both reasons are the
        // same instance or both are null; two fees parsed separately with the same text do not
        // match.
        if (this$reasonText == null ? other$reasonText != null : !this$reasonText.equals(other$reasonText))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserExtraFee;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        Object $value = this.value;
        result = result * prime + ($value == null ? 43 : $value.hashCode());
        Object $reasonText = this.reason;
        // ReasonText hashes by identity, which matches the identity-based reason check in equals.
        result = result * prime + ($reasonText == null ? 43 : $reasonText.hashCode());
        return result;
    }

    public String toString() {
        // The label printed is UserExtraFees, and the reason prints through Object.toString, since
        // ReasonText declares no toString.
        return "UserExtraFees(value=" + this.value + ", reason=" + this.reason + ")";
    }
}
