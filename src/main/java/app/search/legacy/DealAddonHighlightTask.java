/*
 * Flashes one row of an add-on list by chaining Runnables: run picks the view and posts a TintTask
 * that sets the highlight, and that task posts a second TintTask that sets white. The second task
 * has no next step, which ends the chain. Each Handler is created at the point of posting, so
 * every step stays on the thread that ran run.
 */
package app.search.legacy;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.activity.SearchActivity;

/**
 * Points the user at the add-on group that failed its check: 100 ms after it runs, the group's
 * row (or, when that row is not laid out, the given container) is tinted in the light primary
 * colour, and 200 ms later set back to white. Handler() binds to the calling thread's looper, so
 * this runs on the main thread.
 */
public final class DealAddonHighlightTask implements Runnable {
    public final SearchActivity.SearchAdapter adapter;
    public final RecyclerView recyclerView;
    public final int position;
    public final LinearLayout container;

    public DealAddonHighlightTask(SearchActivity.SearchAdapter adapter, RecyclerView recyclerView, int position,
                                  LinearLayout container) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.position = position;
        this.container = container;
    }

    @Override
    public final void run() {
        // Returns null when the row is not bound, for example when it is scrolled out of view;
        // that is when the container is tinted instead.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // The view is fixed now; if the row is recycled during the following 300 ms, the tint
        // lands on whatever item reuses that view.
        View row = holder != null ? holder.itemView : container;
        int highlight = adapter.activity.getResources().getColor(R.color.colorPrimary_light);
        int white = adapter.activity.getResources().getColor(R.color.white);
        new Handler().postDelayed(new TintTask(row, highlight, new TintTask(row, white, null)), 100L);
    }

    /** Sets one background colour, then posts the next step (if any) 200 ms later. */
    public static final class TintTask implements Runnable {
        public final View view;
        public final int color;
        public final Runnable next;

        public TintTask(View view, int color, Runnable next) {
            this.view = view;
            this.color = color;
            this.next = next;
        }

        @Override
        public final void run() {
            view.setBackgroundColor(color);
            if (next != null) {
                new Handler().postDelayed(next, 200L);
            }
        }
    }
}
