/*
 * Implements the category section adapter's item callback for the market details screen, keeping
 * the activity it was created with.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.search.grouped.CategorySectionAdapter;

public final class MarketCategoryAdapterListener implements CategorySectionAdapter.ItemCallback {
    public final MarketDetailsActivity activity;

    public MarketCategoryAdapterListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }
}
