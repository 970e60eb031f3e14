/*
 * Flashes a search result row. It tints the row's background with the light primary color, then
 * schedules ResetBackgroundTask for the same row 200 ms later.
 */
package app.ui;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import java.util.Objects;

public final class HighlightRowRunnable implements Runnable {
    public final RestaurantSearchAdapter manager;
    public final RecyclerView.ViewHolder viewHolder;

    public HighlightRowRunnable(RestaurantSearchAdapter manager, RecyclerView.ViewHolder viewHolder) {
        this.manager = manager;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        RestaurantSearchAdapter manager = this.manager;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Objects.requireNonNull(manager);
        viewHolder.itemView.setBackgroundColor(manager.activity.getResources().getColor(R.color.colorPrimary_light));
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new ResetBackgroundTask(manager, viewHolder), 200L);
    }
}
