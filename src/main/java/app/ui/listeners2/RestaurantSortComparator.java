/*
 * Sorts screen states by currentPage, highest first, by returning item2.currentPage minus
 * item1.currentPage. For pages 2 and 5 the result is 3, so page 5 comes first.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantSortComparator implements Comparator<ScreenState> {
    public static final RestaurantSortComparator INSTANCE = new RestaurantSortComparator();
    @Override
    public final int compare(ScreenState item1, ScreenState item2) {
        RestaurantDetailsActivity screen = RestaurantDetailsActivity.activeInstance;
        return item2.currentPage - item1.currentPage;
    }
}
