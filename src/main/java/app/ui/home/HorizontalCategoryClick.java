/*
 * Passes a tap on a horizontal category to the shared store-click listener, with the category's
 * id, its name and its position plus one.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class HorizontalCategoryClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public HorizontalCategoryClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // The market flag is true only when the element type equals "MarketHorizontalCategory", in
        // any case. The element type itself is also passed.
        CategoriesAdapter.clickListener.onStoreClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), categoriesItem.getElementType());
    }
}
