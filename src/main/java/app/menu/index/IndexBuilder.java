/*
 * Rebuilds a lookup map from the menu's groups on whatever thread runs it. run empties the
 * supplied map, then walks every group and records the position of each product that is not a
 * show-more entry within that group's product list. Keys join the product id and the group's main
 * category id with a hyphen.
 */
package app.menu.index;

import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class IndexBuilder implements Runnable {
    public final MenuData menu;
    public final Map index;

    @Override
    public final void run() {
        MenuData menu = this.menu;
        Map index = this.index;
        List groups = menu.groups;
        // Clearing first means entries for products that have left the menu do not survive a
        // rebuild.
        index.clear();
        Iterator grpIt = groups.iterator();

        // Maps "productId-mainCategoryId" to the product's position in its group, skipping show-more entries
        while(grpIt.hasNext()) {
            MarketSubcategoriesItem group = (MarketSubcategoriesItem)grpIt.next();

            for(int offset = 0; offset < group.getProducts().size(); ++offset) {
                ProductItem product = group.getProducts().get(offset);
                if (!product.isShowMore()) {
                    // The offset also counts show-more entries, so a product after one show-more
                    // item at index 0 maps to 1, its real list index. A repeated key keeps the
                    // later offset.
                    index.put(product.getProductId() + "-" + group.getIdMainCat(), offset);
                }
            }
        }

    }

    public IndexBuilder(MenuData menu, Map index) {
        this.menu = menu;
        this.index = index;
    }
}
