package app.ui;

import android.os.Handler;
import android.widget.LinearLayout;

import com.melvalin.client.R;

/**
 * Highlights the given layout with the light primary color, then posts WhiteBackgroundRunnable to
 * reset it 200 ms later.
 */
public final class RowHighlightRunnable implements Runnable {


    public final RestaurantSearchAdapter adapter;
    public final LinearLayout highlightView;

    public RowHighlightRunnable(final RestaurantSearchAdapter adapter, final LinearLayout highlightView) {
        this.adapter = adapter;
        this.highlightView = highlightView;
    }

    @Override
    public final void run() {
        RestaurantSearchAdapter adapter = this.adapter;
        LinearLayout highlightView = this.highlightView;
        // Highlight the row, then schedule the reset after 200 ms
        highlightView.setBackgroundColor(adapter.activity.getResources().getColor(R.color.colorPrimary_light));
        // The no-argument Handler posts to the current thread's Looper, so the reset runs on the
        // same thread as this runnable.
        new Handler().postDelayed(new WhiteBackgroundRunnable(adapter, highlightView), 200);
    }

}
