/*
 * Holds one working-hours entry parsed from JSON: a day-of-week number, from and to hours as ints,
 * and an OpeningHours type. The two hour bounds have setters so callers can adjust them after
 * parsing; the day and type are read-only.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.model.OpeningHours;

import java.io.Serializable;

public class MarketWorkingHours implements Serializable {

    @SerializedName("dayOfWeek")
    private int dayOfWeek;

    @SerializedName("fromHour")
    private int fromHour;

    @SerializedName("type")
    private OpeningHours type;

    @SerializedName("toHour")
    private int toHour;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getFromHour() {
        return fromHour;
    }

    public OpeningHours getType() {
        return type;
    }

    public int getToHour() {
        return toHour;
    }

    public void setFromHour(int fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(int toHour) {
        this.toHour = toHour;
    }
}
