/*
 * A point given by latitude and longitude, plus a list of coordinates, all parsed from JSON.
 * Getters fill the gaps: a missing number becomes 0.0, and a missing list becomes the immutable
 * empty list, which callers must copy before changing.
 */
package app.model.api;

import app.localized.GeoLocation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class LocationInfo implements Serializable {
    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("coordinates")
    private List<GeoLocation> coordinates;

    public List<GeoLocation> getCoordinates() {
        return coordinates != null ? coordinates : Collections.emptyList();
    }

    public Double getLatitude() {
        return latitude != null ? latitude : 0;
    }

    public Double getLongitude() {
        return longitude != null ? longitude : 0;
    }
}
