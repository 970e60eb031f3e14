/*
 * Runnable that stops the market screen's pull-to-refresh spinner and then reloads the location,
 * and does nothing once the fragment is detached.
 */
package app.ui.listeners3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvalin.client.fragment.FragmentMarketHome;

public final class MarketRefreshTask implements Runnable {
    public final FragmentMarketHome fragment;

    @Override
    public final void run() {
        FragmentMarketHome frag = fragment;
        if (frag.isAdded()) {
            SwipeRefreshLayout contentView = frag.swipeRefreshHome;
            // The layout may be null, so the spinner is stopped only when the layout exists;
            // refreshLocation runs either way.
            if (contentView != null) {
                contentView.setRefreshing(false);
            }
            frag.refreshLocation();
        }
    }

    public MarketRefreshTask(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }
}
