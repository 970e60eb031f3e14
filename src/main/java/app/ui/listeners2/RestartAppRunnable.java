/*
 * Restarts the app from the dashboard. It launches DashboardActivity as a fresh task from the
 * activity held in currentActivity, applies the transition, then runs ExitRunnable on that
 * activity's UI thread.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.content.Intent;

import com.melvalin.client.activity.DashboardActivity;

import app.util.AppUtils;
import app.util.ExitRunnable;

public final class RestartAppRunnable implements java.lang.Runnable {
    public final DashboardActivity activity;

    public RestartAppRunnable(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity1 = this.activity.currentActivity;
        Intent intent;

        intent = new Intent(activity1, DashboardActivity.class);

        // CLEAR_TASK with NEW_TASK drops the existing back stack; NEW_TASK is also required when
        // starting from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity1.getApplicationContext().startActivity(intent);

        AppUtils.applyTransition(activity1);
        activity1.runOnUiThread(ExitRunnable.INSTANCE);
    }
}
