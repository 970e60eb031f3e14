/*
 * Flashes a layout: run sets its background to the light primary color, then schedules a
 * WhiteBackgroundTask 200 ms later with the same adapter and layout.
 */
package app.ui;

import android.os.Handler;
import android.widget.LinearLayout;

import com.melvalin.client.R;

public final class HighlightRunnable implements Runnable {
    public final CartManager.SubFoodAdapter host;
    public final LinearLayout layout;

    @Override
    public final void run() {
        CartManager.SubFoodAdapter adapter = host;
        LinearLayout layout = this.layout;
        // new Handler() binds to the calling thread's looper, so run must execute on a thread that
        // has one, such as the main thread.
        layout.setBackgroundColor(adapter.activity.getResources().getColor(R.color.colorPrimary_light));
        (new Handler()).postDelayed(new WhiteBackgroundTask(adapter, layout), 200L);
    }

    public HighlightRunnable(CartManager.SubFoodAdapter host, LinearLayout layout) {
        this.host = host;
        this.layout = layout;
    }
}
