/*
 * Runs a location check for the search activity. When the GPS provider is on, it requests location
 * permissions and starts location updates; otherwise it hands off to the activity's settings
 * helper. In both cases the activity's location dialog, if one exists, is dismissed afterwards.
 */
package app.search.globalsearch;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;


public final class LocationCheckRunnable implements Runnable {
    public final GlobalSearchActivity activity;

    public LocationCheckRunnable(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void run() {
        GlobalSearchActivity activity = this.activity;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on does not count
        // here.
        if (locationManager.isProviderEnabled("gps")) {
            activity.requestLocationPermissions();
            activity.startLocationUpdates();
        } else {
            // Ask the user to turn on location services; the answer comes back through
            // onSettingsResult
            activity.locationSettingsHelper.checkLocationSettings();
        }
        Dialog dialog = activity.locationDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
