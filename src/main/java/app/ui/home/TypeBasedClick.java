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
        // Top image type 1 opens the category list, and 2 opens the category.
        if (categoriesItem.getTopImageType() == 1) {
            CategoriesAdapter.clickListener.onViewAllClick(categoriesItem.getName(), categoriesItem.getId(), n + 1, true);
            return;
        }
        // Any other top image type makes the tap do nothing.
        if (categoriesItem.getTopImageType() == 2) {
            // The market flag is true only for the "MarketHorizontalCategory" type.
            CategoriesAdapter.clickListener.onStoreClick(categoriesItem.getId(), categoriesItem.getName(), n + 1, categoriesItem.getElementType().equalsIgnoreCase("MarketHorizontalCategory"), categoriesItem.getElementType());
        }
    }
}
