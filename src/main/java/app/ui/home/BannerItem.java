/*
 * Holds a category and its row position as the listener that BannerAdapter hands to its store
 * rows.
 */
package app.ui.home;

import app.model.api.CategoriesItem;

public class BannerItem
implements BannerAdapter.ItemListener {
    public final CategoriesItem item;
    public final int position;

    public BannerItem(CategoriesAdapter categoriesAdapter, CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }
}
