/*
 * Describes an area: id, country, centre latitude and longitude, a localized name and two loosely
 * typed values. Only the name has a getter.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;

public class Area implements Serializable {
    @SerializedName("areaCoordinates")
    private Object areaCoordinates;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("distance")
    private Object distance;
    @SerializedName("id")
    private int id;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("name")
    private LocalizedName name;
    @SerializedName("adsLocation")
    private int adsLocation;

    public Area() {
    }

    public LocalizedName getName() {
        return name;
    }
}
