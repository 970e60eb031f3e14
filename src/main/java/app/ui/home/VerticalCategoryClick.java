/*
 * Sends a tap on a vertical category to the shared store-click listener, with the category's id,
 * its name and a one-based position.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class VerticalCategoryClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public VerticalCategoryClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // Unlike the horizontal clicks, the flag here is true only for the
        // "MarketVerticalCategory" element type.
        CategoriesAdapter.clickListener.onStoreClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getElementType().equalsIgnoreCase("MarketVerticalCategory"), categoriesItem.getElementType());
    }
}
