/*
 * Shared comparator that orders ScreenState items by their dirty flag, placing false before true
 * as Boolean.compare does.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

/**
 * Comparator to sort ScreenState objects by their dirty state.
 */
public final class RestaurantOpenComparator2 implements Comparator {
    public static final RestaurantOpenComparator2 INSTANCE = new RestaurantOpenComparator2();

    @Override
    public int compare(Object obj1, Object obj2) {
        ScreenState item1 = (ScreenState) obj1;
        ScreenState item2 = (ScreenState) obj2;
        RestaurantDetailsActivity activity = RestaurantDetailsActivity.instance;
        // Equal flags compare as 0, so a stable sort keeps their existing order. Items are cast,
        // so any other type throws ClassCastException.
        return Boolean.compare(item1.dirty, item2.dirty);
    }
}
