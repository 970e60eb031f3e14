/*
 * Mirrors LocationRecord field for field, with the same JSON keys for id, country, centre point,
 * GeoLocation list, name and distance. It has no getters and is not Serializable, so writing it
 * with Java serialization throws NotSerializableException.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.GeoLocation;
import app.localized.LocalizedName;

import java.util.List;

public class LocationSnapshot {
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

    public LocationSnapshot() {
    }
}
