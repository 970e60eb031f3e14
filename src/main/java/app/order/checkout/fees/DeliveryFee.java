/*
 * Holds the delivery fee breakdown for a checkout, which Gson reads and writes under the listed
 * keys. Three getters replace a missing userFee or originalUserFee with 0.0 and a missing
 * userExtraFees with an empty list. equals, hashCode and toString read those three fields through
 * the getters and every other field directly. As a result, a fee whose userFee is null equals and
 * hashes like one whose userFee is 0.0, and a null extra-fee list matches an empty one. For the
 * other nullable fields, null stays distinct from 0.
 */
package app.order.checkout.fees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class DeliveryFee implements Serializable {


    /**
     * equals, hashCode and toString read taskCost raw, so here null and 0.0 differ, unlike
     * userFee.
     */
    @SerializedName("taskCost")
    private Double taskCost;

    @SerializedName("userFee")
    private Double userFee;

    @SerializedName("originalUserFee")
    private Double originalUserFee;

    /**
     * Stays null after deserialization when the key is missing; read it through getUserExtraFees,
     * which turns null into an empty list.
     */
    @SerializedName("userExtraFees")
    private List<UserExtraFee> userExtraFees;

    /**
     * The three coverage amounts have no getters and no default, so they stay null when absent,
     * and equals counts null as distinct from 0.0.
     */
    @SerializedName("restaurantFeeCoverage")
    private Double restaurantFeeCoverage;

    @SerializedName("haatMarketingFeeCoverage")
    private Double haatMarketingFeeCoverage;

    @SerializedName("haatOperationFeeCoverage")
    private Double haatOperationFeeCoverage;

    /**
     * Both pricing model codes are nullable Integers, and this class gives no meaning to their
     * values.
     */
    @SerializedName("userPricingModel")
    private Integer userPricingModel;

    @SerializedName("driverPricingModel")
    private Integer driverPricingModel;

    /**
     * Gson can build an instance through this no-arg constructor, which leaves every field null
     * until JSON fills it.
     */
    public DeliveryFee() {
    }


    /**
     * Returns 0.0 for a null field without writing the default back, so the stored value stays
     * null.
     */
    public Double getOriginalUserFee() {
        return originalUserFee != null ? originalUserFee : 0.0;
    }

    public List<UserExtraFee> getUserExtraFees() {
        // When the field is null, the result is the immutable Collections.emptyList(), so adding
        // to it throws UnsupportedOperationException; when the field is set, the stored list
        // itself is returned and changes to it reach this object.
        return userExtraFees != null ? userExtraFees : Collections.emptyList();
    }

    public Double getUserFee() {
        return userFee != null ? userFee : 0.0;
    }


    /**
     * Compares taskCost and the coverage and pricing fields raw, and userFee, originalUserFee and
     * userExtraFees through their getters, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeliveryFee)) return false;
        DeliveryFee other = (DeliveryFee) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$taskCost = this.taskCost;
        Object other$taskCost = other.taskCost;
        if (this$taskCost == null ? other$taskCost != null : !this$taskCost.equals(other$taskCost))
            return false;
        // Example: a null userFee on one side and 0.0 on the other both read as 0.0 here, so this
        // check passes; Double.equals still tells 0.0 from -0.0.
        Object this$userFee = getUserFee(), other$userFee = other.getUserFee();
        if (this$userFee == null ? other$userFee != null : !this$userFee.equals(other$userFee))
            return false;
        Object this$originalUserFee = getOriginalUserFee(), other$originalUserFee = other.getOriginalUserFee();
        if (this$originalUserFee == null ? other$originalUserFee != null : !this$originalUserFee.equals(other$originalUserFee))
            return false;
        Object this$restaurantFeeCoverage = this.restaurantFeeCoverage;
        Object other$restaurantFeeCoverage = other.restaurantFeeCoverage;
        if (this$restaurantFeeCoverage == null ? other$restaurantFeeCoverage != null : !this$restaurantFeeCoverage.equals(other$restaurantFeeCoverage))
            return false;
        Object this$haatMarketingFeeCoverage = this.haatMarketingFeeCoverage;
        Object other$haatMarketingFeeCoverage = other.haatMarketingFeeCoverage;
        if (this$haatMarketingFeeCoverage == null ? other$haatMarketingFeeCoverage != null : !this$haatMarketingFeeCoverage.equals(other$haatMarketingFeeCoverage))
            return false;
        Object this$haatOperationFeeCoverage = this.haatOperationFeeCoverage;
        Object other$haatOperationFeeCoverage = other.haatOperationFeeCoverage;
        if (this$haatOperationFeeCoverage == null ? other$haatOperationFeeCoverage != null : !this$haatOperationFeeCoverage.equals(other$haatOperationFeeCoverage))
            return false;
        Object this$userPricingModel = this.userPricingModel;
        Object other$userPricingModel = other.userPricingModel;
        if (this$userPricingModel == null ? other$userPricingModel != null : !this$userPricingModel.equals(other$userPricingModel))
            return false;
        Object this$driverPricingModel = this.driverPricingModel;
        Object other$driverPricingModel = other.driverPricingModel;
        if (this$driverPricingModel == null ? other$driverPricingModel != null : !this$driverPricingModel.equals(other$driverPricingModel))
            return false;
        // A null list and an empty list both read as empty and match; non-empty lists match only
        // if they have the same length and each UserExtraFee pair is equal in order.
        Object this$userExtraFees = getUserExtraFees(), other$userExtraFees = other.getUserExtraFees();
        if (this$userExtraFees == null ? other$userExtraFees != null : !this$userExtraFees.equals(other$userExtraFees))
            return false;
        return true;
    }

    /**
     * Asking the other object whether it accepts a DeliveryFee keeps equals symmetric: a subclass
     * that overrides canEqual is never equal to a plain DeliveryFee in either direction.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DeliveryFee;
    }

    @Override
    public int hashCode() {
        // Calls the getters for the same three fields as equals, so fees that equals matches hash
        // alike. With every field null, taskCost gives 1 * 59 + 43 = 102, then userFee reads as
        // 0.0, which hashes to 0, giving 102 * 59 + 0 = 6018.
        final int prime = 59;
        int result = 1;
        Object $taskCost = this.taskCost;
        result = result * prime + ($taskCost == null ? 43 : $taskCost.hashCode());
        Object $userFee = getUserFee();
        result = result * prime + ($userFee == null ? 43 : $userFee.hashCode());
        Object $originalUserFee = getOriginalUserFee();
        result = result * prime + ($originalUserFee == null ? 43 : $originalUserFee.hashCode());
        Object $restaurantFeeCoverage = this.restaurantFeeCoverage;
        result = result * prime + ($restaurantFeeCoverage == null ? 43 : $restaurantFeeCoverage.hashCode());
        Object $haatMarketingFeeCoverage = this.haatMarketingFeeCoverage;
        result = result * prime + ($haatMarketingFeeCoverage == null ? 43 : $haatMarketingFeeCoverage.hashCode());
        Object $haatOperationFeeCoverage = this.haatOperationFeeCoverage;
        result = result * prime + ($haatOperationFeeCoverage == null ? 43 : $haatOperationFeeCoverage.hashCode());
        Object $userPricingModel = this.userPricingModel;
        result = result * prime + ($userPricingModel == null ? 43 : $userPricingModel.hashCode());
        Object $driverPricingModel = this.driverPricingModel;
        result = result * prime + ($driverPricingModel == null ? 43 : $driverPricingModel.hashCode());
        Object $userExtraFees = getUserExtraFees();
        result = result * prime + ($userExtraFees == null ? 43 : $userExtraFees.hashCode());
        return result;
    }

    public String toString() {
        // Prints userFee and originalUserFee as 0.0 and userExtraFees as [] when they are unset,
        // so the output does not show whether the JSON carried those keys.
        return "DeliveryFee(taskCost=" + this.taskCost + ", userFee=" + getUserFee() + ", originalUserFee=" + getOriginalUserFee() + ", userExtraFees=" + getUserExtraFees() + ", restaurantFeeCoverage=" + this.restaurantFeeCoverage + ", haatMarketingFeeCoverage=" + this.haatMarketingFeeCoverage + ", haatOperationFeeCoverage=" + this.haatOperationFeeCoverage + ", userPricingModel=" + this.userPricingModel + ", driverPricingModel=" + this.driverPricingModel + ")";
    }
}
