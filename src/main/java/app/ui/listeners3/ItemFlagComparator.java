/*
 * Sorts ScreenState items with unflagged ones first, since Boolean.compare ranks false below true;
 * items with equal flags compare as 0 and keep their order in a stable sort.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.ScreenState;

public final class ItemFlagComparator implements Comparator {
    public static final ItemFlagComparator INSTANCE = new ItemFlagComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        ScreenState first = (ScreenState) o1;
        ScreenState second = (ScreenState) o2;
        return Boolean.compare(first.isFlagged, second.isFlagged);
    }
}
