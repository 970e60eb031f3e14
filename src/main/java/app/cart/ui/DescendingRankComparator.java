/*
 * Comparator that sorts SectionItem values by descending getQuantity(), shared as one stateless
 * INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.SectionItem;

public final class DescendingRankComparator implements Comparator<SectionItem> {
    public static final DescendingRankComparator INSTANCE = new DescendingRankComparator();

    @Override
    public final int compare(SectionItem first, SectionItem second) {
        // Quantities 3 and 8 give 5, so the larger quantity sorts first.
        return second.getQuantity() - first.getQuantity();
    }
}
