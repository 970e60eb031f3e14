/*
 * Reads and edits the cart rows held in CartDatabase, where each row stores one product as JSON
 * along with its market id, market details, area id and currency. readCartItems opens a cursor
 * over every row and passes it to buildMarketCarts. That method groups the rows by market and
 * returns, for each market, a header entry followed by deal entries and single-product entries.
 * updateCartQuantities walks the same rows and subtracts the quantities of one cart entry from the
 * matching stored products of its market, rewriting or deleting each affected row. Exceptions in
 * both database paths are reported as non-fatal and not rethrown.
 */
package app.cart;

import android.database.Cursor;

import com.google.gson.Gson;

import app.db.CartDatabase;
import app.model.ProductEntry;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductDeal;
import app.product.model.ProductItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Utility class that groups the operations on the customer cart.
 */
public class CartUtils {

    // Should never be instantiated.
    public CartUtils() {
        throw new IllegalArgumentException(app.util.AppUtils.getUtilityInitMessage(CartUtils.class));
    }

    // Deducts the quantities of the given entry from the stored cart items
    // of its market and deletes the items that have nothing left.
    public static void updateCartQuantities(ProductEntry cartElement, CartDatabase mCartDatabase)
    {
        // The cursor spans every market, and try-with-resources closes it even when parsing or a
        // database call throws.
        try (Cursor cursor = mCartDatabase.getAllMarketItems()) {

            List<ProductItem> removedProducts = new ArrayList<>();
            // Both names start out as the same list, so a single-product entry's product is added
            // to removedProducts as well. For the other kind of entry, items is replaced by the
            // entry's own product list.
            List<ProductItem> items = removedProducts;

            // Collect the products whose quantities are deducted.
            if (cartElement.isIItem())
            {
                // The entry's iItem supplies its products through getProductsInDeal, and each of
                // them is deducted separately below.
                items = cartElement.iItem.getProductsInDeal();
            }
            else
            {
                items.add(cartElement.oItem);
            }

            // A deal without products leaves the list empty, and the cart is left as it is.
            if (!items.isEmpty()) {

                while (cursor.moveToNext())
                {
                    final String marketID =
                    cursor.getString(
                    cursor.getColumnIndexOrThrow(
                            "cartMarket_id"));

                    // Rows of other markets are skipped, and the key comparison ignores letter
                    // case.
                    if (!marketID.equalsIgnoreCase(cartElement.key)) continue;

                    final Gson gson = new Gson();

                    // Each row's product JSON is parsed into a fresh ProductItem, so setValueQty
                    // below changes only this parsed object before it is written back.
                    final ProductItem product = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_product_details")), ProductItem.class);

                    for (ProductItem item :items)
                    {
                        // Matching is by product id alone, so when several rows of the market hold
                        // the same product id, each of those rows is reduced by the entry item's
                        // quantity.
                        if (product.getProductId() == item.getProductId())
                        {
                            final int staleQTY = product.getValueQty();
                            final int recentQTY = item.getValueQty();
                            // With 5 stored and 3 in the entry, 2 are left and the row is
                            // rewritten. With 3 stored and 3 in the entry, 0 are left, and any
                            // result at or below 0 deletes the row.
                            final int updatedQTY = staleQTY - recentQTY;

                            // The formatted sizes, colours and features go to both the update and
                            // delete calls, next to the market and product ids.
                            final String sortedProductSizes = AppUtils.formatSizes(product.getProductSizes());
                            final String sortedProductColor = AppUtils.formatColors(product.getProductColors());
                            final String sortedProductFeatures = AppUtils.formatFeatures(product.getProductFeatures());

                            if (updatedQTY > 0) {

                                // Keep the item with the reduced quantity.
                                product.setValueQty(updatedQTY);

                                // The row gets the product re-serialized with the reduced
                                // quantity, and also receives that same quantity as a separate
                                // string argument.
                                mCartDatabase.updateMarketItem(cartElement.key,
                                        String.valueOf(item.getProductId()),
                                        sortedProductSizes,
                                        sortedProductColor,
                                        sortedProductFeatures,
                                        new Gson().toJson(product),
                                        String.valueOf(updatedQTY),
                                        sortedProductSizes,
                                        sortedProductColor,
                                        sortedProductFeatures);
                            }
                            else {

                                // Nothing left, remove it.
                                mCartDatabase.deleteMarketItem(String.valueOf(cartElement.key),
                                        String.valueOf(item.getProductId()),
                                        sortedProductSizes,
                                        sortedProductColor,
                                        sortedProductFeatures);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure is only reported, and rows already updated or deleted before it stay
            // that way.
            app.util.AppUtils.reportNonFatal(CartUtils.class.getCanonicalName(), e);
        }
    }

    /**
     * Reads every cart row and returns the grouped entries built by buildMarketCarts, or an empty
     * list when anything throws.
     */
    public static List<ProductEntry> readCartItems(CartDatabase mCartDatabase)
    {
        // Initialised so that the failure path returns an empty list instead of null.
        List<ProductEntry> marketCarts = new ArrayList<>();
        
        try (final Cursor cursor = mCartDatabase.getAllMarketItems()) {

            marketCarts = buildMarketCarts(cursor);
        }
        catch (Exception e) {

            app.util.AppUtils.reportNonFatal(CartUtils.class.getCanonicalName(), e);
        }

        return marketCarts;

    }

    // Groups the cart rows by market and bundles the products of a deal
    // into deal entries where the quantities reach the deal's quantity.
    public static List<ProductEntry> buildMarketCarts(Cursor cursor) {

        // A null cursor yields an immutable empty list, so callers must not add to the result in
        // that case.
        if (cursor == null) {
            return Collections.emptyList();
        }

        final List<ProductEntry> marketCarts = new ArrayList<>();
        final Gson gson = new Gson();
        // All three maps are keyed by market id. They hold the last market details seen, the
        // products in row order, and the area, currency and row count. Because they are HashMaps,
        // they set the order of markets in the result, not the row order.
        final Map<Integer, MarketDetailResponse> mapMarket = new HashMap<>();
        final Map<Integer, List<ProductItem>> mapProducts = new HashMap<>();
        final Map<Integer, MarketExtraDetails> mapExtra = new HashMap<>();

        // This loop iterates over all rows in the cursor once.
        // It groups items under one MarketID.
        while (cursor.moveToNext()) {
            @SuppressWarnings("ConstantConditions")
            Integer marketId = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_id")));
            final String marketAreaId = cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_area_id"));
            final String currencyISO = cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_area_currency"));
            final String StringJsonMarketDetail = cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_details"));
            final String StringJsonProductList = cursor.getString(cursor.getColumnIndexOrThrow("cartMarket_product_details"));

            final MarketDetailResponse marketDetailResponse = gson.fromJson(StringJsonMarketDetail, MarketDetailResponse.class);

            // Later rows of the same market overwrite the stored market details.
            mapMarket.put(marketId, marketDetailResponse);

            final ProductItem productItems = gson.fromJson(StringJsonProductList, ProductItem.class);

            List<ProductItem> productItemList = mapProducts.get(marketId);

            if (productItemList == null) {

                productItemList = new ArrayList<>();

            }

            productItemList.add(productItems);

            mapProducts.put(marketId, productItemList);

            MarketExtraDetails marketExtraDetails = mapExtra.get(marketId);

            if (marketExtraDetails == null) {

                // The count starts at 1 on a market's first row and grows by 1 for each further
                // row. It therefore counts rows, not distinct product ids, so three rows for
                // market 7 give 3.
                marketExtraDetails = new MarketExtraDetails(marketId, marketAreaId, currencyISO, 1);

            } else {

                marketExtraDetails.totalUniqueSKU = marketExtraDetails.totalUniqueSKU + 1;
            }

            mapExtra.put(marketId, marketExtraDetails);
        }

        // Each market contributes one header entry built from its details, then its deal entries,
        // then its single products.
        for (Map.Entry<Integer, MarketDetailResponse> entry : mapMarket.entrySet()) {

            final Integer key = entry.getKey();
            final MarketDetailResponse details = entry.getValue();

            MarketExtraDetails extraDetails = mapExtra.get(key);

            final List<ProductItem> items = mapProducts.get(key);

            final ProductEntry marketBucket = new ProductEntry(details);

            // The same MarketExtraDetails instance is passed to the header and to every product
            // entry of the market.
            marketBucket.fromRemote(extraDetails);

            marketCarts.add(marketBucket);

            List<ProductEntry> productBuckets = Collections.emptyList();

            if (items != null) {

                //noinspection ConstantConditions
                productBuckets = new ArrayList<>(items.size());

                final List<ProductDeal> productDeals = new ArrayList<>(items.size());

                List<ProductItem> items1 = new ArrayList<>(items.size());

                List<ProductItem> dealCategoryProducts = new ArrayList<>(items.size());

                Set<Integer> dealKeys = new HashSet<>();

                // Products with a deal go into dealCategoryProducts, with their deal id collected
                // in dealKeys. The rest start the list of single items.
                for (ProductItem item : items) {

                    if (item.getProductDeal() != null) {

                        dealCategoryProducts.add(item);

                        dealKeys.add(item.getProductDeal().getDealId());

                    } else {

                        items1.add(item);
                    }
                }

                Map<Integer, List<ProductItem>> mappedItems = new HashMap<>();

                for (ProductItem item : dealCategoryProducts) {

                    final ProductDeal productDeal = item.getProductDeal();

                    if (productDeal != null) {

                        final Integer keyDeal = productDeal.getDealId();

                        if (!mappedItems.containsKey(keyDeal)) {
                            mappedItems.put(keyDeal, new ArrayList<>());
                        }

                        mappedItems.get(keyDeal).add(item);
                    }
                }

                // dealKeys is a HashSet, so deals are formed in hash order. Each deal draws only
                // on its own products, so only the order of the resulting entries depends on this.
                for (Integer dealId : dealKeys) {

                    final List<ProductItem> setForDeal = mappedItems.get(dealId);

                    // Ensure setForDeal is sorted by unit price in ascending order
                    if (setForDeal != null) {
                        // Sorting in place, cheapest first, makes the rounds below fill each deal
                        // from the lowest base prices.
                        Collections.sort(setForDeal, PriceComparator.INSTANCE);
                    }

                    //noinspection ConstantConditions
                    final ProductDeal forDeal = setForDeal != null ? setForDeal.get(0).getProductDeal() : null;

                    if (forDeal == null) {

                        continue;
                    }

                    final int requiredQTYForDeal = forDeal.getQuantity();
                    // This is the most units the deal may absorb in one order, so a 3-unit deal
                    // with a limit of 2 allows 6.
                    final int maximumQuantityPerOrder = forDeal.getLimitPerOrder() * requiredQTYForDeal;

                    int totalOHQTY = 0;

                    for (ProductItem item : setForDeal) {

                        totalOHQTY += item.getValueQty();
                    }

                    // With fewer units than one deal needs, every product of this deal stays a
                    // single item with its quantity unchanged.
                    if (totalOHQTY < requiredQTYForDeal) {

                        items1.addAll(setForDeal);

                        continue;
                    }

                    final int quantity;

                    if (totalOHQTY <= maximumQuantityPerOrder) {

                        // This gives the number of complete deals. With 3 needed and a limit of 2,
                        // 5 units give 5 / 3 = 1 deal, while 7 units exceed 6 and give the limit
                        // of 2.
                        quantity = totalOHQTY / requiredQTYForDeal;

                    } else {

                        quantity = forDeal.getLimitPerOrder();
                    }

                    // Each round takes the deal's quantity from the products
                    // in the sorted order above.
                    List<ProductItem> dealProducts = new ArrayList<>(maximumQuantityPerOrder);

                    // Quantity times the deal size never exceeds the total, so each round fills
                    // completely. With 3 needed, A at 2 units (cheaper) and B at 4: round 1 takes
                    // 2 of A and 1 of B, and round 2 takes 3 of B.
                    for (int round = 1; round <= quantity; round++) {

                        int quantityLeftToSelect = forDeal.getQuantity();

                        for (ProductItem item : setForDeal)
                        {
                            if (quantityLeftToSelect == 0) break;

                            final int MFA = Math.min(item.getValueQty(), quantityLeftToSelect);
                            if (MFA > 0) {

                                // Take a copy holding the selected quantity
                                // and reduce the remaining quantity.
                                dealProducts.add(item.copyWithValueQty(MFA));

                                // This lowers the quantity on the parsed products, and the
                                // leftover loop below reads that lowered quantity.
                                item.setValueQty(item.getValueQty() - MFA);

                                quantityLeftToSelect -= MFA;
                            }
                        }
                    }

                    // A product picked in several rounds appears several times in dealProducts.
                    // Grouping by id and summing merges those copies, so the example above ends
                    // with A at 2 and B at 4.
                    Map<Integer, List<ProductItem>> groupedProducts = new HashMap<>();

                    // Group the selected products by product id.
                    for (ProductItem item : dealProducts) {

                        final Integer ProductID = item.getProductId();

                        if (!groupedProducts.containsKey(ProductID)) {
                            groupedProducts.put(ProductID, new ArrayList<>());
                        }
                        groupedProducts.get(ProductID).add(item);
                    }

                    List<ProductItem> mergedItems = new ArrayList<>();

                    // Merge the quantities of each product into one item.
                    for (Map.Entry<Integer, List<ProductItem>> item2 : groupedProducts.entrySet()) {

                        ProductItem mergedItem = null;

                        for (ProductItem item : item2.getValue()) {

                            if (mergedItem == null) {

                                mergedItem = item.copyWithValueQty(item.getValueQty());

                            } else {

                                final int mergedQuantity = mergedItem.getValueQty();

                                mergedItem.setValueQty(mergedQuantity + item.getValueQty());
                            }
                        }

                        if (mergedItem != null) {

                            mergedItems.add(mergedItem);
                        }
                    }

                    // The deal entry carries the deal's terms, the merged products, the number of
                    // complete deals, and totals that AppUtils.calculateOrderTotals computes from
                    // these.
                    ProductDeal mealDealForType = new ProductDeal(dealId,
                            forDeal.getQuantity(),
                            forDeal.getPrice(),
                            forDeal.getLimitPerOrder(),
                            mergedItems,
                            quantity,
                            app.util.AppUtils.calculateOrderTotals(forDeal, mergedItems));

                    productDeals.add(mealDealForType);

                    List<ProductItem> copied = new ArrayList<>();

                    // Products with quantity left outside the deal stay as single items.
                    for (ProductItem item : setForDeal) {

                        // Units left outside the deal stay as single items with the reduced
                        // quantity, so 7 units in a 3-unit deal with a limit of 2 leave 1 single
                        // unit.
                        if (item.getValueQty() <= 0) {

                            continue;
                        }

                        ProductItem copy = item.copy();

                        copied.add(copy);
                    }

                    items1.addAll(copied);
                }

                // Within a market, deal entries come before single items, and each one gets the
                // market details in eItem.
                for (ProductDeal deal : productDeals) {

                    final ProductEntry productEntry = new ProductEntry(deal);

                    productEntry.fromRemote(extraDetails);

                    productEntry.eItem = details;

                    productBuckets.add(productEntry);
                }

                for (ProductItem item : items1) {

                    final ProductEntry productEntry = new ProductEntry(item);

                    productEntry.fromRemote(extraDetails);

                    productEntry.eItem = details;

                    productBuckets.add(productEntry);
                }
            }

            marketCarts.addAll(productBuckets);
        }

        return marketCarts;
    }
}
