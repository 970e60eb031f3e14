/*
 * Pairs a location with the delivery fee quoted for it, as a Serializable value set once through
 * the constructor and then only read through its two getters. Gson maps the fields under the keys
 * "location" and "deliveryFee", and toString prints both values.
 */
package app.address.model;

import com.google.gson.annotations.SerializedName;

import app.business.model.LocationDTO;
import app.order.checkout.fees.DeliveryFee;

import java.io.Serializable;

/**
 * Holds a location together with its delivery fee.
 */
public class LocationWithDeliveryFee implements Serializable {
    @SerializedName("location")
    private LocationDTO location;
    @SerializedName("deliveryFee")
    private DeliveryFee deliveryFee;

    public LocationWithDeliveryFee(LocationDTO location, DeliveryFee deliveryFee) {
        this.location = location;
        this.deliveryFee = deliveryFee;
    }

    public DeliveryFee getDeliveryFee() {
        return deliveryFee;
    }

    public LocationDTO getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "LocationWithDeliveryFee(" +
                "location=" + location +
                ", deliveryFee=" + deliveryFee +
                ')';
    }
}
