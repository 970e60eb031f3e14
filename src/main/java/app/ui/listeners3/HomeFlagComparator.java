/*
 * Orders ScreenState objects by dirty flag, false first, the same rule as FlagComparator. Passing
 * any other type throws ClassCastException.
 */
package app.ui.listeners3;

import app.model.ScreenState;
import com.melvalin.client.fragment.FragmentHome;

import java.util.Comparator;

public final class HomeFlagComparator implements Comparator {
    public static final HomeFlagComparator INSTANCE = new HomeFlagComparator();

    @Override
    public final int compare(Object first, Object second) {
        ScreenState state = (ScreenState) first;
        ScreenState other = (ScreenState) second;
        int i = FragmentHome.DEFAULT_VALUE;
        return Boolean.compare(state.dirty, other.dirty);
    }
}
