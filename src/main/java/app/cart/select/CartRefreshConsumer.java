/*
 * Callback that receives a ProductSize and calls resetItemState on the sheet's CartViewModel. It
 * reads the product to reset from the sheet, not from the argument.
 */
package app.cart.select;

import app.product.model.ProductSize;
import app.util.ValueCallback;

public final class CartRefreshConsumer implements ValueCallback {
    public final ProductDetailsBottomSheet presenter;

    public CartRefreshConsumer(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        ProductDetailsBottomSheet presenter = this.presenter;
        ProductSize data = (ProductSize) obj;
        presenter.viewModel.resetItemState(presenter.getProduct());
    }
}
