/*
 * Closes the dashboard's location permission dialog and then asks for fine location permission,
 * handing the result to a DashboardPermissionListener for the same activity.
 */
package app.ui.listeners2;

import android.Manifest;
import android.view.View;

import com.melvalin.client.activity.DashboardActivity;

public final class LocationPermissionClickListener2 implements View.OnClickListener {
    public final DashboardActivity activity;

    public LocationPermissionClickListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.locationPermissionDialog.dismiss();
        activity.askPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new DashboardPermissionListener(activity));
    }
}
