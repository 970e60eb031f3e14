/*
 * Shared, stateless comparator that orders ScreenState objects by currentPage, highest first.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class DescendingPageComparator implements Comparator {
    public static final DescendingPageComparator INSTANCE = new DescendingPageComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ScreenState screenState = (ScreenState) obj;
        ScreenState screenState2 = (ScreenState) obj2;
        RestaurantDetailsActivity activeInstance = RestaurantDetailsActivity.activeInstance;
        // Subtracting the first page from the second gives a descending order. Pages 2 and 5 give
        // 5 - 2 = 3, so page 5 sorts first.
        return screenState2.currentPage - screenState.currentPage;

    }
}
