/*
 * Maps each permission outcome to a screen change on the dashboard's current activity. A grant
 * prepares that screen, and either kind of denial restores it.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppUtils;

public class DashboardPermissionCallback implements app.permissions.PermissionCallback {
    public final DashboardActivity activity;

    public DashboardPermissionCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        // activeActivity is read when the callback fires, not when it is built.
        AppUtils.restoreScreen(activity.activeActivity);
    }

    @Override
    public void onGranted() {
        AppUtils.prepareScreen(activity.activeActivity);
    }

    @Override
    public void onPermanentlyDenied() {
        AppUtils.restoreScreen(activity.activeActivity);
    }
}
