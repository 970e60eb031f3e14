package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

/**
 * Opens a horizontal category and reports a 1-based position.
 */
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
        // The market flag is true only when the type equals "MarketHorizontalCategory", ignoring
        // case.
        CategoriesAdapter.clickListener.onCategoryClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getType().equalsIgnoreCase("MarketHorizontalCategory"), categoriesItem.getType());
    }
}
