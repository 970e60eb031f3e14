/*
 * Comparator that puts available products first and, among those, the ones available now.
 */
package app.market.categories;

import app.product.model.ProductItem;

import java.util.Comparator;

public final class OrderItemComparator implements Comparator {
    public static final OrderItemComparator INSTANCE = new OrderItemComparator();

    public final int compare(Object first, Object second) {
        int result = 0;
        if ((first != null) && (second != null)) {
            // Boolean.compare puts false before true, and a null flag counts as false; if either
            // item is null the pair compares as equal.
            result = Boolean.compare(Boolean.TRUE.equals(((ProductItem) first).isNotAvailable()), Boolean.TRUE.equals(((ProductItem) second).isNotAvailable()));
            if (result == 0) {
                result = Boolean.compare(!((ProductItem) first).isAvailableNow(), !((ProductItem) second).isAvailableNow());
            }
        }
        return result;
    }
}
