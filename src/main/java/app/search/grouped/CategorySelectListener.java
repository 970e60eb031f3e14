/*
 * Serves as the one shared callback for the recommended-category grid: a selection casts
 * CategorySectionAdapter.productCallback to MarketActionListener and opens the category fragment
 * for the selected id, ignoring the position.
 */
package app.search.grouped;

import app.ui.listeners2.MarketActionListener;

public final class CategorySelectListener implements CategoryAdapter.CategoryCallback {
    public static final CategorySelectListener INSTANCE = new CategorySelectListener();

    @Override
    public final void onSelected(int position, int sectionIdx) {
        ((MarketActionListener) CategorySectionAdapter.productCallback).getActivity().openCategoryFragment(sectionIdx);
    }
}
