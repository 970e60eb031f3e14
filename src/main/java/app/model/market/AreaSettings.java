/*
 * Carries per-area restriction data: the area, a radius and a timed radius in metres, the
 * restriction type and polygon colour as plain ints, and two localized messages. No getters are
 * defined on it.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedStringBundle;
import app.localized.LocalizedStringSet;

import java.io.Serializable;

public class AreaSettings implements Serializable {
    @SerializedName("announcementMessage")
    private LocalizedStringSet announcementMessage;
    @SerializedName("area")
    private Area area;
    @SerializedName("isTimedRadius")
    private boolean isTimedRadius;
    @SerializedName("radiusInMeters")
    private int radiusInMeters;
    @SerializedName("restrictionPolygonColor")
    private int restrictionPolygonColor;
    /**
     * Missing int keys read as 0 and a missing isTimedRadius reads as false, so an omitted value
     * looks the same as an explicit zero or false.
     */
    @SerializedName("restrictionType")
    private int restrictionType;
    @SerializedName("timedRadiusInMeters")
    private int timedRadiusInMeters;
    @SerializedName("timedRadiusMessage")
    private LocalizedStringBundle timedRadiusMessage;

    public AreaSettings() {
    }
}
