/*
 * Singleton comparator over ScreenState ordering by the dirty flag ascending, so entries with
 * dirty false come before those with dirty true.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class SortByPriorityAltComparator implements Comparator {
    public static final SortByPriorityAltComparator INSTANCE = new SortByPriorityAltComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return Boolean.compare(((ScreenState) obj).dirty, ((ScreenState) obj2).dirty);
    }
}
