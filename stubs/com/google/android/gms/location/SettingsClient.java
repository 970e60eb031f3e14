// Stand-in for Play services' SettingsClient (com.google.android.gms:play-services-location): checks
// the platform location providers (LocationManager) against the requests. A high-accuracy request
// needs GPS on, any other request GPS or network location. When they are off, the task fails with a
// ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        // Checked at once on the calling thread and handed back as a finished task, where the
        // library answers asynchronously.
        LocationSettingsResult result = check(context, request);
        if (result.getStatus().isSuccess())
            return Tasks.forResult(new LocationSettingsResponse(result.getLocationSettingsStates()));
        return Tasks.forException(new ResolvableApiException(result.getStatus()));
    }

    static LocationSettingsResult check(Context context, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gps, network);
        boolean satisfied = true;
        for (LocationRequest r : request.getLocationRequests()) {
            boolean ok = r.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? gps
                    : r.getPriority() == LocationRequest.PRIORITY_NO_POWER || gps || network;
            satisfied &= ok;
        }
        if (satisfied) return new LocationSettingsResult(Status.RESULT_SUCCESS, states);
        // The library's resolution shows a Play services dialog that turns location on; here it
        // only opens the system location settings screen.
        PendingIntent settings = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "location settings are off", settings), states);
    }
}
