/*
 * Describes one geographic area read by Gson: an area id, a country id, a latitude and longitude
 * pair, a coordinate list and a display name. Every getter returns its field unchanged, so the
 * list and the name are null when absent.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

import app.localized.GeoLocation;

import java.io.Serializable;
import java.util.List;

public class Area implements Serializable {
    @SerializedName("areaId")
    private int areaId;

    @SerializedName("coordinates")
    private List<GeoLocation> coordinates;

    @SerializedName("countryId")
    private int countryId;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("name")
    private String name;

    /**
     * This is a primitive boolean, so a missing key leaves it false. A missing numeric key leaves
     * its field at 0.
     */
    @SerializedName("isNew")
    private boolean isNew;


    public int getAreaId() {
        return areaId;
    }

    public List<GeoLocation> getCoordinates() {
        return coordinates;
    }

    public int getCountryId() {
        return countryId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
