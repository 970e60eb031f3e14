/*
 * Raises a cart product's quantity by one, up to its maximum unit, and posts the result.
 */
package app.market.cart.viewmodel;

import android.util.Pair;

import app.product.model.ProductItem;
import app.product.basket.BasketDealViewModel;
import app.product.basket.BasketDealState;
import app.product.basket.ProductBasketDeal;

public final class IncreaseQuantityTask implements Runnable {
    public final CartViewModel viewModel;
    public final ProductItem product;

    public IncreaseQuantityTask(CartViewModel viewModel, ProductItem product) {
        this.viewModel = viewModel;
        this.product = product;
    }

    @Override
    public final void run() {
        CartViewModel viewModel = this.viewModel;
        ProductItem product = this.product;

        // The test is strictly below the maximum: with maximum 5, a quantity of 4 becomes 5, and a
        // quantity of 5 is refused with TRUE in quantityChanges.
        if (product.getValueQty() < product.getMaxUnit()) {
            product.setValueQty(product.getValueQty() + 1);
            viewModel.uiState.postValue(product.getQuantityInfo());
            BasketDealViewModel store = viewModel.cartStore;
            BasketDealState state = store.getValue();
            state.addProduct(product);
            // Marks the posted state as an increase; RefreshQuantityTask and resetItemState use
            // NONE instead.
            state.dealState.actioned = ProductBasketDeal.DealAction.ADD;
            store.postValue(state);
        } else {
            viewModel.quantityChanges.postValue(new Pair<>(product, Boolean.TRUE));
        }
    }
}
