/*
 * Click handler that closes the dashboard's GPS permission dialog, records the dismissal in a
 * static flag and asks the dashboard's result handler to retry.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppUtils;

public final class DashboardDismissListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardDismissListener(DashboardActivity dashboardActivity) {
        activity = dashboardActivity;
    }

    public final void onClick(View view) {
        DashboardActivity dashboardActivity = activity;
        dashboardActivity.gpsPermissionDialog.dismiss();
        // Static flag, so the dismissal is visible to any code reading AppUtils after this click.
        AppUtils.gpsDialogDismissed = true;
        dashboardActivity.activityResultHandler.onRetry();
    }
}
