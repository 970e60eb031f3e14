/*
 * Keeps a basket's products keyed by product id and recomputes its totals and deal progress each
 * time a product is added. addProduct inserts or replaces the product by id, sorts all entries by
 * ascending base price with BasketPriceComparator, and passes the sorted list and dealRule to
 * AppUtils.calculateOrderTotals. It copies the result into basketPrice and, only when dealRule is
 * set, into dealState. dealRule should therefore be assigned before addProduct is called, or the
 * deal fields stay at their defaults.
 */
package app.product.basket;

import app.product.model.ProductDeal;
import app.product.model.ProductItem;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BasketDealState {
    /**
     * While this stays null, addProduct leaves every dealState field untouched.
     */
    public ProductDeal dealRule = null;
    public final ProductBasketPrice basketPrice = new ProductBasketPrice();

    public final ProductBasketDeal dealState = new ProductBasketDeal();

    /**
     * Replaced on each addProduct by a LinkedHashMap whose iteration order is ascending base
     * price.
     */
    public Map<Integer, ProductItem> productsById = new HashMap<>();

    public final void addProduct(ProductItem product) {
        // put replaces any product already stored under the same id, so adding the same id twice
        // keeps one entry.
        productsById.put(product.getProductId(), product);
        final List<Map.Entry<Integer, ProductItem>> entries =
            new LinkedList<>(productsById.entrySet());
        final List<ProductItem> productItems = new ArrayList<>(productsById.size());
        // Entries with equal base price keep their HashMap iteration order, because
        // Collections.sort is stable.
        Collections.sort(entries, BasketPriceComparator.INSTANCE);
        final HashMap<Integer, ProductItem> itemMap = new LinkedHashMap<>();
        for (Map.Entry<Integer, ProductItem> entry : entries) {
            itemMap.put(entry.getKey(), entry.getValue());
            productItems.add(entry.getValue());
        }

        ProductBasketPrice newPrice = AppUtils
            .calculateOrderTotals(dealRule, productItems);

        if (null != dealRule) {
            // dealRule.getQuantity() must be nonzero, since the integer divisions below throw
            // ArithmeticException on zero.
            int updatedQuantity = newPrice.quantity;
            // Total items per deal
            int dealQuantity = dealRule.getQuantity();
            // How many times can this deal be added to the basket
            int maxDeals = dealRule.getLimitPerOrder();
            // How many deals will already be in the basket
            int quantityDeals = Math.min(updatedQuantity / dealQuantity, maxDeals);

            // Example: deal quantity 3, limit 2, 7 items gives quantityDeals = min(7/3, 2) = 2,
            // isDealCompleted true, dealProgress 7*100/3 = 233 and spaceInDeal 3-7 = -4.
            dealState.dealQuantity = quantityDeals;
            dealState.totalItems = updatedQuantity;
            dealState.dealPrice = dealRule.getPrice();
            dealState.isDealCompleted = updatedQuantity >= dealQuantity;
            // Progress passes 100 and spaceInDeal goes negative once more than one deal's worth of
            // items is present.
            dealState.dealProgress = updatedQuantity * 100 / dealQuantity;
            dealState.spaceInDeal = dealQuantity - updatedQuantity;

        }

        basketPrice.quantity = newPrice.quantity;
        basketPrice.strikePrice = newPrice.strikePrice;
        basketPrice.finalPrice = newPrice.finalPrice;
        basketPrice.extraPrice = newPrice.extraPrice;
        // Swapped in last, so productsById holds the price-sorted order once the totals are
        // computed.
        productsById = itemMap;
    }
}
