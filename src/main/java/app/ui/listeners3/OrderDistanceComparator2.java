/*
 * Orders notices from lowest to highest priority. For priorities 6 and 2, compare returns 6 - 2 =
 * 4, so the priority-2 notice is placed first. Callers reuse the single INSTANCE.
 */
package app.ui.listeners3;

import app.model.Notice;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import java.util.Comparator;

public final class OrderDistanceComparator2 implements Comparator {

    public static final OrderDistanceComparator2 INSTANCE = new OrderDistanceComparator2();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Notice first = (Notice) obj;
        Notice second = (Notice) obj2;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        return first.getPriority() - second.getPriority();
    }
}
