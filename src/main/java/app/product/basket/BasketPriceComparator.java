/*
 * Orders Map.Entry objects whose values are ProductItem by ascending base price, and
 * BasketDealState uses it to sort its id-to-product entries. Because it is a raw Comparator,
 * entries of any other shape fail with ClassCastException.
 */
package app.product.basket;

import app.product.model.ProductItem;

import java.util.Comparator;
import java.util.Map;

public final class BasketPriceComparator implements Comparator {
    public static final BasketPriceComparator INSTANCE = new BasketPriceComparator();

    @Override
    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry)first;
        Map.Entry secondEntry = (Map.Entry)second;
        return Double.compare(((ProductItem)firstEntry.getValue()).getBasePrice(), ((ProductItem)secondEntry.getValue()).getBasePrice());
    }
}
