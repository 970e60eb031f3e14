/*
 * Sorts Notice objects by getPriority in ascending order. Priorities 2 and 7 give 2 - 7 = -5, so 2
 * sorts before 7.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.Notice;

public final class OrderDistanceAscComparator implements Comparator {
    public static final OrderDistanceAscComparator INSTANCE = new OrderDistanceAscComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Notice) obj).getPriority() - ((Notice) obj2).getPriority();
    }
}
