/*
 * Tracks scrolling of the market product list. Each scroll-state change is stored in
 * activity.pendingCount, and each scroll step runs CategoryVisibilityRunnable with this listener
 * and the list.
 */
package app.ui.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.MarketDetailsActivity;

public class MarketScrollListener extends RecyclerView.OnScrollListener {

    public final MarketDetailsActivity activity;

    public MarketScrollListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        activity.pendingCount = newState;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // runOnUiThread runs the task at once when already on the UI thread, where scroll
        // callbacks arrive.
        activity.runOnUiThread(new CategoryVisibilityRunnable(this, recyclerView));
    }
}
