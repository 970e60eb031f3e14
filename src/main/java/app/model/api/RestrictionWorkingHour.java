/*
 * Represents a time window read from JSON, given as a start day and hour, an end day and hour, and
 * a type number, with a setter for every field. Equality and hashing both use all five fields in
 * the same order, so equal windows get equal hashes and can serve as keys in sets or maps.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.ui.helpers.ViewHelper;

import java.io.Serializable;

public class RestrictionWorkingHour implements Serializable {

    @SerializedName("fromDay")
    private Integer fromDay;
    @SerializedName("fromHour")
    private Integer fromHour;
    @SerializedName("toDay")
    private Integer toDay;
    @SerializedName("toHour")
    private Integer toHour;
    @SerializedName("type")
    private Integer type;

    public Integer getFromDay() {
        return this.fromDay;
    }

    public Integer getFromHour() {
        return this.fromHour;
    }

    public Integer getToDay() {
        return this.toDay;
    }

    public Integer getToHour() {
        return this.toHour;
    }

    public Integer getType() {
        return this.type;
    }

    /**
     * Compares the fields in the order fromDay, toDay, fromHour, toHour, type. Two nulls count as
     * equal, and the instanceof check lets a subclass instance match.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RestrictionWorkingHour)) return false;
        final RestrictionWorkingHour other = (RestrictionWorkingHour) o;
        if (this.fromDay == null ? other.fromDay != null : !this.fromDay.equals(other.fromDay)) return false;
        if (this.toDay == null ? other.toDay != null : !this.toDay.equals(other.toDay)) return false;
        if (this.fromHour == null ? other.fromHour != null : !this.fromHour.equals(other.fromHour)) return false;
        if (this.toHour == null ? other.toHour != null : !this.toHour.equals(other.toHour)) return false;
        if (this.type == null ? other.type != null : !this.type.equals(other.type)) return false;
        return true;
    }

    /**
     * The setters change fields that equals and hashCode read, so an instance must not be changed
     * while it sits in a hash-based collection.
     */
    public void setFromDay(final Integer fromDay) {
        this.fromDay = fromDay;
    }

    public void setFromHour(final Integer fromHour) {
        this.fromHour = fromHour;
    }

    public void setToDay(final Integer toDay) {
        this.toDay = toDay;
    }

    /**
     * Starts at 1 and folds in each field as result * 59 plus that field's hash, using 43 for
     * null. With every field null, the steps give 102, 6061, 357642, 21100921 and finally
     * 1244954382, and larger values wrap in int arithmetic.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.fromDay == null ? 43 : this.fromDay.hashCode());
        result = result * 59 + (this.toDay == null ? 43 : this.toDay.hashCode());
        result = result * 59 + (this.fromHour == null ? 43 : this.fromHour.hashCode());
        result = result * 59 + (this.toHour == null ? 43 : this.toHour.hashCode());
        result = result * 59 + (this.type == null ? 43 : this.type.hashCode());
        return result;
    }

    public void setToHour(final Integer toHour) {
        this.toHour = toHour;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public String toString() {
        return ViewHelper.appendBoxedInt(ViewHelper.newBuilderWithString("RestrictionWorkingHour(fromDay=").append(this.fromDay).append(", toDay=").append(this.toDay).append(", fromHour=").append(this.fromHour).append(", toHour=").append(this.toHour).append(", type="), this.type, ")");
    }
}
