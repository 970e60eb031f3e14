/*
 * Holds app-wide business settings that Gson fills from JSON using the keys in the @SerializedName
 * annotations. Status notices come in two shapes: legacy ones with a plain-text title and text,
 * and newer descriptions with a localized title and text. Working hours and pickup hours are lists
 * of BusinessWorkingHours, and the working-hours mode is an AppWorkingHoursStatus. Only some
 * fields have getters, and the rest can be seen only through toString.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.ui.helpers.ViewHelper;

public class BusinessAppSettings implements Serializable {

    /**
     * These are the legacy notices; close and announcement have no getter here and appear only in
     * toString.
     */
    @SerializedName("close")
    private BusinessStatusLegacyDescription close;
    @SerializedName("busy")
    private BusinessStatusLegacyDescription busy;
    @SerializedName("announcement")
    private BusinessStatusLegacyDescription announcement;
    @SerializedName("pickupOnly")
    private BusinessStatusLegacyDescription pickupOnly;
    /**
     * These are the localized counterparts of the legacy notices; there is no busy variant, and
     * announcementDescription has no getter.
     */
    @SerializedName("closeDescription")
    private BusinessStatusDescription closeDescription;
    @SerializedName("announcementDescription")
    private BusinessStatusDescription announcementDescription;
    @SerializedName("pickupOnlyDescription")
    private BusinessStatusDescription pickupOnlyDescription;
    /**
     * It is kept as a String, and getRestaurantRadius returns it unparsed.
     */
    @SerializedName("restaurantRadius")
    private String restaurantRadius;
    /**
     * Gson writes enums by constant name by default, so the integer codes of AppWorkingHoursStatus
     * apply here only when its adapter is registered with the Gson instance in use.
     */
    @SerializedName("appWorkingHoursStatus")
    private AppWorkingHoursStatus appWorkingHoursStatus;
    @SerializedName("androidVersion")
    private String androidVersion;
    @SerializedName("iosVersion")
    private String iosVersion;
    @SerializedName("restaurantMinPrepareTime")
    private String restaurantMinPrepareTime;
    /**
     * Either list is null when its key is absent from the JSON.
     */
    @SerializedName("appWorkingHours")
    private List<BusinessWorkingHours> appWorkingHours;
    @SerializedName("pickupHours")
    private List<BusinessWorkingHours> pickupHours;
    @SerializedName("imageServer")
    private String imageServer;
    @SerializedName("backUpServer")
    private String backUpServer;
    /**
     * The JSON key carries an is prefix that the field name drops. This field and the other boxed
     * Boolean and Integer fields stay null when their key is missing, so unboxing them needs a
     * null check.
     */
    @SerializedName("isRadiusRestricted")
    private Boolean radiusRestricted;
    @SerializedName("radiusInMetersRestriction")
    private Integer radiusInMetersRestriction;
    @SerializedName("isTimedRadius")
    private Boolean timedRadius;
    @SerializedName("timedRadiusInMetersRestriction")
    private Integer timedRadiusInMetersRestriction;
    @SerializedName("showClosestRestaurantsToUser")
    private Integer showClosestRestaurantsToUser;
    @SerializedName("customerServicePhone")
    private String customerServicePhone;
    @SerializedName("appUpdateSettings")
    private UpdateSettings appUpdateSettings;

    public UpdateSettings getAppUpdateSettings(){
        return appUpdateSettings;
    }

    public List<BusinessWorkingHours> getAppWorkingHours(){
        return this.appWorkingHours;
    }

    public AppWorkingHoursStatus getAppWorkingHoursStatus(){
        return this.appWorkingHoursStatus;
    }

    public BusinessStatusLegacyDescription getBusy(){
        return this.busy;
    }

    public BusinessStatusDescription getCloseDescription(){return this.closeDescription;}

    public List<BusinessWorkingHours> getPickupHours(){
        return this.pickupHours;
    }

    public BusinessStatusLegacyDescription getPickupOnly(){
        return this.pickupOnly;
    }

    public BusinessStatusDescription getPickupOnlyDescription(){
        return this.pickupOnlyDescription;
    }

    public String getRestaurantRadius(){return this.restaurantRadius;}

    @Override
    public String toString() {
        // Appends every field in declaration order, including fields without getters; the closing
        // parenthesis is added separately before the builder is converted to a string.
        StringBuilder builder = ViewHelper.newBuilderWithString("BusinessAppSettings(close=").append(this.close).append(", busy=").append(this.busy).append(", announcement=").append(this.announcement).append(", pickupOnly=").append(this.pickupOnly).append(", closeDescription=").append(this.closeDescription).append(", announcementDescription=").append(this.announcementDescription).append(", pickupOnlyDescription=").append(this.pickupOnlyDescription).append(", restaurantRadius=").append(this.restaurantRadius).append(", appWorkingHoursStatus=").append(this.appWorkingHoursStatus).append(", androidVersion=").append(this.androidVersion).append(", iosVersion=").append(this.iosVersion).append(", restaurantMinPrepareTime=").append(this.restaurantMinPrepareTime).append(", appWorkingHours=").append(this.appWorkingHours).append(", pickupHours=").append(this.pickupHours).append(", imageServer=").append(this.imageServer).append(", backUpServer=").append(this.backUpServer).append(", isRadiusRestricted=").append(this.radiusRestricted).append(", radiusInMetersRestriction=").append(this.radiusInMetersRestriction).append(", isTimedRadius=").append(this.timedRadius).append(", timedRadiusInMetersRestriction=").append(this.timedRadiusInMetersRestriction).append(", showClosestRestaurantsToUser=").append(this.showClosestRestaurantsToUser).append(", customerServicePhone=").append(this.customerServicePhone).append(", appUpdateSettings=").append(this.appUpdateSettings);
        builder.append(")");
        return builder.toString();
    }


}
