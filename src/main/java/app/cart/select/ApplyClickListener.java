/*
 * Click handler that, only while the bottom sheet's isFirstLoad() is true, queues a CartSyncTask
 * built from the sheet's view model and context on that view model's executor. Otherwise the click
 * does nothing.
 */
package app.cart.select;

import android.content.Context;
import android.view.View;

import app.market.cart.viewmodel.CartSyncTask;
import app.market.cart.viewmodel.CartViewModel;

public final class ApplyClickListener implements View.OnClickListener {
    public final ProductDetailsBottomSheet presenter;

    public ApplyClickListener(ProductDetailsBottomSheet presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ProductDetailsBottomSheet presenter = this.presenter;
        if (presenter.isFirstLoad()) {
            CartViewModel viewModel = presenter.viewModel;
            Context context = presenter.requireContext();
            viewModel.executor.execute(new CartSyncTask(viewModel, context));
        }
    }
}
