/*
 * Describes the service state of an area as parsed by Gson. It holds delivery and pickup working
 * hours, both per item and aggregated, along with coordinates, a status code, two flags,
 * announcement and restriction notices, a popup message and a polygon colour. The getters protect
 * callers from missing keys. Every list getter returns an empty list, the status getter falls back
 * to -1, and the two flag getters fall back to false. The notices are returned as they are and may
 * be null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.localized.GeoLocation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ServiceArea implements Serializable {
    @SerializedName("aggregatedDeliveryWorkingHours")
    private List<RestrictionWorkingHour> aggregatedDeliveryWorkingHours;

    @SerializedName("aggregatedPickupWorkingHours")
    private List<RestrictionWorkingHour> aggregatedPickupWorkingHours;

    @SerializedName("announcement")
    private Notice announcement;

    @SerializedName("areaStatus")
    private Integer areaStatus;

    @SerializedName("coordinates")
    private List<GeoLocation> coordinates;

    @SerializedName("deliveryWorkingHours")
    private List<DeliveryWorkingHoursItem> deliveryWorkingHours;

    @SerializedName("isAnnouncement")
    private Boolean isAnnouncement;

    @SerializedName("isInPolygon")
    private Boolean isInPolygon;

    @SerializedName("pickupWorkingHours")
    private List<PickupWorkingHoursItem> pickupWorkingHours;

    @SerializedName("popupMessage")
    private NotificationMessage popupMessage;

    @SerializedName("polygonColor")
    private String polygonColor;

    @SerializedName("restrictionMessage")
    private Notice restrictionMessage;


    /**
     * Collections.emptyList() is immutable. Callers that add to the result get
     * UnsupportedOperationException when the key was missing, but can change the parsed list when
     * it was present. The same applies to every list getter below.
     */
    public List<RestrictionWorkingHour> getAggregatedDeliveryWorkingHours() {
        return aggregatedDeliveryWorkingHours != null ? aggregatedDeliveryWorkingHours : Collections.emptyList();
    }

    public List<RestrictionWorkingHour> getAggregatedPickupWorkingHours() {
        return aggregatedPickupWorkingHours != null ? aggregatedPickupWorkingHours : Collections.emptyList();
    }

    public Notice getAnnouncement() {
        return announcement;
    }

    public Integer getAreaStatus() {
        // Uses -1 to mark a missing areaStatus. A real value of 0 comes back unchanged, so 0 and
        // absent stay distinguishable.
        return areaStatus != null ? areaStatus : -1;
    }

    public List<GeoLocation> getCoordinates() {
        return coordinates != null ? coordinates : Collections.emptyList();
    }

    public List<DeliveryWorkingHoursItem> getDeliveryWorkingHours() {
        return deliveryWorkingHours != null ? deliveryWorkingHours : Collections.emptyList();
    }

    /**
     * The return type is Boolean rather than boolean, but it is never null. Callers can therefore
     * unbox it in a condition without risking a NullPointerException. isInPolygon works the same
     * way.
     */
    public Boolean isAnnouncement() {
        return isAnnouncement != null ? isAnnouncement : Boolean.FALSE;
    }

    public Boolean isInPolygon() {
        return isInPolygon != null ? isInPolygon : Boolean.FALSE;
    }

    public List<PickupWorkingHoursItem> getPickupWorkingHours() {
        return pickupWorkingHours != null ? pickupWorkingHours : Collections.emptyList();
    }

    public Notice getRestrictionMessage() {
        return restrictionMessage;
    }
}
