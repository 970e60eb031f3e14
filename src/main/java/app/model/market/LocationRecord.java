/*
 * Holds one location entry from JSON: id, country, centre coordinates, a list of GeoLocation
 * points, a localized name and an untyped distance. It does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.GeoLocation;
import app.localized.LocalizedName;

import java.util.List;

public class LocationRecord {
    @SerializedName("coordinates")
    private List<GeoLocation> coordinates;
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

    public LocationRecord() {
    }
}
