package app.search.globalsearch;

import android.app.Activity;
import android.app.Dialog;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.util.LocationResolutionFailureListener;
import app.util.LocationSettingsHolder;
import app.util.LocationSuccessListener;

/**
 * Starts a location-based search. With GPS on, it requests permission and starts updates.
 * Otherwise it checks location settings.
 */
public final class LocationCheckRunnable implements Runnable {
    public final GlobalSearchActivity activity;

    public LocationCheckRunnable(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void run() {
        GlobalSearchActivity activity = this.activity;
        // Set right before it is read, so with GPS on the permission request always runs and the
        // flag ends false.
        activity.isSearchPending = true;
        LocationSettingsHolder locationUtils = activity.keyboardHelper;
        if (locationUtils.locationManager.isProviderEnabled("gps")) {
            if (activity.isSearchPending) {
                activity.requestLocationPermission();
                activity.isSearchPending = false;
            }
            activity.startLocationUpdates();
        } else {
            // Ask the user to turn on location services
            locationUtils.settingsClient.checkLocationSettings(locationUtils.locationRequest)
                    .addOnSuccessListener((Activity) locationUtils.activity, new LocationSuccessListener(activity))
                    .addOnFailureListener((Activity) locationUtils.activity, new LocationResolutionFailureListener(locationUtils));
        }
        // The location dialog is dismissed on both paths.
        Dialog dialog = activity.locationDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
