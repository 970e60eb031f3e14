/*
 * Stateless ScreenState comparator shared through INSTANCE that orders entries by rating.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.model.ScreenState;

import java.util.Comparator;

public final class RestaurantRatingComparator3 implements Comparator {
    public static final RestaurantRatingComparator3 INSTANCE = new RestaurantRatingComparator3();

    /**
     * Subtracting first from second puts the highest rating first; for example, ratings 4 and 2
     * give 2 - 4 = -2, so the entry rated 4 comes first.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        ScreenState first = (ScreenState) obj;
        ScreenState second = (ScreenState) obj2;
        RestaurantDetailsActivity instance = RestaurantDetailsActivity.instance;
        // Descending order
        return second.rating - first.rating;
    }
}
