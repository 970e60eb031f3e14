/*
 * Flashes a row: it sets the layout's background to the light primary color, and 200 ms later a
 * ResetBackgroundRunnable turns it white again.
 */
package app.meal;

import android.os.Handler;
import android.widget.LinearLayout;

import com.melvalin.client.R;

public final class HighlightRunnable implements Runnable {
    public final WorkingHoursActivity activity;
    public final LinearLayout layout;

    @Override
    public final void run() {
        WorkingHoursActivity activity = this.activity;
        LinearLayout layout = this.layout;
        layout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary_light));
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // Looper thread such as the main one.
        new Handler().postDelayed(new ResetBackgroundRunnable(activity, layout), 200L);
    }

    public HighlightRunnable(WorkingHoursActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
