/*
 * Shared stateless task that refreshes whichever market details screen is registered as active,
 * and does nothing when none is.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.util.AppUtils;

/**
 * Runnable to refresh the market details activity.
 */
public final class MarketRefreshRunnable implements Runnable {
    public static final MarketRefreshRunnable INSTANCE = new MarketRefreshRunnable();

    @Override
    public void run() {
        // Read when the task runs rather than when it is built, so the single instance follows the
        // current screen.
        MarketDetailsActivity activity = MarketDetailsActivity.activeInstance;
        if (activity != null) {
            AppUtils.refreshMarketDetails(activity);
        }
    }
}
