/*
 * Click handler that queues an IncreaseQuantityTask for the sheet's current product on the
 * CartViewModel's executor, so the change runs there rather than inside onClick.
 */
package app.cart.select;

import android.view.View;

import app.market.cart.viewmodel.CartViewModel;
import app.market.cart.viewmodel.IncreaseQuantityTask;
import app.product.model.ProductItem;

public final class ClearClickListener implements View.OnClickListener {
    public final ProductDetailsBottomSheet presenter;

    public ClearClickListener(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ProductDetailsBottomSheet presenter = this.presenter;
        CartViewModel viewModel = presenter.viewModel;
        ProductItem product = presenter.getProduct();
        viewModel.executor.execute(new IncreaseQuantityTask(viewModel, product));
    }
}
