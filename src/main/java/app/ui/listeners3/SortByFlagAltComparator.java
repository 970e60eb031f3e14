/*
 * Singleton comparator over ScreenState that puts entries with enabled true first, by comparing
 * the second argument's flag against the first's.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class SortByFlagAltComparator implements Comparator {
    public static final SortByFlagAltComparator INSTANCE = new SortByFlagAltComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj2).enabled, ((ScreenState) obj).enabled);
    }
}
