/*
 * Mutable holder for a chosen time slot: a confirmed flag plus its local display text and UTC
 * string. equals and hashCode cover all three fields and treat null as a value of its own, while
 * canEqual lets a subclass refuse equality.
 */
package app.altaza.timeschedule.ui;

public class ScheduledTime{
    public boolean isScheduled;
    public String displayTime;
    public String utcTime;

    // display and UTC times always start unset
    public ScheduledTime(boolean isScheduled, String displayTime, String utcTime) {
        this.isScheduled = isScheduled;
        this.displayTime = null;
        this.utcTime = null;
    }

    /**
     * Shallow copy of all three fields; other must be non-null.
     */
    public void copyFrom(ScheduledTime other) {
        this.isScheduled = other.isScheduled;
        this.displayTime = other.displayTime;
        this.utcTime = other.utcTime;
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ScheduledTime)) return false;
        final ScheduledTime other = (ScheduledTime) o;

        // canEqual is asked of the other object, so a subclass overriding it can refuse equality
        // in both directions.
        if (!other.canEqual(this)) return false;
        if (this.isScheduled != other.isScheduled) return false;

        Object thisDisplayTime= this.displayTime;
        Object otherDisplayTime= other.displayTime;
        if (thisDisplayTime == null ? otherDisplayTime != null : !thisDisplayTime.equals(otherDisplayTime))
            return false;
        Object thisUtcTime= this.utcTime;
        Object otherUtcTime= other.utcTime;
        return thisUtcTime == null ? otherUtcTime == null : thisUtcTime.equals(otherUtcTime);
    }

    public boolean canEqual(Object other) { return other instanceof ScheduledTime; }

    @Override public int hashCode() {
        int result = 1;
        // Each field is mixed in with multiplier 59: true adds 79, false 97 and a null string 43,
        // so an unscheduled instance with both times null hashes to ((1*59+97)*59+43)*59+43 =
        // 545616.
        result = result * 59 + (this.isScheduled ? 79 : 97);

        Object displayTimeValue= this.displayTime;
        result = result * 59 + (displayTimeValue == null ? 43 : displayTimeValue.hashCode());
        Object utcTimeValue= this.utcTime;
        result = result * 59 + (utcTimeValue == null ? 43 : utcTimeValue.hashCode());

        return result;
    }

    @Override public String toString() { return "ScheduledTime(isScheduled=" + this.isScheduled + ", displayTime=" + this.displayTime + ", utcTime=" + this.utcTime + ")"; }
}
