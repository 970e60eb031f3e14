/*
 * Collapses a category on tap. Each row that shares the tapped category's id is hidden again, its
 * show-less control is turned off and its show-more control turned back on, then the adapter
 * redraws the rows that changed. Unlike ShowMoreClick, it logs no analytics.
 */
package app.ui.home;

import android.view.View;

import app.model.api.CategoriesItem;

public final class ToggleSelectionClick
implements View.OnClickListener {
    public final CategoriesAdapter adapter;
    public final CategoriesItem item;

    public ToggleSelectionClick(CategoriesAdapter categoriesAdapter, CategoriesItem categoriesItem) {
        this.adapter = categoriesAdapter;
        this.item = categoriesItem;
    }

    @Override
    public final void onClick(View view) {
        CategoriesAdapter categoriesAdapter = this.adapter;
        CategoriesItem categoriesItem = this.item;
        int n = -1;
        int n2 = -1;
        // Collapse the rows of the same category and swap the show-less row for the show-more row
        for (int i = 0; i < categoriesAdapter.items.size(); ++i) {
            CategoriesItem other = categoriesAdapter.items.get(i);
            // Rows with id 0 are skipped. n and n2 end up holding the last index where a show-less
            // or a show-more row was found.
            if (other.getId() == 0 || other.getId() != categoriesItem.getId()) continue;
            if (other.isViewHideOrShow()) {
                other.setViewHide(true);
            }
            if (other.isToVisibleShowLessButton()) {
                other.setShowLessButton(false);
                n = i;
            }
            if (!other.isToVisibleShowMoreButton()) continue;
            other.setShowMoreButton(true);
            n2 = i;
        }
        // When both were found, only the rows between them are refreshed. For example, show-less
        // at 3 and show-more at 9 refresh 7 rows starting at 3. Otherwise every row is redrawn.
        if (n2 != -1 && n != -1) {
            categoriesAdapter.notifyItemRangeChanged(Math.min(n2, n), Math.abs(n - n2) + 1);
            return;
        }
        categoriesAdapter.notifyDataSetChanged();
    }
}
