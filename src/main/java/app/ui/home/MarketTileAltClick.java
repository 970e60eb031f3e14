package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;
import app.model.api.StoresItem;

/**
 * Same forwarding as MarketTileClick, used as a second listener for market tiles.
 */
public final class MarketTileAltClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final StoresItem market;
    public final int position;

    public MarketTileAltClick(StoresItem storesItem, CategoriesItem categoriesItem, int n) {
        this.market = storesItem;
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        StoresItem storesItem = this.market;
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // Position 4 (index 3) is reported as 4. The flag is true only for
        // "MarketVerticalCategory".
        CategoriesAdapter.clickListener.onProductClick(storesItem, categoriesItem.getElementType().equalsIgnoreCase("MarketVerticalCategory"), categoriesItem.getId(), categoriesItem.getName(), n + 1);
    }
}
