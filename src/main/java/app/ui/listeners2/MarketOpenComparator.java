/*
 * Orders product items by isShowMore. Boolean.compare ranks false below true, so items returning
 * false sort first. A single shared INSTANCE holds no state and serves every sort.
 */
package app.ui.listeners2;

import com.melvalin.client.activity.MarketDetailsActivity;

import java.util.Comparator;

import app.product.model.ProductItem;

public final class MarketOpenComparator implements Comparator<ProductItem> {
    public static final MarketOpenComparator INSTANCE = new MarketOpenComparator();
    @Override
    public final int compare(ProductItem item1, ProductItem item2) {
        MarketDetailsActivity activity = MarketDetailsActivity.activeInstance;
        return Boolean.compare(item1.isShowMore(), item2.isShowMore());
    }
}
