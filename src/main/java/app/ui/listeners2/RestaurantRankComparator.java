/*
 * Stateless comparator that sorts ScreenState objects by currentPage in descending order.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantRankComparator implements Comparator {
    /**
     * Shared singleton; the comparator holds no state.
     */
    public static final RestaurantRankComparator instance = new RestaurantRankComparator();

    public final int compare(Object first, Object second) {
        ScreenState firstState = (ScreenState) first;
        ScreenState secondState = (ScreenState) second;
        RestaurantDetailsActivity current = RestaurantDetailsActivity.instance;
        // Second minus first gives descending order: pages 5 and 2 give 2 − 5 = −3, so page 5
        // sorts first.
        return secondState.currentPage - firstState.currentPage;
    }

}
