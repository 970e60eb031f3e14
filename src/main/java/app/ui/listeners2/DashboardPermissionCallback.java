package app.ui.listeners2;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppUtils;

/**
 * Permission callback for the dashboard: b prepares the screen, while a and c both restore it.
 */
public class DashboardPermissionCallback implements s.a.a.a.c_2 {
    public final DashboardActivity activity;

    public DashboardPermissionCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AppUtils.restoreScreen(activity.activeActivity);
    }

    @Override
    public void b() {
        AppUtils.prepareScreen(activity.activeActivity);
    }

    @Override
    public void c() {
        AppUtils.restoreScreen(activity.activeActivity);
    }
}
