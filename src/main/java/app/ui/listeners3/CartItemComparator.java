/*
 * Sorts Address2 entries so that selected ones come before unselected ones, by comparing the
 * second entry's flag with the first's; two entries with the same flag compare as equal.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentCart;

import app.model.Address2;

import java.util.Comparator;

public final class CartItemComparator implements Comparator {
    public static final CartItemComparator INSTANCE = new CartItemComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        boolean first = ((Address2) obj).selected;
        boolean second = ((Address2) obj2).selected;
        String tag = FragmentCart.TAG;
        return Boolean.compare(second, first);
    }
}
