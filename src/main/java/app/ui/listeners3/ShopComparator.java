/*
 * Sorts StoreLocation entries from the largest distance to the smallest, because the second
 * distance is compared with the first; Double.compare returns 0 for equal distances.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentShop;

import app.model.StoreLocation;

import java.util.Comparator;

public final class ShopComparator implements Comparator {
    public static final ShopComparator INSTANCE = new ShopComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        StoreLocation first = (StoreLocation) obj;
        StoreLocation second = (StoreLocation) obj2;
        int unsetIndex = FragmentShop.UNSET_INDEX;
        return Double.compare(second.distance, first.distance);
    }
}
