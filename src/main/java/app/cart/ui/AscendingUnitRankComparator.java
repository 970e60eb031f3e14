/*
 * Comparator that sorts Section values by ascending getStartIndex(), shared as one stateless
 * INSTANCE.
 */
package app.cart.ui;

import java.util.Comparator;

import app.model.Section;

public final class AscendingUnitRankComparator implements Comparator<Section> {
    public static final AscendingUnitRankComparator INSTANCE = new AscendingUnitRankComparator();

    @Override
    public final int compare(Section first, Section second) {
        // Start indexes 0 and 4 give -4, so the first section comes first.
        return first.getStartIndex() - second.getStartIndex();
    }
}
