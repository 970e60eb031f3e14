/*
 * Orders SectionItem entries by ascending position, using the difference of the two positions as
 * the result.
 */
package app.ui.listeners3;

import app.model.SectionItem;

import java.util.Comparator;

public final class OrderPositionComparator implements Comparator {
    public static final OrderPositionComparator INSTANCE = new OrderPositionComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        // Positions 5 and 2 give 3, so the item at position 2 sorts first.
        return ((SectionItem) obj).getPosition() - ((SectionItem) obj2).getPosition();
    }
}
