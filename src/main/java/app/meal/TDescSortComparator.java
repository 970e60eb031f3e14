/*
 * Gives descending currentPage order for ScreenState: compare(a, b) is b.currentPage −
 * a.currentPage, so equal pages give 0 and larger pages sort earlier.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

public final class TDescSortComparator implements Comparator {
    public static final TDescSortComparator instance = new TDescSortComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int readThreshold = WorkingHoursActivity.CART_REQUEST_CODE;
        return ((ScreenState)o2).currentPage - ((ScreenState)o1).currentPage;
    }
}
