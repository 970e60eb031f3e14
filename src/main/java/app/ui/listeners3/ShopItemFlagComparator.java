/*
 * Orders ScreenState objects with enabled ones first, because swapping the arguments reverses
 * Boolean's false-before-true order.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class ShopItemFlagComparator implements Comparator {
    public static final ShopItemFlagComparator INSTANCE = new ShopItemFlagComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Boolean.compare(((ScreenState) second).enabled, ((ScreenState) first).enabled);
    }
}
