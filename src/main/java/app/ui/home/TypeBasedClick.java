package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class TypeBasedClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public TypeBasedClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // Action type 1 opens the category list, and 2 opens the category.
        if (categoriesItem.getActionType() == 1) {
            CategoriesAdapter.clickListener.onCategoryListClick(categoriesItem.getName(), categoriesItem.getId(), n + 1, true);
            return;
        }
        // Any other action type makes the tap do nothing.
        if (categoriesItem.getActionType() == 2) {
            // The market flag is true only for the "MarketHorizontalCategory" type.
            CategoriesAdapter.clickListener.onCategoryClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getType().equalsIgnoreCase("MarketHorizontalCategory"), categoriesItem.getType());
        }
    }
}
