/*
 * Launches the held ActivityResultLauncher with the finished task and no launch options. The task
 * then goes on to whatever contract the launcher was registered with, such as the fragment's
 * payment-data launcher.
 */
package app.checkout;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    public final ActivityResultLauncher callback;

    public TaskCompleteListener(ActivityResultLauncher activityResultLauncher) {
        this.callback = activityResultLauncher;
    }

    @Override
    public final void onComplete(Task task) {
        this.callback.launch(task, null);
    }
}
