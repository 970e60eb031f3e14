/*
 * Holds the menu's category groups and option products as replaceable public lists. It also holds
 * a single-thread executor, created with each instance, so tasks submitted to it run one at a time
 * in submission order.
 */
package app.menu.index;

import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MenuData {
    public List<MarketSubcategoriesItem> groups;
    public List<ProductItem> options;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MenuData(List<MarketSubcategoriesItem> groups, List<ProductItem> options) {
        this.groups = groups;
        this.options = options;
    }
}
