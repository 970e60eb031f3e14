/*
 * Stateless ScreenState comparator shared through INSTANCE that orders entries by their flagged
 * field.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.model.ScreenState;

import java.util.Comparator;

public final class RestaurantFlagComparator implements Comparator {
    public static final RestaurantFlagComparator INSTANCE = new RestaurantFlagComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ScreenState first = (ScreenState) obj;
        ScreenState second = (ScreenState) obj2;
        RestaurantDetailsActivity instance = RestaurantDetailsActivity.instance;
        // Unflagged entries (false) sort before flagged ones (true); equal flags compare as 0, so
        // a stable sort keeps their order.
        return Boolean.compare(first.flagged, second.flagged);
    }
}
