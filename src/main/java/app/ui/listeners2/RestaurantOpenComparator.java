/*
 * Stateless comparator for ScreenState objects that sorts entries with dirty false ahead of those
 * with dirty true.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantOpenComparator implements Comparator {
    /**
     * Shared singleton; the comparator holds no state.
     */
    public static final RestaurantOpenComparator instance = new RestaurantOpenComparator();

    /**
     * The casts throw ClassCastException for any other element type.
     */
    public final int compare(Object first, Object second) {
        ScreenState firstState = (ScreenState) first;
        ScreenState secondState = (ScreenState) second;
        RestaurantDetailsActivity current = RestaurantDetailsActivity.instance;
        return Boolean.compare(firstState.dirty, secondState.dirty);
    }
}
