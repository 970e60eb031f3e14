/*
 * Comparator that sorts Section values by descending getEndIndex(), shared through one stateless
 * INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.Section;

public final class DescendingUnitCountComparator implements Comparator<Section> {
    public static final DescendingUnitCountComparator INSTANCE = new DescendingUnitCountComparator();

    @Override
    public final int compare(Section first, Section second) {
        // End indexes 2 and 9 give 7, so the section ending later goes first.
        return second.getEndIndex() - first.getEndIndex();
    }
}
