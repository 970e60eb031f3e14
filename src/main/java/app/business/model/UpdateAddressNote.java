/*
 * Request body for updating an address note: the capitalized JSON keys are set once in the
 * constructor and have no getters, so Gson reads them by reflection when serializing.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateAddressNote implements Serializable {

    @SerializedName("Note")
    private String note;

    @SerializedName("Street")
    private String street;

    /**
     * Typed Object, so Gson writes whatever runtime type the caller passes for each coordinate,
     * such as a number or a string.
     */
    @SerializedName("Latitude")
    private Object latitude;

    @SerializedName("City")
    private String city;

    @SerializedName("Longitude")
    private Object longitude;

    @SerializedName("HomeNumber")
    private String homeNumber;

    @SerializedName("LocationName")
    private String locationName;

    public UpdateAddressNote(String note, String street, Object latitude, String city, Object longitude, String homeNumber, String locationName) {
        this.note = note;
        this.street = street;
        this.latitude = latitude;
        this.city = city;
        this.longitude = longitude;
        this.homeNumber = homeNumber;
        this.locationName = locationName;
    }

    @Override
    public String toString() {
        return "UpdateAddressNote(note=" + this.note + ", street=" + this.street + ", latitude=" + this.latitude + ", city=" + this.city + ", longitude=" + this.longitude + ", homeNumber=" + this.homeNumber + ", locationName=" + this.locationName + ")";
    }
}
