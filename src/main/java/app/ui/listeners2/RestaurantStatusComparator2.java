/*
 * Raw comparator, shared through INSTANCE, that orders ScreenState objects by their status flag,
 * with false before true. Any other element type fails the cast with ClassCastException.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantStatusComparator2 implements Comparator {
    public static final RestaurantStatusComparator2 INSTANCE = new RestaurantStatusComparator2();

    @Override
    public final int compare(Object o, Object o2) {
        ScreenState first = (ScreenState) o;
        ScreenState second = (ScreenState) o2;
        RestaurantDetailsActivity activity = RestaurantDetailsActivity.instance;
        return Boolean.compare(first.status, second.status);
    }
}
