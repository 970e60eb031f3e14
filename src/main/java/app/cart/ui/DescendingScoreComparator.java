/*
 * Comparator that puts SectionItem values in descending getQuantity() order, available through one
 * shared stateless INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.SectionItem;

public final class DescendingScoreComparator implements Comparator<SectionItem> {
    public static final DescendingScoreComparator INSTANCE = new DescendingScoreComparator();

    @Override
    public final int compare(SectionItem first, SectionItem second) {
        // The operands are swapped, so quantities 10 and 4 give -6 and 10 stays ahead.
        return second.getQuantity() - first.getQuantity();
    }
}
