/*
 * Sorts ScreenState values by descending currentPage: compare(2, 5) returns 5 - 2 = 3, placing
 * page 5 ahead of page 2. One stateless shared instance is used.
 */
package app.ui.listeners2;

import app.model.ScreenState;

import java.util.Comparator;

public final class RestaurantRatingDescComparator implements Comparator<ScreenState> {
    public static final RestaurantRatingDescComparator instance = new RestaurantRatingDescComparator();
    @Override
    public final int compare(final ScreenState thiz, final ScreenState other) {
        return other.currentPage - thiz.currentPage;
    }
}
