/*
 * Holds a category and its row position as the listener that RestaurantAdapter passes to its store
 * rows in the third slot.
 */
package app.ui.home;

import app.model.api.CategoriesItem;

public class VerticalCategoryItem
implements RestaurantAdapter.ItemListener {
    public final CategoriesItem item;
    public final int position;

    public VerticalCategoryItem(CategoriesAdapter categoriesAdapter, CategoriesItem categoriesItem, int n) {
        this.item = categoriesItem;
        this.position = n;
    }
}
