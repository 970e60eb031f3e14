/*
 * Shared comparator that sorts ScreenState items by currentPage in descending order.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantRatingComparator implements Comparator {
    public static final RestaurantRatingComparator INSTANCE = new RestaurantRatingComparator();

    @Override
    public int compare(Object obj1, Object obj2) {
        ScreenState model1 = (ScreenState) obj1;
        ScreenState model2 = (ScreenState) obj2;
        RestaurantDetailsActivity activity = RestaurantDetailsActivity.instance;
        // The reversed subtraction gives descending order: values 5 and 3 give 3 - 5 = -2, so the
        // item with 5 comes first.
        return model2.currentPage - model1.currentPage;
    }
}
