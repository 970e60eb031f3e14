/*
 * Comparator that puts SectionItem values in ascending getPosition() order, shared as a single
 * stateless INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.SectionItem;

public final class AscendingOrderComparator implements Comparator<SectionItem> {
    public static final AscendingOrderComparator INSTANCE = new AscendingOrderComparator();

    @Override
    public final int compare(SectionItem first, SectionItem second) {
        // Positions 7 and 3 give 4, so the second item goes first.
        return first.getPosition() - second.getPosition();
    }
}
