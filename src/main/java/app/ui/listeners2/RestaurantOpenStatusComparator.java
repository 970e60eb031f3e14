/*
 * Shared comparator that sorts ScreenState items with dirty false ahead of dirty true.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.Comparator;

import app.model.ScreenState;

public final class RestaurantOpenStatusComparator implements Comparator {
    public static final RestaurantOpenStatusComparator INSTANCE = new RestaurantOpenStatusComparator();

    @Override
    public int compare(Object obj1, Object obj2) {
        ScreenState model1 = (ScreenState) obj1;
        ScreenState model2 = (ScreenState) obj2;
        RestaurantDetailsActivity activity = RestaurantDetailsActivity.instance;
        // Boolean.compare returns a negative value for false against true; for example, (false,
        // true) gives -1.
        return Boolean.compare(model1.dirty, model2.dirty);
    }
}
