/*
 * Orders ScreenState objects with enabled entries before disabled ones, by comparing the second
 * argument's flag against the first's.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class ShopItemFlagOrderComparator implements Comparator {
    public static final ShopItemFlagOrderComparator INSTANCE = new ShopItemFlagOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Boolean.compare(((ScreenState) second).enabled, ((ScreenState) first).enabled);
    }
}
