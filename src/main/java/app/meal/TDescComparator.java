/*
 * Sorts ScreenState objects by currentPage, highest first. For pages 3 and 5, compare returns 5 −
 * 3 = 2, which places page 5 ahead of page 3.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

public final class TDescComparator implements Comparator {
    public static final TDescComparator instance = new TDescComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int readThreshold = WorkingHoursActivity.CART_REQUEST_CODE;
        return ((ScreenState)o2).currentPage - ((ScreenState)o1).currentPage;
    }
}
