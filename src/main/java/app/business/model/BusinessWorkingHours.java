/*
 * Represents one weekly time slot from JSON: a day of the week and from/to hours, tied to a
 * service area both by id and by an embedded BusinessArea object.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ui.helpers.ViewHelper;

public class BusinessWorkingHours implements Serializable {

    @SerializedName("id")
    private Integer workingHoursId;
    /**
     * areaId and area are read independently, so either one may be present without the other.
     */
    @SerializedName("areaId")
    private Integer areaId;
    @SerializedName("area")
    private BusinessArea area;
    /**
     * The day and hour values are boxed and returned exactly as read, with no range check.
     */
    @SerializedName("dayOfWeek")
    private Integer dayOfWeek;
    @SerializedName("fromHour")
    private Integer fromHour;
    @SerializedName("toHour")
    private Integer toHour;

    public BusinessArea getArea() {
        return area;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public Integer getFromHour() {
        return fromHour;
    }

    public Integer getToHour() {
        return toHour;
    }

    @Override
    public String toString() {
        return ViewHelper.appendBoxedInt(ViewHelper.newBuilderWithString("BusinessWorkingHours(id=").append(this.workingHoursId).append(", areaId=").append(this.areaId).append(", area=").append(this.area).append(", dayOfWeek=").append(this.dayOfWeek).append(", fromHour=").append(this.fromHour).append(", toHour="), this.toHour, ")");
    }
}
