/*
 * Checks whether location can be used and reports through SettingsCallback, which the activity or
 * fragment passed in implements. If GPS is already on, it answers true at once. Otherwise it
 * connects a Play services client and asks the settings API, and LocationSettingsCallback handles
 * the reply, possibly by showing a system prompt. The host must forward its activity result to
 * handleActivityResult for that prompt's outcome to be reported. Host and callback are held
 * weakly, so calls do nothing once either has been collected.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.lang.ref.WeakReference;

public class LocationSettingsHelper {
    public WeakReference<Activity> activityRef;
    public WeakReference<SettingsCallback> listenerRef;

    /**
     * The activity itself must implement SettingsCallback, or this cast throws ClassCastException.
     */
    public LocationSettingsHelper(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>((SettingsCallback) activity);
    }

    /**
     * The fragment must implement SettingsCallback; its activity is read now, so a fragment with
     * no activity yet gives a null reference and later calls do nothing.
     */
    public LocationSettingsHelper(Fragment fragment) {
        this.activityRef = new WeakReference<>(fragment.getActivity());
        this.listenerRef = new WeakReference<>((SettingsCallback) fragment);
    }

    public void checkLocationSettings() {
        Activity activity = activityRef.get();
        SettingsCallback callback = listenerRef.get();

        if (activity == null || callback == null) return;

        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // A missing LocationManager counts as GPS off and goes through the settings check.
        boolean gpsIsEnabled = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gpsIsEnabled) {
            callback.onSettingsResult(true);
        } else {
            GoogleApiClient client = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API).build();
            client.connect();

            // The settings check is run against a high-accuracy request with a 30 s interval and a
            // 5 s fastest interval.
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(30 * 1000)
                    .setFastestInterval(5 * 1000);

            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(request)
                    .setAlwaysShow(true)
                    .build();

            // LocationSettingsCallback disconnects this client once the result arrives.
            LocationServices.SettingsApi.checkLocationSettings(client, settingsRequest)
                    .setResultCallback(new LocationSettingsCallback(this, callback, activity, client));
        }
    }
    public void handleActivityResult(int requestCode, int resultCode) {
        Activity activity = activityRef.get();
        SettingsCallback callback = listenerRef.get();

        if (activity == null || callback == null) return;

        // Only request code 2, the code LocationSettingsCallback launches its prompt with, is
        // handled, and others are ignored; a declined prompt reports false and then calls onRetry.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSettingsResult(true);
            } else {
                callback.onSettingsResult(false);
                callback.onRetry();
            }
        }
    }

    /**
     * onSettingsResult(true) means location can be used; onRetry is called only after a false
     * result from a declined prompt.
     */
    public interface SettingsCallback {
        void onRetry();
        void onSettingsResult(boolean success);
    }



}
