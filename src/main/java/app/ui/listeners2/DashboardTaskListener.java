/*
 * Saves the string result of a completed task under the anonymous user id preference, but only
 * when the task succeeded and the dashboard is still usable.
 */
package app.ui.listeners2;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melvalin.client.activity.DashboardActivity;

import app.util.AppPreferences;
import app.util.AppUtils;

/**
 * Listener that stores the task's string result in preferences once the task completes successfully.
 */
public final class DashboardTaskListener implements OnCompleteListener {
    private final DashboardActivity activity;

    public DashboardTaskListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // A finishing activity is skipped, so nothing is written through a context that is
        // closing. A failed task leaves the stored value unchanged.
        if (!activity.isFinishing() && task.isSuccessful()) {
            if (AppUtils.isContextUsable(activity)) {
                String anonymousId = (String) task.getResult();
                AppPreferences.putString2(activity, AppPreferences.anonymousUserSudoIdKey, anonymousId);
            }
        }
    }
}
