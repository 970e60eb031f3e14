/*
 * Raw Comparator ordering ProductItem objects directly by ascending base price using
 * Double.compare. Unlike BasketPriceComparator, it takes items rather than map entries.
 */
package app.product.price;

import app.product.model.ProductItem;

import java.util.Comparator;

public final class PriceComparator implements Comparator {
    public static final PriceComparator INSTANCE = new PriceComparator();

    @Override
    public final int compare(Object first, Object second) {
        return Double.compare(((ProductItem) first).getBasePrice(), ((ProductItem) second).getBasePrice());
    }

}
