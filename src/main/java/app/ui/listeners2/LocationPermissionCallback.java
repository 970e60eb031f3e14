/*
 * Reacts to the location permission result for LocationActivity. A grant checks location settings
 * through gpsHelper only when GPS is off. Denial and permanent denial both show the same
 * permission dialog on activeInstance.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.LocationActivity;

import app.util.AppUtils;
import app.permissions.PermissionCallback;

public class LocationPermissionCallback implements PermissionCallback {
    public final LocationActivity activity;

    public LocationPermissionCallback(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onDenied() {
        AppUtils.showPermissionDialog(LocationActivity.activeInstance);
    }

    @Override
    public void onGranted() {
        // Already-enabled GPS needs no settings prompt, so the grant path then does nothing more.
        if (!this.activity.isGpsEnabled(LocationActivity.activeInstance)) {
            this.activity.gpsHelper.checkLocationSettings();
        }
    }

    @Override
    public void onPermanentlyDenied() {
        AppUtils.showPermissionDialog(LocationActivity.activeInstance);
    }

}
