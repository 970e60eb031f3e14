// Stand-in for Play services' LocationAvailability (com.google.android.gms:play-services-location):
// whether the client can currently determine the device's location.
package com.google.android.gms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() {
        return available;
    }
}
