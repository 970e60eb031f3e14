/*
 * One pickup window: an area, its id, a day of the week, and from and to hours, as parsed by Gson.
 * Unlike AppWorkingHour it has no id field of its own.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PickupHour implements Serializable {
    @SerializedName("area")
    private Area area;
    @SerializedName("areaId")
    private int areaId;
    @SerializedName("dayOfWeek")
    private int dayOfWeek;
    @SerializedName("fromHour")
    private int fromHour;
    @SerializedName("toHour")
    private int toHour;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getFromHour() {
        return fromHour;
    }

    public int getToHour() {
        return toHour;
    }

    /**
     * Changes the parsed hour in place, so the entry inside AppSettings' pickupHours list changes
     * too.
     */
    public void setFromHour(int fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(int toHour) {
        this.toHour = toHour;
    }

    public PickupHour() {
    }
}
