/*
 * Orders SectionItem values by quantity, largest first.
 */
package app.ui.listeners3;

import app.model.SectionItem;

import java.util.Comparator;

public final class CountDescComparator implements Comparator {
    public static final CountDescComparator INSTANCE = new CountDescComparator();

    @Override
    public final int compare(Object a, Object b) {
        SectionItem i1 = (SectionItem) a;
        SectionItem i2 = (SectionItem) b;
        // Reversed subtraction: quantities 2 and 5 give 5 - 2 = 3, so the item with 2 sorts after
        // the one with 5.
        return i2.getQuantity() - i1.getQuantity();
    }
}
