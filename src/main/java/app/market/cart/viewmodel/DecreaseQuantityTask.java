/*
 * Lowers a cart product's quantity by one and publishes the new quantity and cart store state
 * through postValue, so it can run on a worker thread.
 */
package app.market.cart.viewmodel;

import android.util.Pair;

import app.product.model.ProductItem;
import app.product.basket.BasketDealViewModel;
import app.product.basket.BasketDealState;
import app.product.basket.ProductBasketDeal;

public final class DecreaseQuantityTask implements Runnable {
    public final CartViewModel viewModel;
    public final ProductItem product;

    public DecreaseQuantityTask(CartViewModel viewModel, ProductItem product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final void run() {
        CartViewModel viewModel = this.viewModel;
        ProductItem product = this.product;

        // Refuses when the quantity is already at or below the minimum unit, or at or below zero;
        // with minimum 1 and quantity 1 nothing changes. FALSE in the pair marks a refused
        // decrease, while IncreaseQuantityTask posts TRUE for a refused increase.
        if (product.getValueQty() <= product.getMinUnit() || product.getValueQty() <= 0) {
            viewModel.quantityChanges.postValue(new Pair<>(product, Boolean.FALSE));
        } else {
            product.setValueQty(product.getValueQty() - 1);
            viewModel.uiState.postValue(product.getQuantityInfo());
            BasketDealViewModel store = viewModel.cartStore;
            BasketDealState state = store.getValue();
            state.addProduct(product);
            // Tags the posted store state as a removal, where IncreaseQuantityTask uses ADD.
            state.dealState.actioned = ProductBasketDeal.DealAction.REMOVE;
            store.postValue(state);
        }
    }
}
