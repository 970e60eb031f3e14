/*
 * Stateless product comparator shared through INSTANCE that orders items by their availability
 * flags.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.product.model.ProductItem;

import java.util.Comparator;

public final class MarketStatusComparator implements Comparator {
    public static final MarketStatusComparator INSTANCE = new MarketStatusComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        ProductItem first = (ProductItem) obj;
        ProductItem second = (ProductItem) obj2;
        MarketDetailsActivity instance = MarketDetailsActivity.activeInstance;
        // Items with isNotAvailable false sort first, since false precedes true; if both match,
        // the item with isAvailable true comes first.
        int result = Boolean.compare(first.isNotAvailable(), second.isNotAvailable());
        return result == 0 ? Boolean.compare(!first.isAvailable(), !second.isAvailable()) : result;
    }
}
