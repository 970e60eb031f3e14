/*
 * Second half of the highlight flash that HighlightRunnable starts. It sets the layout's
 * background back to white, reading the color from the activity's resources at run time.
 */
package app.meal;

import android.widget.LinearLayout;

import com.melvalin.client.R;

public final class ResetBackgroundRunnable implements Runnable {
    public final WorkingHoursActivity activity;
    public final LinearLayout layout;

    @Override
    public final void run() {
        this.layout.setBackgroundColor(this.activity.getResources().getColor(R.color.white));
    }

    public ResetBackgroundRunnable(WorkingHoursActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
