/*
 * Focuses the market search box when a MarketDetailsActivity is active. It then schedules
 * MarketSearchDelayedRunnable.INSTANCE 100 ms later in every case.
 */
package app.ui.listeners2;

import android.os.Handler;

import com.melvalin.client.activity.MarketDetailsActivity;

public final class SearchFocusRunnable implements Runnable {
    public final MarketDetailsActivity activity;

    public SearchFocusRunnable(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MarketDetailsActivity.activeInstance != null) {
            this.activity.edtSearch.requestFocus();
        }
        // The no-argument Handler binds to the calling thread's Looper, so run must execute on a
        // Looper thread such as the main thread.
        new Handler().postDelayed(MarketSearchDelayedRunnable.INSTANCE, 100L);
    }
}
