/*
 * Wraps the scheduled time string of an order under the JSON key scheduledTime. Equality, hashing
 * and printing all rest on that one field.
 */
package app.order.model;

import java.io.Serializable;

public class ScheduledOrderDetails implements Serializable
{


    /**
     * Kept as text, so equality is exact string comparison, and differently formatted times for
     * the same moment are not equal.
     */
    @com.google.gson.annotations.SerializedName("scheduledTime")
    private String scheduledTime;

    public ScheduledOrderDetails() {
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScheduledOrderDetails)) return false;
        ScheduledOrderDetails other = (ScheduledOrderDetails) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain
        // ScheduledOrderDetails.
        if (!other.canEqual(this)) return false;
        Object this$scheduledTime = this.scheduledTime;
        Object other$scheduledTime = other.scheduledTime;
        if (this$scheduledTime == null ? other$scheduledTime != null : !this$scheduledTime.equals(other$scheduledTime))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ScheduledOrderDetails;
    }

    /**
     * With scheduledTime null the hash is 1 * 59 + 43 = 102; otherwise it is 59 plus the string's
     * hashCode.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $scheduledTime = this.scheduledTime;
        result = result * PRIME + ($scheduledTime == null ? 43 : $scheduledTime.hashCode());
        return result;
    }

    public String toString() {
        return "ScheduledOrderDetails(scheduledTime=" + this.scheduledTime + ")";
    }
}
