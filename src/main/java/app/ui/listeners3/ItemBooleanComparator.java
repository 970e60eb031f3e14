/*
 * Stateless comparator over ScreenState that puts enabled entries first, because b and a are
 * swapped in the Boolean comparison.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class ItemBooleanComparator implements Comparator {
    public static final ItemBooleanComparator INSTANCE = new ItemBooleanComparator();

    @Override
    public int compare(Object lhs, Object rhs) {
        ScreenState a = (ScreenState) lhs;
        ScreenState b = (ScreenState) rhs;
        return Boolean.compare(b.enabled, a.enabled);
    }
}
