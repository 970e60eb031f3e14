/*
 * Compares OrderResFood entries with larger values first. It compares position, then quantity,
 * then size. Each step subtracts the first argument's value from the second's.
 */
package app.ui.listeners3;

import java.util.Comparator;

import app.model.OrderResFood;

public final class OrderPriorityComparator2 implements Comparator {

    public static final OrderPriorityComparator2 INSTANCE = new OrderPriorityComparator2();

    @Override
    public final int compare(Object obj, Object obj2) {
        OrderResFood orderResFood = (OrderResFood) obj2;
        OrderResFood orderResFood2 = (OrderResFood) obj;
        int i = -1;
        // -1 marks an unset value; such values are skipped
        if (!(orderResFood.position == -1 || orderResFood2.position == -1 || (i = orderResFood.position - orderResFood2.position) == 0)) {
            return i;
        }
        // Reached when either position is -1 or both positions are equal. For example, positions 3
        // and 3 fall through to quantity.
        if (!(orderResFood.quantity == -1 || orderResFood2.quantity == -1 || (i = orderResFood.quantity - orderResFood2.quantity) == 0)) {
            return i;
        }
        // Final tie-break by size, again larger first; equal sizes return 0.
        return Integer.valueOf(orderResFood.size).intValue() - Integer.valueOf(orderResFood2.size).intValue();
    }
}
