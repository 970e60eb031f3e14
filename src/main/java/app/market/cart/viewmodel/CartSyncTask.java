/*
 * Writes every product in the cart store's productsById map into the local cart database for the
 * view model's market, after checking that each item may be ordered. For each entry the task reads
 * the shared CartViewModel fields (market, gson, repository, loggedIn, cartId). For items without
 * a deal it then checks option selections and market status, and finally deletes, updates or
 * inserts the matching row. A failed check posts a denial on the events LiveData and ends the
 * loop; otherwise one Updated event with the processed items is posted at the end. All results go
 * out through postValue, which LiveData accepts from any thread.
 */
package app.market.cart.viewmodel;

import android.content.Context;
import android.database.Cursor;

import com.melvalin.client.R;

import app.localized.LocalizedName;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductFeatures;
import app.product.model.ProductSize;
import app.product.model.ProductColor;
import app.product.model.ProductItem;
import app.product.model.FeatureItemsItem;
import app.product.model2.ProductAction;
import app.product.model2.ProductVariation;
import app.util.FeatureFlags;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CartSyncTask implements Runnable {
    public final CartViewModel viewModel;
    public final Context context;

    public CartSyncTask(CartViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Items checked and written before a denial stay in the database, and no Updated event follows
     * them. With an empty map nothing is written and nothing is posted, because shouldNotify
     * starts false.
     */
    @Override
    public final void run() {
        CartViewModel viewModel = this.viewModel;
        Context context = this.context;

        // Only entries that passed every check and were written are added, so on a denial this
        // list is dropped unposted.
        List<ProductItem> updatedProducts = new ArrayList<>(viewModel.cartStore.getValue().productsById.size());
        boolean shouldNotify = false;

        for (Map.Entry<Integer, ProductItem> entry : viewModel.cartStore.getValue().productsById.entrySet()) {
            ProductItem item = entry.getValue();
            String marketId = String.valueOf(viewModel.market.getId());
            String productId = String.valueOf(item.getProductId());
            String qty = String.valueOf(item.getValueQty());
            String marketJson = viewModel.gson.toJson(viewModel.market);
            boolean itemHasDeal = item.hasDeal();
            // These three filter strings pick out the exact variant row and are shared by the
            // delete, quantity lookup, update and insert calls below.
            String sizeArg = AppUtils.buildSizeFilter(item.getProductSizes());
            String colorArg = AppUtils.buildColorFilter(item.getProductColors());
            String variantArg = AppUtils.buildVariantFilter(item.getProductFeatures());
            ProductAction.MarketDenial marketDenial = null;
            // Reset on every entry, so it is still true after the loop only when the last entry
            // ran through without a denial.
            shouldNotify = true;

            // Items carrying a deal skip both the selection check and the market status check.
            if (!itemHasDeal) {
                // The first option group without a selection stops the sync
                ProductVariation variation = null;
                // Sizes are checked before colors and colors before features. For example, an item
                // with neither a size nor a color chosen yields the size prompt.
                if (item.hasSizes()) {
                    variation = new ProductVariation.Size(R.string.select_size);
                    for (ProductSize size : item.getProductSizes()) {
                        if (size.isSelected()) {
                            variation = null;
                            break;
                        }
                    }
                }
                if (variation == null && item.hasColors()) {
                    variation = new ProductVariation.Color2(R.string.select_color);
                    for (ProductColor color : item.getProductColors()) {
                        if (color.isSelected()) {
                            variation = null;
                            break;
                        }
                    }
                }
                // Each feature group gets its own prompt carrying the group's name. f stays
                // non-null only when no item in that group is selected, and the first such group
                // is reported.
                if (variation == null && item.hasFeatures()) {
                    for (ProductFeatures features : item.getProductFeatures()) {
                        LocalizedName name = features.getName();
                        ProductVariation f = new ProductVariation.Feature(R.string.select, name);
                        for (FeatureItemsItem featureItem : features.getFeatureItems()) {
                            if (featureItem.isSelected()) {
                                f = null;
                                break;
                            }
                        }
                        if (f != null) {
                            variation = f;
                            break;
                        }
                    }
                }
                if (variation != null) {
                    viewModel.events.postValue(new ProductAction.VariationDenial(variation));
                    shouldNotify = false;
                    break;
                }
            }

            if (!itemHasDeal) {
                MarketDetailResponse market = viewModel.market;
                int status = market.getStatusValue();
                LocalizedName name = market.getName();

                // Only status values 1, 2 and 3 can produce a denial, and any other value lets the
                // item through. Value 2 always denies with the is_busy text, 3 with the
                // will-be-soon text, and 1 only when the schedule condition below holds.
                if (status == 1) {
                    // With useScheduleRules set, the global open and accepting-orders flags
                    // decide; without it, the item's own scheduled-order flags decide. In either
                    // case a single false flag is enough to deny.
                    if (FeatureFlags.useScheduleRules
                            && (!FeatureFlags.isMarketOpen || !FeatureFlags.isMarketAcceptingOrders)
                            || !FeatureFlags.useScheduleRules
                            && (!item.getSupportScheduleOrder() || !item.isCanReceiveScheduleOrder())) {
                        marketDenial = new ProductAction.MarketDenial(name, R.string.is_close,
                                R.string.You_can_choose_another_market_in_the_app);
                    }
                } else if (status != 2) {
                    if (status == 3) {
                        marketDenial = new ProductAction.MarketDenial(name, R.string.will_be_soon_in_Haat,
                                R.string.You_can_choose_another_market_in_the_app);
                    }
                } else {
                    marketDenial = new ProductAction.MarketDenial(name, R.string.is_busy,
                            R.string.You_can_choose_another_market_in_the_app);
                }
                if (marketDenial != null) {
                    viewModel.events.postValue(marketDenial);
                    shouldNotify = false;
                    break;
                }
            }

            // A quantity below one removes the row. Items with variants are deleted using their
            // size, color and variant filters, others by market and product id only.
            if (item.getValueQty() < 1) {
                if (item.hasVariants()) {
                    viewModel.repository.deleteMarketItem(marketId, productId, sizeArg, colorArg, variantArg);
                } else {
                    String mId = String.valueOf(viewModel.market.getId());
                    String pId = String.valueOf(item.getProductId());
                    viewModel.repository.deleteMarketItemByProduct(mId, pId);
                }
            } else {
                // The stored quantity is the first column of the last row read; with no row it
                // stays 0, which leads to an insert.
                Cursor cursor = viewModel.repository.getMarketProductQty(marketId, productId, sizeArg, colorArg, variantArg);
                int existingQty = 0;
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            existingQty = cursor.getInt(0);
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (existingQty > 0) {
                    // For a guest cart, an item with variants adds the stored amount to its own,
                    // and the item object itself is changed: 2 in the item plus 3 stored writes 5.
                    // Signed-in carts and items without variants overwrite with the item's own
                    // quantity.
                    if (!viewModel.loggedIn && item.hasVariants()) {
                        item.setValueQty(item.getValueQty() + existingQty);
                        qty = String.valueOf(item.getValueQty());
                    }
                    // Serialized after that addition, so the stored JSON and the qty column agree.
                    String jsonDetails = viewModel.gson.toJson(item);
                    viewModel.repository.updateMarketItem(marketId, productId, sizeArg, colorArg,
                            variantArg, jsonDetails, qty, null, null, null);
                } else {
                    String cartItemProduct = viewModel.gson.toJson(item);
                    // A new row also records the cart id, the current currency and the whole
                    // market as JSON.
                    viewModel.repository.insertMarketItem(context, viewModel.cartId, AppUtils.currency,
                            marketId, marketJson, productId, qty, cartItemProduct, sizeArg, colorArg, variantArg);
                }
            }

            updatedProducts.add(entry.getValue());
        }

        // True here only when the map was non-empty and no entry was denied.
        if (shouldNotify) {
            viewModel.events.postValue(new ProductAction.Updated(updatedProducts));
        }
    }
}
