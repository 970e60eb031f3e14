/*
 * Sorts android Pair objects in ascending order of the Integer in their second slot, through one
 * shared stateless instance.
 */
package app.search.section;

import android.util.Pair;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Integer) ((Pair) obj).second).compareTo((Integer) ((Pair) obj2).second);
    }
}
