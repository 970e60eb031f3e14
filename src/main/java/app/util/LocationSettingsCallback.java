/*
 * Handles the asynchronous answer to a location-settings check started by LocationSettingsHelper.
 * Success reports true to the callback. A resolvable problem launches the system dialog on the
 * activity, and its outcome later comes through the activity result that handleActivityResult
 * checks. An unavailable change or a failed launch reports false, and any other status code
 * reports nothing. The API client is disconnected after every result.
 */
package app.util;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {

    public final LocationSettingsHelper.SettingsCallback listener;
    public final Activity activity;
    public final GoogleApiClient client;

    public LocationSettingsCallback(LocationSettingsHelper helper,
                                    LocationSettingsHelper.SettingsCallback callback,
                                    Activity activity,
                                    GoogleApiClient client) {
        this.listener = callback;
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                listener.onSettingsResult(true);
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Request code 2 must match the value handleActivityResult tests; nothing is
                    // reported here, the answer comes once the dialog closes.
                    status.startResolutionForResult(activity, 2);
                } catch (IntentSender.SendIntentException e) {
                    listener.onSettingsResult(false);
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                listener.onSettingsResult(false);
                break;
        }

        client.disconnect();
    }

}
