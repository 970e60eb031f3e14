/*
 * Sorts Notice objects by getWidth, largest first. The first value is subtracted from the second,
 * so widths 3 and 8 put 8 first.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.Notice;

public final class OrderDateDescComparator implements Comparator {
    public static final OrderDateDescComparator INSTANCE = new OrderDateDescComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Notice) obj2).getWidth() - ((Notice) obj).getWidth();
    }
}
