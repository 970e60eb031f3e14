/*
 * Sorts screen states by currentPage in descending order, computed as item2 minus item1. Comparing
 * pages 3 and 1 gives 1 - 3 = -2, so page 3 comes first.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantRankComparator2 implements Comparator<ScreenState> {
    public static final RestaurantRankComparator2 INSTANCE = new RestaurantRankComparator2();
    @Override
    public final int compare(ScreenState item1, ScreenState item2) {
        RestaurantDetailsActivity screen = RestaurantDetailsActivity.activeInstance;
        return item2.currentPage - item1.currentPage;
    }
}
