/*
 * Handles a tap on a carousel's go-to button by sending a view-all request to the static
 * CategoriesAdapter.clickListener, which is read at click time. onClick checks the three holder
 * references in a fixed order, casts the first non-null one to its concrete item class, and passes
 * that item's name and id with a one-based position.
 */
package app.ui.home.carousel.click;

import android.view.View;

import app.ui.home.BannerAdapter;
import app.ui.home.BannerItem;
import app.ui.home.CategoriesAdapter;
import app.ui.home.MarketAdapter;
import app.ui.home.RestaurantAdapter;
import app.ui.home.TileItem;
import app.ui.home.VerticalCategoryItem;

public final class MarketButtonClickListener implements View.OnClickListener {
    public final MarketAdapter.ItemListener categoryHolder;
    public final RestaurantAdapter.ItemListener horizontalHolder;
    public final BannerAdapter.ItemListener storeHolder;

    public MarketButtonClickListener(MarketAdapter.ItemListener categoryHolder,
            RestaurantAdapter.ItemListener horizontalHolder, BannerAdapter.ItemListener storeHolder) {
        this.categoryHolder = categoryHolder;
        this.horizontalHolder = horizontalHolder;
        this.storeHolder = storeHolder;
    }

    @Override
    public final void onClick(View view) {
        // The first non-null holder wins if more than one is set. If all three are null, the click
        // does nothing.
        if (this.categoryHolder != null) {
            TileItem tileItem = (TileItem) this.categoryHolder;
            // The position is sent as position + 1, so the first carousel (position 0) is reported
            // as 1. The final false is the same in every branch.
            CategoriesAdapter.clickListener.onViewAllClick(tileItem.item.getName(), tileItem.item.getId(), tileItem.position + 1, false);
        } else if (this.horizontalHolder != null) {
            VerticalCategoryItem verticalHolder = (VerticalCategoryItem) this.horizontalHolder;
            CategoriesAdapter.clickListener.onViewAllClick(verticalHolder.item.getName(), verticalHolder.item.getId(), verticalHolder.position + 1, false);
        } else if (this.storeHolder != null) {
            BannerItem bannerHolder = (BannerItem) this.storeHolder;
            CategoriesAdapter.clickListener.onViewAllClick(bannerHolder.item.getName(), bannerHolder.item.getId(), bannerHolder.position + 1, false);
        }
    }
}
