/*
 * Compares two ScreenState objects on their dirty flag with Boolean.compare, placing false before
 * true; arguments of any other type fail the cast.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class PinnedItemComparator implements Comparator {
    public static final PinnedItemComparator INSTANCE = new PinnedItemComparator();

    public PinnedItemComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj).dirty, ((ScreenState) obj2).dirty);
    }
}
