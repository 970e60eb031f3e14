package app.ui.listeners2;

import app.model.ScreenState;

import java.util.Comparator;

/**
 * Orders items whose flag is unset before those whose flag is set.
 */
public final class RestaurantStatusComparator implements Comparator
{
    public static final RestaurantStatusComparator INSTANCE = new RestaurantStatusComparator();
    @Override
    public final int compare(Object state1, Object state2)
    {
        // false sorts before true. Equal flags return 0, so a stable sort keeps their order. Any
        // non-ScreenState argument throws ClassCastException.
        return Boolean.compare(((ScreenState) state1).dirty , ((ScreenState) state2).dirty);
    }
}
