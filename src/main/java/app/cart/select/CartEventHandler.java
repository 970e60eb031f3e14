/*
 * Turns a MoreDealActions event from the deal list into changes on the bottom sheet's
 * CartViewModel. Add and Remove update the cartStore value and record the deal action.
 * MaximumLimit and MinimumLimit post the product, paired with TRUE or FALSE, to quantityChanges.
 * Nothing happens when the view model is null or when the event is any other subtype.
 */
package app.cart.select;

import android.util.Pair;

import app.deal.products.more.MoreDealActions;
import app.market.cart.viewmodel.CartViewModel;
import app.product.basket.BasketDealState;
import app.product.basket.BasketDealViewModel;
import app.product.basket.ProductBasketDeal;
import app.product.model.ProductItem;
import app.util.ValueCallback;

public final class CartEventHandler implements ValueCallback {
    public final ProductDetailsBottomSheet presenter;

    public CartEventHandler(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        // The cast throws ClassCastException if the callback receives anything other than a
        // MoreDealActions.
        MoreDealActions event = (MoreDealActions) obj;
        CartViewModel viewModel = presenter.viewModel;
        // Guards the case where the sheet's viewModel field has not been assigned; the event is
        // then dropped silently.
        if (viewModel != null) {
            if (event instanceof MoreDealActions.Add) {
                BasketDealViewModel cartStore = viewModel.cartStore;
                ProductItem product = ((MoreDealActions.Add) event).product;
                // The store's current state is changed in place and written back with setValue.
                // Add and Remove differ only in the action set on the deal.
                BasketDealState state = cartStore.getValue();
                state.addProduct(product);
                state.dealState.actioned = ProductBasketDeal.DealAction.ADD;
                cartStore.setValue(state);
            } else if (event instanceof MoreDealActions.Remove) {
                BasketDealViewModel cartStore = viewModel.cartStore;
                ProductItem product = ((MoreDealActions.Remove) event).product;
                BasketDealState state = cartStore.getValue();
                state.addProduct(product);
                state.dealState.actioned = ProductBasketDeal.DealAction.REMOVE;
                cartStore.setValue(state);
            } else if (event instanceof MoreDealActions.MaximumLimit) {
                // TRUE marks the upper limit, so observers of quantityChanges can tell which bound
                // was hit from a single pair type.
                viewModel.quantityChanges.postValue(new Pair<>(((MoreDealActions.MaximumLimit) event).product, Boolean.TRUE));
            } else if (event instanceof MoreDealActions.MinimumLimit) {
                // FALSE marks the lower limit, mirroring the TRUE posted for MaximumLimit.
                viewModel.quantityChanges.postValue(new Pair<>(((MoreDealActions.MinimumLimit) event).product, Boolean.FALSE));
            }
        }
    }
}
