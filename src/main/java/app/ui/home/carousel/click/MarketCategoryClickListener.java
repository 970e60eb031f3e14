/*
 * Handles a tap on one store card inside a carousel by passing the tapped store, together with the
 * carousel it belongs to, to CategoriesAdapter.clickListener.onProductClick. The carousel is found
 * by checking the three holder references in order and casting the first non-null one. This is the
 * same dispatch MarketButtonClickListener uses for the carousel's button, but here the store item
 * is added.
 */
package app.ui.home.carousel.click;

import android.view.View;

import app.model.api.StoresItem;
import app.ui.home.BannerAdapter;
import app.ui.home.BannerItem;
import app.ui.home.CategoriesAdapter;
import app.ui.home.MarketAdapter;
import app.ui.home.RestaurantAdapter;
import app.ui.home.TileItem;
import app.ui.home.VerticalCategoryItem;

public final class MarketCategoryClickListener implements View.OnClickListener {
    public final MarketAdapter.ItemListener categoryHolder;
    /**
     * The store that was bound to this card when the listener was created. It is reported
     * unchanged on click.
     */
    public final StoresItem item;
    public final RestaurantAdapter.ItemListener horizontalHolder;
    public final BannerAdapter.ItemListener storeHolder;

    public MarketCategoryClickListener(MarketAdapter.ItemListener categoryHolder, StoresItem item,
            RestaurantAdapter.ItemListener horizontalHolder, BannerAdapter.ItemListener storeHolder) {
        this.categoryHolder = categoryHolder;
        this.item = item;
        this.horizontalHolder = horizontalHolder;
        this.storeHolder = storeHolder;
    }

    @Override
    public final void onClick(View view) {
        if (categoryHolder != null) {
            TileItem tileItem = (TileItem) categoryHolder;
            // The flag is true when the carousel's element type equals MarketHorizontalCategory,
            // ignoring case, so marketHorizontalCategory also counts. The position is sent
            // one-based, so position 2 is reported as 3.
            CategoriesAdapter.clickListener.onProductClick(item, tileItem.item.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), tileItem.item.getId(), tileItem.item.getName(), tileItem.position + 1);
        } else if (horizontalHolder != null) {
            VerticalCategoryItem verticalHolder = (VerticalCategoryItem) horizontalHolder;
            CategoriesAdapter.clickListener.onProductClick(item, verticalHolder.item.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), verticalHolder.item.getId(), verticalHolder.item.getName(), verticalHolder.position + 1);
        } else if (storeHolder != null) {
            BannerItem bannerHolder = (BannerItem) storeHolder;
            CategoriesAdapter.clickListener.onProductClick(item, bannerHolder.item.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), bannerHolder.item.getId(), bannerHolder.item.getName(), bannerHolder.position + 1);
        }
    }
}
