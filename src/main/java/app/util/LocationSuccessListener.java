/*
 * Reacts to a passed location-settings check by resuming work in GlobalSearchActivity; the
 * settings response itself is cast but never read.
 */
package app.util;

import com.google.android.gms.location.LocationSettingsResponse;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final LocationSettingsHolder.Listener listener;

    public LocationSuccessListener(LocationSettingsHolder.Listener _listener) {
        this.listener = _listener;
    }

    @Override
    public final void onSuccess(Object result) {
        LocationSettingsResponse response = (LocationSettingsResponse) result;
        if (listener != null) {
            // The listener must be a GlobalSearchActivity; any other implementation throws
            // ClassCastException.
            GlobalSearchActivity gp = (GlobalSearchActivity) listener;
            // A pending search first requests permission and clears the flag, so it runs once;
            // location updates start on every success.
            if (gp.isSearchPending) {
                gp.requestLocationPermission();
                gp.isSearchPending = false;
            }
            gp.startLocationUpdates();
        }
    }
}
