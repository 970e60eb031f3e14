/*
 * On a tap, makes sure location can be used. Without permission it asks for fine and coarse
 * location, with LocationPermissionCallback handling the result; with permission but GPS off, it
 * asks for the location settings. The address dialog is closed in every case.
 */
package app.ui.listeners2;

import android.Manifest;
import android.view.View;

import com.melvalin.client.activity.LocationActivity;

import java.util.Objects;

import app.util.AppUtils;

public final class LocationPermissionClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationPermissionClickListener(LocationActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity activity2 = activity;
        Objects.requireNonNull(activity2);
        if (!AppUtils.hasLocationPermission(LocationActivity.activeInstance)) {
            // Both levels are requested together, and the callback treats the combined result as
            // one grant or denial.
            String[] mPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            activity2.askPermissions(mPermissions, new LocationPermissionCallback(activity2));
        } else if (!activity2.isGpsEnabled(LocationActivity.activeInstance)) {
            activity2.gpsHelper.checkLocationSettings();
        }
        // Runs on all three paths, including when permission and GPS are already in place, and
        // before any permission result arrives.
        activity2.addressDialog.dismiss();
    }
}
