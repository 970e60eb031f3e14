/*
 * Orders SortConfig items by descending sortOrder through one shared stateless instance.
 */
package app.ui.listeners2;

import java.util.Comparator;

import app.model.SortConfig;

public final class RestaurantItemComparator implements Comparator {
    public static final RestaurantItemComparator INSTANCE = new RestaurantItemComparator();

    // Descending by sort order
    @Override
    public final int compare(Object obj, Object obj2) {
        // Reversed subtraction: for sortOrder values 5 and 2, the result is 2 - 5 = -3, so 5 sorts
        // first.
        return ((SortConfig) obj2).sortOrder - ((SortConfig) obj).sortOrder;
    }
}
