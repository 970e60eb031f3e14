/*
 * Handles taps on a section's view-all text by casting the static
 * CategorySectionAdapter.categoryCallback to MarketCategoryAdapterListener and opening the
 * category fragment for the captured section's main category id.
 */
package app.search.grouped;

import android.view.View;

import app.product.model.MarketSubcategoriesItem;
import app.ui.listeners2.MarketCategoryAdapterListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int position;

    public final MarketSubcategoriesItem category;

    @Override
    public final void onClick(View view) {
        ((MarketCategoryAdapterListener) CategorySectionAdapter.categoryCallback).activity.openCategoryFragment(this.category.getIdMainCat());
    }

    public ItemClickListener(int position, MarketSubcategoriesItem category) {
        this.position = position;
        this.category = category;
    }
}
