/*
 * Sorts ScreenState items so those with dirty false come before those with dirty true, through the
 * single shared instance. Other types throw ClassCastException.
 */
package app.meal;

import app.model.ScreenState;

import java.util.Comparator;

public final class PFlagOrderComparator implements Comparator {
    public static final PFlagOrderComparator instance = new PFlagOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        int readThreshold = WorkingHoursActivity.CART_REQUEST_CODE;
        return Boolean.compare(((ScreenState)o1).dirty, ((ScreenState)o2).dirty);
    }
}
