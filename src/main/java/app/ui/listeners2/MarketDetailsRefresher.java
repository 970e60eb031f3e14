/*
 * Runnable for the UI thread that makes the market details page's search adapter rebind its data.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

/**
 * Refreshes the search adapter of the market details page.
 */
public final class MarketDetailsRefresher implements Runnable
{
    public final MarketDetailsActivity marketDetailsActivity;
    public MarketDetailsRefresher(MarketDetailsActivity marketDetailsActivity)
    {
        this.marketDetailsActivity = marketDetailsActivity;
    }
    @Override
    public final void run()
    {
        // The adapter field is read when run executes, not when this object is constructed.
        marketDetailsActivity.searchAdapter.notifyDataSetChanged();
    }
}
