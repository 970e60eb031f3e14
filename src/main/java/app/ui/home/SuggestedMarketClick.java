/*
 * Sends a tap on a suggested-market row to the shared product listener, with the row's store, its
 * category id, its name and a one-based position.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class SuggestedMarketClick
implements View.OnClickListener {
    public final CategoriesItem item;
    public final int position;

    public SuggestedMarketClick(CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }

    @Override
    public final void onClick(View view) {
        CategoriesItem categoriesItem = this.item;
        int n = this.position;
        // The flag is true only for the "SuggestedMarketsCategory" element type, compared ignoring
        // case.
        CategoriesAdapter.clickListener.onProductClick(categoriesItem.getStore(), categoriesItem.getElementType().equalsIgnoreCase("SuggestedMarketsCategory"), categoriesItem.getId(), categoriesItem.getName(), n + 1);
    }
}
