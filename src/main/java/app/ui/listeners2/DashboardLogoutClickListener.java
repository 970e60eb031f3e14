/*
 * Click handler that stores false under the GPS-tracker preference key, switches the dashboard to
 * its default tab and closes its pending dialog.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import java.util.Objects;

import app.util.AppPreferences;

public final class DashboardLogoutClickListener implements View.OnClickListener {
    public final DashboardActivity dashboard;
    public final Activity activity;

    public DashboardLogoutClickListener(DashboardActivity dashboard, Activity activity) {
        this.dashboard = dashboard;
        this.activity = activity;
    }

    public final void onClick(View view) {
        DashboardActivity dashboardActivity = dashboard;
        Activity currentActivity = activity;
        // Fails with a NullPointerException before anything is written if no dashboard was
        // supplied.
        Objects.requireNonNull(dashboardActivity);

        // Written through the activity passed in, not the dashboard, so that activity's
        // preferences are the ones changed.
        AppPreferences.putBoolean2(currentActivity, AppPreferences.isAllowGpsTrackerKey, false);

        dashboardActivity.openDefaultTab();
        // The dialog is closed only after the tab switch has been requested.
        dashboardActivity.pendingDialog.dismiss();
    }
}
