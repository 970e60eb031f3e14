/*
 * Orders ScreenState objects with dirty set to false first, through one shared stateless instance.
 */
package app.ui.listeners3;

import app.model.ScreenState;

import java.util.Comparator;

public final class ShopItemPComparator implements Comparator {
    public static final ShopItemPComparator INSTANCE = new ShopItemPComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Boolean.compare(((ScreenState) first).dirty, ((ScreenState) second).dirty);
    }
}
