/*
 * Carries one address record mapped by Gson, with a geo URI builder, a comma-joined address line,
 * and id values that mark a location as new (-1) or missing (-2). Lombok supplies equals, hashCode
 * and toString over all fields.
 */
package app.business.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.melvalin.client.checkout.controller.model.AddressTag;
import com.melvalin.client.checkout.controller.model.AddressType;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok equality compares every field, including note and isSelected, so changing either through
 * a setter changes equals and hashCode.
 */
@EqualsAndHashCode
@ToString
public class LocationDTO implements Serializable {

    @SerializedName("isSelected")
    private Boolean isSelected = null;

    @SerializedName("id")
    private Integer id;

    @SerializedName("longitude")
    private Double  longitude;

    @SerializedName("latitude")
    private Double  latitude;

    @SerializedName("locationName")
    private AddressTag location;

    @SerializedName("city")
    private String  city;

    @SerializedName("street")
    private String  street;

    @SerializedName("homeNumber")
    private String  homeNumber;

    @SerializedName("note")
    @Setter
    private String  note;

    @SerializedName("businessLocation")
    private String businessLocation;

    @SerializedName("businessMapLocation")
    private String businessMapLocation;

    public LocationDTO(Boolean isSelected, Integer id, Double longitude,
                       Double latitude, AddressTag location, String city,
                       String street, String homeNumber, String note,
                       String businessLocation,
                       String businessMapLocation) {
        this.isSelected = isSelected;
        this.id = id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.location = location;
        this.city = city;
        this.street = street;
        this.homeNumber = homeNumber;
        this.note = note;
        this.businessLocation = businessLocation;
        this.businessMapLocation = businessMapLocation;
    }

    /**
     * Placeholder location: id -1 makes isNewLocation true and isMissingId false, and the tag is
     * UNKNOWN with an empty label rather than null.
     */
    public static LocationDTO empty() {
        return new LocationDTO(null,
                               -1,
                               null,
                               null,
                               new AddressTag(AddressType.UNKNOWN, ""),
                               null,
                               null,
                               null,
                               null,
                               null,
                               null);
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    /**
     * Builds a geo URI from latitude and longitude with zoom 15, using businessMapLocation as the
     * query. Example: latitude 1.5, longitude 2.5 and businessMapLocation Hall give
     * geo:1.5,2.5?z=15&q=Hall.
     */
    public Uri getMapUri () {
        int ZOOM_LEVEL = 15;
        String uri = "geo:" + latitude + "," +
                longitude + "?z=" + ZOOM_LEVEL + "&q="
                + businessMapLocation;
        return Uri.parse(uri);
    }

    public String getCity() {
        return city;
    }

    /**
     * Joins home number, street and city with ", ", skipping any part that is null or only
     * whitespace; kept parts are appended untrimmed. Example: homeNumber 4, a blank street and
     * city Town give "4, Town".
     */
    public String getAddressLine() {
        StringBuilder line = new StringBuilder();
        if (homeNumber != null && !homeNumber.trim().isEmpty()) {
            line.append(homeNumber);
        }

        if (street != null && !street.trim().isEmpty()) {
            // The separator is added only after something was appended, so an absent home number
            // leaves no leading comma.
            if (!line.toString().isEmpty()) line.append(", ");
            line.append(street);
        }

        if (city != null && !city.trim().isEmpty()) {
            if (!line.toString().isEmpty()) line.append(", ");
            line.append(city);
        }
        return line.toString();
    }

    public String getHomeNumber() {
        return homeNumber;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public Double getLatitude() {
        return latitude;
    }

    public AddressTag getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStreet() {
        return street;
    }

    /**
     * A null id counts as both missing and new, -2 counts only as missing, and -1 counts only as
     * new.
     */
    public boolean isMissingId() {
        return id == null || id == -2;
    }

    public boolean isNewLocation() {
        return id == null || id == -1;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
