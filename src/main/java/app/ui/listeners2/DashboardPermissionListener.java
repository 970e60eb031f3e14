/*
 * Turns the three outcomes of the dashboard's location permission request into work on the
 * dashboard's UI thread. Granted with location on posts RefreshCartCountRunnable with true, and
 * denied posts it with false. Granted with location off asks gpsHelper to check the location
 * settings. A permanent denial posts ShowPermissionDialogRunnable.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import app.permissions.PermissionCallback;
import app.util.AppUtils;

/**
 * Receives the answer to the dashboard's location permission request (LocationPermissionClickListener2).
 */
public class DashboardPermissionListener implements PermissionCallback {
    public final DashboardActivity activity;

    public DashboardPermissionListener(DashboardActivity activity) {
        this.activity = activity;
    }

    /**
     * With permission, GPS is checked next; the screens hear the outcome through RefreshCartCount
     * once the settings check answers.
     */
    @Override
    public void onGranted() {
        // isLocationEnabled counts either the GPS or the network provider as on, so either one is
        // enough to skip the settings check.
        if (AppUtils.isLocationEnabled(activity.activeActivity)) {
            activity.runOnUiThread(new RefreshCartCountRunnable(activity, true));
        } else {
            activity.gpsHelper.checkLocationSettings();
        }
    }

    @Override
    public void onDenied() {
        activity.runOnUiThread(new RefreshCartCountRunnable(activity, false));
    }

    /**
     * The system no longer asks, so the dialog leading to the app's settings is shown.
     */
    @Override
    public void onPermanentlyDenied() {
        activity.runOnUiThread(new ShowPermissionDialogRunnable(activity, activity.activeActivity));
    }
}
