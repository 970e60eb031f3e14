/*
 * Routes a tap on a category banner to the shared click listener held in CategoriesAdapter, with a
 * one-based position. Promoted banners open their linked business, and every other element type
 * opens the category's full list.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class BannerClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public BannerClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // A "GeneralPromotedBanner" without both a business id and a business type does nothing on
        // tap.
        if (!categoriesItem.getElementType().equalsIgnoreCase("GeneralPromotedBanner")) {
            CategoriesAdapter.clickListener.onViewAllClick(categoriesItem.getName(), categoriesItem.getId(), n + 1, true);
        } else if (categoriesItem.getBusinessId() != null && categoriesItem.getBusinessType() != null) {
            // The flag is true when the business type is "Restaurant", in any case.
            CategoriesAdapter.clickListener.onPromoBannerClick(categoriesItem.getBusinessId(), categoriesItem.getBusinessType().equalsIgnoreCase("Restaurant"));
        }
    }
}
