/*
 * Sends a tap on a horizontal category to the shared store-click listener, with the category's id,
 * its name and a one-based position, so index 0 reports 1.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class HorizontalCategoryAltClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public HorizontalCategoryAltClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // The flag is true only for the "MarketHorizontalCategory" element type, in any case, and
        // the raw element type goes along with it.
        CategoriesAdapter.clickListener.onStoreClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), categoriesItem.getElementType());
    }
}
