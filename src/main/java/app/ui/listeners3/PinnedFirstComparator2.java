/*
 * Compares screen states on pinned alone, treating false as smaller than true. Pinned states end
 * up after unpinned ones in ascending order.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class PinnedFirstComparator2 implements Comparator {

    public static final PinnedFirstComparator2 INSTANCE = new PinnedFirstComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ScreenState first = (ScreenState) obj;
        ScreenState second = (ScreenState) obj2;
        return Boolean.compare(first.pinned, second.pinned);
    }
}
