/*
 * Advances a ViewPager held by the market details screen by one page each time it runs, wrapping
 * to the first page after the last.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import java.util.List;

public final class AutoScrollPagerRunnable implements Runnable {
    public final MarketDetailsActivity activity;
    public final List items;

    public AutoScrollPagerRunnable(MarketDetailsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        MarketDetailsActivity activity = this.activity;

        // With 3 items and currentPage at 3, the index resets to 0, page 0 is shown and
        // currentPage becomes 1. A null list skips the wrap.
        if (items != null && activity.currentPage == items.size()) {
            activity.currentPage = 0;
        }
        try {
            if (activity.pager != null) {
                // The post-increment passes the old index, so a null pager leaves currentPage
                // unchanged.
                activity.pager.setCurrentItem(activity.currentPage++, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
