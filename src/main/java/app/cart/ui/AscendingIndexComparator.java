/*
 * Comparator that sorts SectionItem values by ascending getPosition(), shared through one
 * stateless INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.SectionItem;

public final class AscendingIndexComparator implements Comparator<SectionItem> {
    public static final AscendingIndexComparator INSTANCE = new AscendingIndexComparator();

    @Override
    public final int compare(SectionItem first, SectionItem second) {
        // Positions 2 and 5 give -3, so the first item sorts earlier.
        return first.getPosition() - second.getPosition();
    }
}
