/*
 * Looks up the RecyclerView holder at an adapter position and schedules a highlight 100 ms later.
 * The highlight targets that holder, or the given container when the position has no holder.
 */
package app.meal;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
    public final WorkingHoursActivity owner;
    public final RecyclerView recycler;
    public final int position;
    public final LinearLayout container;

    public ScrollToPositionTask(WorkingHoursActivity owner, RecyclerView recycler, int position, LinearLayout container) {
        this.owner = owner;
        this.recycler = recycler;
        this.position = position;
        this.container = container;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = recycler;
        int pos = position;

        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();

        // Returns null when the position is not currently laid out, for example when it has
        // scrolled off screen, which selects the container fallback.
        RecyclerView.ViewHolder calculatedPositionHandle = recyclerView.findViewHolderForAdapterPosition(pos);

        // a holder exists at that position: hand it over, otherwise fall back to the container
        if (calculatedPositionHandle != null) {
            handler.postDelayed(new HighlightItemRunnable2(owner, calculatedPositionHandle), 100);
        } else {
            handler.postDelayed(new HighlightRunnable(owner, container), 100);
        }
    }
}
