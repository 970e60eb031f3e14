package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.search.grouped.CategorySectionAdapter;

/**
 * Listener to handle section callbacks for the market details activity.
 */
public final class MarketActionListener implements CategorySectionAdapter.SectionCallback {
    /**
     * Overrides nothing, so every SectionCallback method keeps its interface default.
     */
    private final MarketDetailsActivity activity;

    public MarketActionListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    public MarketDetailsActivity getActivity() {
        return activity;
    }
}
