/*
 * Orders ScreenState objects so that those with enabled set to true come first.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class FlaggedItemComparator implements Comparator {
    public static final FlaggedItemComparator INSTANCE = new FlaggedItemComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        ScreenState cartItemModel = (ScreenState) o1;
        // The arguments are swapped (o2 before o1), so true sorts before false: o1.enabled=true
        // and o2.enabled=false gives Boolean.compare(false, true) = -1.
        return Boolean.compare(((ScreenState) o2).enabled, cartItemModel.enabled);
    }
}
