/*
 * Orders Notice objects by ascending getPriority. It returns first minus second, so priorities 9
 * and 4 give 5 and 4 is placed first.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.Notice;

public final class OrderDistanceAscDuplicateComparator implements Comparator {
    public static final OrderDistanceAscDuplicateComparator INSTANCE = new OrderDistanceAscDuplicateComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Notice) obj).getPriority() - ((Notice) obj2).getPriority();
    }
}
