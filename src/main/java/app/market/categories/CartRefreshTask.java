/*
 * Runnable that, under the lock on the view model's list, reloads saved cart quantities into its
 * products and then posts that same list as a success result.
 */
package app.market.categories;

import app.data.result.Result2;

public final class CartRefreshTask implements Runnable {
    public final CategoriesViewModel viewModel;

    public CartRefreshTask(CategoriesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void run() {
        CategoriesViewModel viewModel = this.viewModel;
        synchronized (viewModel.cartItems) {
            viewModel.syncCartQuantities();
            viewModel.resultLiveData.postValue(Result2.success(viewModel.cartItems));
        }
    }
}
