/*
 * Holds one delivery working-hours entry as parsed by Gson: a day of week, an hour range as
 * primitive ints, optional from, to and type values, and a status string. Value-based equals,
 * hashCode and toString cover all seven fields. setFromHour and setToHour let callers overwrite
 * the hour range after parsing.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryWorkingHoursItem implements Serializable {
    /**
     * Primitive ints become 0 when the key is absent, so a missing day or hour cannot be told
     * apart from a real 0.
     */
    @SerializedName("dayOfWeek")
    private int dayOfWeek;

    @SerializedName("fromHour")
    private int fromHour;

    @SerializedName("status")
    private String status;

    @SerializedName("toHour")
    private int toHour;

    /**
     * Boxed, so unlike fromHour and toHour these stay null when absent. equals treats two nulls as
     * equal.
     */
    @SerializedName("from")
    private Integer from;

    @SerializedName("to")
    private Integer to;

    @SerializedName("type")
    private Integer type;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getFrom() {
        return from;
    }

    public int getFromHour() {
        return fromHour;
    }

    public Integer getTo() {
        return to;
    }

    public int getToHour() {
        return toHour;
    }

    /**
     * Compares the primitive fields by value first, then the boxed fields and status with
     * null-safe equals. Because setFromHour and setToHour change compared fields, an entry's
     * equality and hash change with them. Do not mutate an entry while it is a key in a HashMap or
     * HashSet.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DeliveryWorkingHoursItem)) return false;
        final DeliveryWorkingHoursItem other = (DeliveryWorkingHoursItem) o;
        if (this.getDayOfWeek() !=
                other.getDayOfWeek()) return false;
        if (this.getFromHour() !=
                other.getFromHour()) return false;
        if (this.getToHour() !=
                other.getToHour()) return false;
        final Object this$from = this.getFrom();
        final Object other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
        final Object this$to = this.getTo();
        final Object other$to = other.getTo();
        if (this$to == null ? other$to != null : !this$to.equals(other$to)) return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status))
            return false;
        return true;
    }

    public Integer getType() {
        return type;
    }

    public void setFromHour(int fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(int toHour) {
        this.toHour = toHour;
    }

    /**
     * Uses the same fields as equals, multiplying by 59 at each step and adding 43 for each null.
     * Example: dayOfWeek 1 gives 1 * 59 + 1 = 60, then fromHour 9 gives 60 * 59 + 9 = 3549.
     * Overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getDayOfWeek();
        result = result * PRIME + this.getFromHour();
        result = result * PRIME + this.getToHour();
        final Object $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        final Object $to = this.getTo();
        result = result * PRIME + ($to == null ? 43 : $to.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DeliveryWorkingHoursItem(dayOfWeek=" + this.getDayOfWeek() + ", fromHour=" + this.getFromHour() + ", status=" + this.getStatus() + ", toHour=" + this.getToHour() + ", from=" + this.getFrom() + ", to=" + this.getTo() + ", type=" + this.getType() + ")";
    }
}
