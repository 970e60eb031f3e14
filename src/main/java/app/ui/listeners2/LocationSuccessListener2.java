/*
 * Receives a device location result and passes its coordinates, together with the stored address,
 * to the restaurant details activity.
 */
package app.ui.listeners2;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Objects;

/**
 * Listener to handle successful location retrieval.
 */
public final class LocationSuccessListener2 implements OnSuccessListener {
    private final RestaurantDetailsActivity activity;
    private final String address;

    public LocationSuccessListener2(RestaurantDetailsActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onSuccess(Object obj) {
        RestaurantDetailsActivity activity = this.activity;
        String address = this.address;
        // The cast assumes the task's result is a Location or null.
        Location location = (Location) obj;

        Objects.requireNonNull(activity);
        // A null result still calls setLocation, with latitude and longitude both 0.0, so the
        // address is delivered either way.
        if (location != null) {
            activity.setLocation(location.getLatitude(), location.getLongitude(), address);
        } else {
            activity.setLocation(0.0, 0.0, address);
        }
    }
}
