/*
 * Orders ProductItems by base price, lowest first, using Double.compare. Because it is a raw
 * Comparator that casts, comparing anything other than a ProductItem throws ClassCastException.
 */
package app.cart;

import app.product.model.ProductItem;

import java.util.Comparator;

public final class PriceComparator implements Comparator
{
    public static final PriceComparator INSTANCE = new PriceComparator();

    @Override
    public int compare(Object o1, Object o2)
    {
        final ProductItem p1 = (ProductItem) o1;
        final ProductItem p2 = (ProductItem) o2;

        return Double.compare(p1.getBasePrice(), p2.getBasePrice());
    }
}
