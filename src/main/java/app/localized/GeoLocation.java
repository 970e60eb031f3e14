/*
 * Holds a latitude and longitude read from JSON. Because they are primitives, absent fields read
 * back as 0.0 rather than null.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoLocation implements Serializable {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
