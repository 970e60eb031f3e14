/*
 * Shared comparator that orders store entries by rating, highest first.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.ViewAllRestaurantActivity;

import java.util.Comparator;

import app.model.StoreDetails;

public final class ShopSortComparator implements Comparator {
    public static final ShopSortComparator INSTANCE = new ShopSortComparator();

    public final int compare(Object obj1, Object obj2) {
        StoreDetails o1 = (StoreDetails) obj1;
        StoreDetails o2 = (StoreDetails) obj2;

        ViewAllRestaurantActivity activity = ViewAllRestaurantActivity.instance;

        // With ratings 4 and 2, o2 minus o1 is -2, so the rating-4 store sorts first; equal
        // ratings give 0.
        return o2.rating - o1.rating;
    }
}
