/*
 * Sorts SectionItem objects by quantity, largest first. For example, with quantities 2 and 5,
 * comparing gives 5 - 2 = 3, so the 5 sorts first.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.SectionItem;

public final class ItemPriorityComparator2 implements Comparator {
    public static final ItemPriorityComparator2 INSTANCE = new ItemPriorityComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((SectionItem) obj2).getQuantity() - ((SectionItem) obj).getQuantity();
    }
}
