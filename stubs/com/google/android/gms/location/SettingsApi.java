// Stand-in for Play services' older SettingsApi (com.google.android.gms:play-services-location):
// the same check as SettingsClient, answered through a PendingResult.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

public class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return PendingResults.immediatePendingResult(SettingsClient.check(client.getContext(), request));
    }
}
