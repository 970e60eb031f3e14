/*
 * Singleton comparator that puts ScreenState entries with a larger currentPage first: pages 5 and
 * 2 give 2 minus 5, which is -3, so 5 sorts first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class SortByTimeDescComparator implements Comparator {
    public static final SortByTimeDescComparator INSTANCE = new SortByTimeDescComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ScreenState screenState = (ScreenState) obj;
        ScreenState otherScreenState = (ScreenState) obj2;
        return otherScreenState.currentPage - screenState.currentPage;
    }
}
