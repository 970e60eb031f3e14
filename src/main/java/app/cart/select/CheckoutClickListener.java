/*
 * Click handler that queues a DecreaseQuantityTask for the sheet's current product on the
 * CartViewModel's executor, so the change is carried out by that executor rather than inside
 * onClick.
 */
package app.cart.select;

import android.view.View;

import app.market.cart.viewmodel.CartViewModel;
import app.market.cart.viewmodel.DecreaseQuantityTask;
import app.product.model.ProductItem;

public final class CheckoutClickListener implements View.OnClickListener {
    public final ProductDetailsBottomSheet presenter;

    public CheckoutClickListener(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ProductDetailsBottomSheet presenter = this.presenter;
        CartViewModel viewModel = presenter.viewModel;
        ProductItem product = presenter.getProduct();
        viewModel.executor.execute(new DecreaseQuantityTask(viewModel, product));
    }
}
