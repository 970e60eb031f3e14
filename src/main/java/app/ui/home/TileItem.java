/*
 * Holds a category and its row position as the listener that MarketAdapter passes to its store
 * rows.
 */
package app.ui.home;

import app.model.api.CategoriesItem;

public class TileItem
implements MarketAdapter.ItemListener {
    public final CategoriesItem item;
    public final int position;

    public TileItem(CategoriesAdapter categoriesAdapter, CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }
}
