/*
 * One working-hours entry for an area on a given day of the week, read from JSON by Gson. Its from
 * and to hours can be rewritten after parsing through the two setters.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppWorkingHour implements Serializable {
    @SerializedName("area")
    private Area area;
    @SerializedName("areaId")
    private int areaId;
    @SerializedName("dayOfWeek")
    private int dayOfWeek;
    @SerializedName("fromHour")
    private int fromHour;
    @SerializedName("id")
    private int id;
    @SerializedName("toHour")
    private int toHour;

    public Area getArea() {
        return area;
    }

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
     * Changes the instance in place, so an entry taken from AppSettings' list is updated inside
     * that list as well.
     */
    public void setFromHour(int fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(int toHour) {
        this.toHour = toHour;
    }

    public AppWorkingHour() {
    }
}
