/*
 * Orders ScreenState values by currentPage, highest first: pages 5 and 2 give 2 - 5 = -3, so 5
 * sorts first. The single shared instance holds no state.
 */
package app.ui.listeners2;

import app.model.ScreenState;

import java.util.Comparator;

public final class RestaurantRatingComparator2 implements Comparator<ScreenState> {
    public static final RestaurantRatingComparator2 instance = new RestaurantRatingComparator2();

    @Override
    public final int compare(ScreenState first, ScreenState second) {
        return second.currentPage - first.currentPage;
    }
}
