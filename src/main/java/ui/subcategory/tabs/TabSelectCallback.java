/*
 * Handles a tab click in this order: flag the adapter as user-selected, select the tab by the
 * subcategory's index, then pass the subcategory to the adapter's own callback.
 */
package ui.subcategory.tabs;

import app.market.model.MarketSubcategoryModel;
import app.util.ValueCallback;

public final class TabSelectCallback implements ValueCallback {
    public final TabAdapter adapter;

    public TabSelectCallback(TabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        MarketSubcategoryModel subcategory = (MarketSubcategoryModel) value;
        adapter.userSelected = true;
        adapter.selectTab(subcategory.index);
        adapter.callback.accept(subcategory);
    }
}
