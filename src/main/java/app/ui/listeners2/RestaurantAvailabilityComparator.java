/*
 * Stateless comparator over ScreenState objects that orders them by their dirty flag, with false
 * before true, as Boolean.compare does.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantAvailabilityComparator implements Comparator {
    /**
     * One shared instance, since comparing keeps no state.
     */
    public static final RestaurantAvailabilityComparator instance = new RestaurantAvailabilityComparator();

    /**
     * Raw Comparator: passing anything other than ScreenState throws ClassCastException from the
     * casts.
     */
    public final int compare(Object first, Object second) {
        ScreenState firstState = (ScreenState) first;
        ScreenState secondState = (ScreenState) second;
        RestaurantDetailsActivity current = RestaurantDetailsActivity.instance;
        return Boolean.compare(firstState.dirty, secondState.dirty);
    }
}
