/*
 * Requests the products of a product's deal from the server and hands the response to
 * MarketProductsCallback, which fills productsResource.
 */
package app.market.cart.viewmodel;

import android.content.Context;

import app.product.model.ProductItem;
import app.data.result.Result2;
import app.util.AppUtils;

import java.util.Locale;

public final class FetchDealTask implements Runnable {
    public final CartViewModel viewModel;
    public final ProductItem product;
    public final Context context;

    public FetchDealTask(CartViewModel viewModel, ProductItem product, Context context) {
        this.viewModel = viewModel;
        this.product = product;
        this.context = context;
    }

    @Override
    public final void run() {
        CartViewModel viewModel = this.viewModel;
        ProductItem product = this.product;
        Context context = this.context;

        // Only deal products without variants are fetched; any other product gets null on
        // productsResource at once.
        if (product.hasDeal() && !product.hasVariants()) {
            // Posted before the request, so productsResource holds the idle result until the
            // callback replaces it.
            viewModel.productsResource.postValue(Result2.idleResult());
            // For example, market 7, product 42 and deal 3 give api/markets/7/products/42/deals/3,
            // appended to the base URL.
            String url = AppUtils.baseUrl + String.format(Locale.US, "api/markets/%s/products/%s/deals/%s",
                    viewModel.market.getId(), product.getProductId(), product.getProductDeal().getDealId());
            viewModel.api.getCart(url,
                            AppUtils.getTokenHeader(context),
                            AppUtils.getTokenHeader(context))
                    .enqueue(new MarketProductsCallback(viewModel));
        } else {
            viewModel.productsResource.postValue(null);
        }
    }
}
