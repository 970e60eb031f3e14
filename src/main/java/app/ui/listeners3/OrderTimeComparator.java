/*
 * Sorts Notice values by width, largest first.
 */
package app.ui.listeners3;

import app.model.Notice;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Comparator;

public final class OrderTimeComparator implements Comparator {
    public static final OrderTimeComparator INSTANCE = new OrderTimeComparator();

    @Override
    public final int compare(Object a, Object b) {
        Notice r1 = (Notice) a;
        Notice r2 = (Notice) b;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        // Widths 10 and 40 give 30, so the width-10 notice sorts after the width-40 one.
        return r2.getWidth() - r1.getWidth();
    }
}
