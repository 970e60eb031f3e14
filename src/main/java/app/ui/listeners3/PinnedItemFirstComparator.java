/*
 * Sorts ScreenState objects so those whose dirty flag is false come ahead of those where it is
 * true; INSTANCE serves as a comparator that can be reused.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class PinnedItemFirstComparator implements Comparator {
    public static final PinnedItemFirstComparator INSTANCE = new PinnedItemFirstComparator();

    public PinnedItemFirstComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj).dirty, ((ScreenState) obj2).dirty);
    }
}
