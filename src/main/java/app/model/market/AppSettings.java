/*
 * Holds the app-wide settings block that Gson fills from JSON, with each field bound to the key
 * named in its annotation. Working hours and pickup hours arrive as lists of AppWorkingHour and
 * PickupHour. Those two lists and the accessibility flag are the only values with getters.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.AlertBlock;
import app.localized.BannerBlock;
import app.localized.ContentBlock;
import app.localized.PromoBlock;

import java.io.Serializable;
import java.util.List;

public class AppSettings implements Serializable {
    @SerializedName("androidVersion")
    private String androidVersion;
    @SerializedName("announcement")
    private ContentBlock announcement;
    @SerializedName("appWorkingHours")
    private List<AppWorkingHour> appWorkingHours;
    @SerializedName("appWorkingHoursStatus")
    private int appWorkingHoursStatus;
    @SerializedName("busy")
    private AlertBlock busy;
    @SerializedName("close")
    private BannerBlock close;
    @SerializedName("customerServicePhone")
    private String customerServicePhone;
    @SerializedName("imageServer")
    private String imageServer;
    @SerializedName("iosVersion")
    private String iosVersion;
    @SerializedName("pickupHours")
    private List<PickupHour> pickupHours;
    @SerializedName("pickupOnly")
    private PromoBlock pickupOnly;
    @SerializedName("radiusInMetersRestriction")
    private int radiusInMetersRestriction;
    @SerializedName("restaurantMinPrepareTime")
    private String restaurantMinPrepareTime;
    @SerializedName("restaurantRadius")
    private String restaurantRadius;
    /**
     * Boxed, so a missing key stays null rather than false. The getter passes that null through,
     * so unboxing it straight into a boolean throws NullPointerException.
     */
    @SerializedName("showAccessibilityStatement")
    private Boolean showAccessibilityStatement;
    @SerializedName("showClosestRestaurantsToUser")
    private int showClosestRestaurantsToUser;
    @SerializedName("timedRadiusInMetersRestriction")
    private int timedRadiusInMetersRestriction;
    /**
     * The JSON key keeps the is prefix. The field can be renamed freely, but the annotation value
     * must stay as it is to keep matching.
     */
    @SerializedName("isTimedRadius")
    private boolean isTimedRadius;
    @SerializedName("isRadiusRestricted")
    private boolean isRadiusRestricted;

    /**
     * Returns the parsed list itself, or null when the key is absent. Changes made through it
     * change this object.
     */
    public List<AppWorkingHour> getAppWorkingHours() {
        return appWorkingHours;
    }

    public List<PickupHour> getPickupHours() {
        return pickupHours;
    }

    public Boolean getShowAccessibilityStatement() {
        return showAccessibilityStatement;
    }


    /**
     * Gson calls this no-argument constructor, so fields start at Java defaults and only keys
     * present in the JSON overwrite them.
     */
    public AppSettings() {
    }
}
