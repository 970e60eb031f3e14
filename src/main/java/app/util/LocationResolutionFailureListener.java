/*
 * Handles a failed location-settings check. The exception is cast to ApiException, so any other
 * failure type throws ClassCastException here. RESOLUTION_REQUIRED starts the system resolution
 * flow from the holder's context, which must be an Activity; SETTINGS_CHANGE_UNAVAILABLE is only
 * logged. Other status codes are ignored.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationResolutionFailureListener implements OnFailureListener {
    public final LocationSettingsHolder settingsClient;

    public LocationResolutionFailureListener(LocationSettingsHolder _settingsClient) {
        this.settingsClient = _settingsClient;
    }

    @Override
    public final void onFailure(Exception e) {
        LocationSettingsHolder sc = settingsClient;
        // A null holder throws NullPointerException here, before the status code is read.
        java.util.Objects.requireNonNull(sc);
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    ResolvableApiException rae = (ResolvableApiException) e;
                    // The outcome arrives in that activity's onActivityResult with request code
                    // 1122, so the two must match.
                    rae.startResolutionForResult((Activity) sc.context, 1122);
                } catch (IntentSender.SendIntentException sie) {
                    // A pending intent that cannot be sent is logged at info level and otherwise
                    // ignored.
                    android.util.Log.i("ContentValues", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                android.util.Log.e("ContentValues", errorMessage);
                break;
        }
    }
}
