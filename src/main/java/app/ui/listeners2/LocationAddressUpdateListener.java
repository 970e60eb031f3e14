/*
 * Waits for the first usable location fix, then stops updates and opens
 * LocationAddressUpdateActivity with a stored address plus the current position. The boolean array
 * is shared with whoever created the listener, and element 0 marks that navigation already
 * happened, so later fixes are ignored. The other callbacks do nothing, apart from logging
 * background updates.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.util.Log;

import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.LocationAddressUpdateActivity;
import com.melvalin.client.utils.LocationProvider;

import app.util.AppUtils;

public class LocationAddressUpdateListener implements LocationProvider.LocationCallback2 {
    public final LocationActivity activity;
    /**
     * A one-element mutable box shared by reference; flags[0] true means the screen was already
     * opened.
     */
    public final boolean[] flags;
    public final String addressId, addressType, addressLat, addressLng, addressFull, accuracy;

    public LocationAddressUpdateListener(LocationActivity activity, boolean[] flags, String id, String type, String lat, String lng, String full, String acc) {
        this.activity = activity;
        this.flags = flags;
        this.addressId = id;
        this.addressType = type;
        this.addressLat = lat;
        this.addressLng = lng;
        this.addressFull = full;
        this.accuracy = acc;
    }

    @Override
    public void onLocationChanged(float latitude, float longitude) {
        // A zero on either axis counts as no fix, so (0.0, 34.7) is skipped and the listener keeps
        // waiting.
        if (latitude != 0.0f && longitude != 0.0f) {
            if (!flags[0]) {
                // Updates are stopped before the flag is set and the screen opened, so further
                // fixes are not delivered.
                AppUtils.removeLocationUpdates();
                flags[0] = true;

                Intent intent = new Intent(LocationActivity.activeInstance, LocationAddressUpdateActivity.class);
                intent.putExtra("AddressId", addressId);
                intent.putExtra("AddressType", addressType);
                intent.putExtra("UserAddressLat", addressLat);
                intent.putExtra("UserAddressLng", addressLng);
                // The float is turned into a string by concatenation; only these two extras carry
                // the live position.
                intent.putExtra("UserCurrentLat", latitude + "");
                intent.putExtra("UserCurrentLng", longitude + "");
                intent.putExtra("AddressFullSub", addressFull + "");
                intent.putExtra("AddressAccuracy", accuracy + "");
                activity.startActivity(intent);
                AppUtils.applyTransition(activity);
            }
        }
    }

    @Override
    public void onBackgroundLocationUpdate(float latitude, float longitude) {
        // Background fixes are only logged at error level and never trigger navigation.
        Log.e("Location", "updateLocationInBackground:" + latitude + " " + longitude);
    }

    @Override
    public void onLocationStopped() {
    }

    @Override
    public void onLocationIdle() {
    }

    @Override
    public void onLocationReset() {
    }
}
