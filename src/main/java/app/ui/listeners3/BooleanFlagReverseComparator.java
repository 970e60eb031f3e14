/*
 * Puts ScreenState items whose enabled flag is true before those where it is false, by passing the
 * arguments to Boolean.compare swapped; equal flags give 0.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class BooleanFlagReverseComparator implements Comparator {
    public static final BooleanFlagReverseComparator INSTANCE = new BooleanFlagReverseComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        boolean first = ((ScreenState) obj).enabled;
        boolean second = ((ScreenState) obj2).enabled;
        return Boolean.compare(second, first);
    }
}
