/*
 * Location entry used by both AreaList and AreaListResponse: id, country, centre latitude and
 * longitude, a list of GeoLocation points and a localized name. It also carries an untyped
 * distance and an ads location value, neither of which has a getter.
 */
package app.model.market;

import com.google.gson.annotations.SerializedName;

import app.localized.GeoLocation;
import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.List;

public class StoreLocation implements Serializable {
    @SerializedName("distance")
    private Object distance;
    @SerializedName("coordinates")
    private List<GeoLocation> coordinates;
    @SerializedName("adsLocation")
    private int adsLocation;
    @SerializedName("countryId")
    private int countryId;
    @SerializedName("id")
    private int id;
    /**
     * Primitive doubles, so a missing latitude or longitude reads as 0.0, which can't be told
     * apart from a real 0 coordinate.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("name")
    private LocalizedName name;

    /**
     * Null when the coordinates key is absent.
     */
    public List<GeoLocation> getCoordinates() {
        return coordinates;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocalizedName getName() {
        return name;
    }

    public StoreLocation() {
    }
}
