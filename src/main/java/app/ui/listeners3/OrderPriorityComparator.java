/*
 * Sorts OrderResFood values in descending order by position, then quantity, then size. A key is
 * skipped whenever either side holds -1.
 */
package app.ui.listeners3;

import app.model.OrderResFood;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Comparator;

public final class OrderPriorityComparator implements Comparator {
    public static final OrderPriorityComparator INSTANCE = new OrderPriorityComparator();

    @Override
    public final int compare(Object a, Object b) {
        OrderResFood p1 = (OrderResFood) a;
        OrderResFood p2 = (OrderResFood) b;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        
        // A -1 on either side skips this key; positions 2 and 5 return 5 - 2 = 3, which puts
        // position 2 after position 5.
        if (p2.position != -1 && p1.position != -1) {
            int diff = p2.position - p1.position;
            if (diff != 0) return diff;
        }
        if (p2.quantity != -1 && p1.quantity != -1) {
            int diff = p2.quantity - p1.quantity;
            if (diff != 0) return diff;
        }
        // Size is the final tie-breaker and is also ordered largest first.
        return Integer.valueOf(p2.size).intValue() - Integer.valueOf(p1.size).intValue();
    }
}
