/*
 * Stores the string result of a completed task in preferences under anonymousUserFcmTokenKey, but
 * only when the task succeeded and AppUtils reports the activity alive. Otherwise the stored value
 * is left as it was.
 */
package app.gms.results;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.AppPreferences;
import app.util.AppUtils;

public final class ActivityResultListener implements OnCompleteListener<String>
{
    public final Activity activity;

    public ActivityResultListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<String> task)
    {
        if (task.isSuccessful() && AppUtils.isActivityAlive(activity))
        {
            AppPreferences.putString2(activity, AppPreferences.anonymousUserFcmTokenKey, task.getResult());
        }
    }
}
