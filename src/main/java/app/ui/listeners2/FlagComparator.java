/*
 * Shared, stateless comparator that orders ScreenState objects by their dirty flag.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class FlagComparator implements Comparator {
    public static final FlagComparator INSTANCE = new FlagComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ScreenState screenState = (ScreenState) obj;
        ScreenState screenState2 = (ScreenState) obj2;
        RestaurantDetailsActivity activeInstance = RestaurantDetailsActivity.activeInstance;
        // Boolean.compare puts false before true, so states whose dirty flag is false sort ahead
        // of those where it is true. Equal flags return 0.
        return Boolean.compare(screenState.dirty, screenState2.dirty);

    }
}
