/*
 * Closes the location permission dialog, stores that GPS tracking is not allowed, and then opens
 * the dashboard's default tab.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppPreferences;

public final class ListDismissClickListener implements View.OnClickListener {
    private final DashboardActivity activity;

    public ListDismissClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same steps as the GPS dialog handler, but on locationPermissionDialog instead.
        activity.locationPermissionDialog.dismiss();
        AppPreferences.putBoolean2(activity.activeActivity, AppPreferences.isAllowGpsTrackerKey, Boolean.FALSE);
        activity.openDefaultTab();
    }
}
