package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;
import app.model.api.StoresItem;

/**
 * Opens a store from a market tile, passing its category and its 1-based position.
 */
public final class MarketTileClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final StoresItem market;
    public final int position;

    public MarketTileClick(StoresItem storesItem, CategoriesItem categoriesItem, int n) {
        this.market = storesItem;
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        StoresItem storesItem = this.market;
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // The market flag is true only for the "MarketVerticalCategory" type, ignoring case.
        CategoriesAdapter.clickListener.onProductClick(storesItem, categoriesItem.getElementType().equalsIgnoreCase("MarketVerticalCategory"), categoriesItem.getId(), categoriesItem.getName(), n + 1);
    }
}
