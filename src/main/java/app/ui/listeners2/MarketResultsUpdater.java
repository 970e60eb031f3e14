/*
 * Applies a batch of changed product quantities to each place MarketDetailsActivity shows
 * products. It indexes the ProductChanged items by id and passes them to the current category
 * page. It then writes each quantity into matching products of every subcategory, tagging entries
 * with their category, and queues a row refresh for each id and category pair. Finally it updates
 * the search list and posts MarketDetailsRefresher. Adapter work goes through the main looper, so
 * run itself may execute on another thread.
 */
package app.ui.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.market.category.SelectionUpdater;
import app.market.model.ProductChanged;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.ProductItem;
import app.search.grouped.CategorySectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MarketResultsUpdater implements Runnable {
    public final MarketDetailsActivity activity;
    /**
     * Raw list that must hold only ProductChanged; run appends extra entries to it.
     */
    public final List items;

    public MarketResultsUpdater(MarketDetailsActivity activity, List items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        MarketDetailsActivity activity = this.activity;
        List items = this.items;

        // With duplicate ids, the later item wins in this map.
        final Map<Integer, ProductChanged> productQuantityMap = new HashMap<>();
        ProductChanged productItem;

        Iterator<ProductChanged> iterator = items.iterator();

        while (iterator.hasNext()) {
            productItem = iterator.next();

            productQuantityMap.put(productItem.id, productItem);
        }
        if (activity.categoryFragment != null)
            activity.categoryFragment.pagerAdapter.fetchFragment(activity.categoryFragment.currentPage, new SelectionUpdater(items));

        // Collects copies for products found under more than one category, each with its own
        // categoryId; they join items after the loops.
        List<ProductChanged> extraItems = new ArrayList<>(items.size());
        for (MarketSubcategoriesItem subCategory : activity.sectionList){
            for (ProductItem product : subCategory.getProducts()) {
                productItem = productQuantityMap.get(product.getProductId());
                if (productItem == null)
                    continue;
                // An entry with no categoryId takes this subcategory's main category. Once one is
                // set, each further match adds a copy, so id 42 found in categories 3 and 7 yields
                // entries 42/3 and 42/7.
                if (productItem.categoryId == null) {
                    productItem.categoryId = subCategory.getIdMainCat();
                } else {
                    // The same product in another category gets its own entry
                    ProductChanged pc = new ProductChanged(productItem.id, productItem.quantity);
                    pc.categoryId = subCategory.getIdMainCat();
                    extraItems.add(pc);
                }
                product.setValueQty(productItem.quantity);
            }
        }
        items.addAll(extraItems);

        for (ProductChanged item : (List<ProductChanged>)items) {
            // The key joins id and category with a dash, such as "42-7", matching the keys of
            // categoryIndexMap.
            String key = item.id + "-" + item.categoryId;
            Integer position = activity.categoryIndexMap.get(key);
            CategorySectionAdapter.SubCategoryAdapter subCategoryAdapter = activity.productAdapter.nestedAdapters.get(item.categoryId);
            // A row is refreshed only when both its position and that category's nested adapter
            // exist.
            if (position != null && subCategoryAdapter != null) {
                new Handler(Looper.getMainLooper()).post(new NotifyItemChangedRunnable(subCategoryAdapter, position));
            }
        }
        // The search list is updated in place, with no notification here.
        for (ProductItem productModel : activity.searchAdapter.getCurrentList()) {
            productItem = productQuantityMap.get(productModel.getProductId());
            if (productItem == null)
                continue;
            productModel.setValueQty(productItem.quantity);
        }
        new Handler(Looper.getMainLooper()).post(new MarketDetailsRefresher(activity));

    }
}
