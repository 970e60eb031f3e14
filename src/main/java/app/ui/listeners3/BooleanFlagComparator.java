/*
 * Orders ScreenState items with enabled true ahead of false ones, because the second flag is
 * compared with the first; INSTANCE holds no state.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class BooleanFlagComparator implements Comparator {
    public static final BooleanFlagComparator INSTANCE = new BooleanFlagComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        boolean first = ((ScreenState) obj).enabled;
        boolean second = ((ScreenState) obj2).enabled;
        return Boolean.compare(second, first);
    }
}
