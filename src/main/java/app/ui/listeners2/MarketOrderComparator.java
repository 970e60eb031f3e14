/*
 * Stateless product comparator shared through INSTANCE that sorts available items ahead of
 * unavailable ones.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.product.model.ProductItem;

import java.util.Comparator;

public final class MarketOrderComparator implements Comparator {
    public static final MarketOrderComparator INSTANCE = new MarketOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ProductItem first = (ProductItem) obj;
        ProductItem second = (ProductItem) obj2;
        MarketDetailsActivity instance = MarketDetailsActivity.activeInstance;
        // Boolean.compare puts false before true, so items whose isNotAvailable is false come
        // first; ties then put items whose isAvailable is true first.
        int result = Boolean.compare(first.isNotAvailable(), second.isNotAvailable());
        return result == 0 ? Boolean.compare(!first.isAvailable(), !second.isAvailable()) : result;
    }
}
