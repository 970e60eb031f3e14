/*
 * Closes the GPS permission dialog, records in preferences that GPS tracking is not allowed, and
 * then opens the dashboard's default tab.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppPreferences;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    private final DashboardActivity activity;

    public DialogDismissClickListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gpsPermissionDialog.dismiss();
        // The flag is saved through the activity's activeActivity context rather than through the
        // listener's own reference.
        AppPreferences.putBoolean2(activity.activeActivity, AppPreferences.isAllowGpsTrackerKey, Boolean.FALSE);
        activity.openDefaultTab();
    }
}
