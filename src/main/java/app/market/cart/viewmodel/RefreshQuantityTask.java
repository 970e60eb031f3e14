/*
 * Reloads the quantity stored in the local cart for one product variant and sets the product's
 * quantity from it. It then loads the product's deal rule and the product itself into the cart
 * store. The computed filters and the raw stored count stay on the view model's fields.
 */
package app.market.cart.viewmodel;

import android.database.Cursor;

import app.product.model.ProductDeal;
import app.product.model.ProductItem;
import app.product.basket.BasketDealViewModel;
import app.product.basket.BasketDealState;
import app.product.basket.ProductBasketDeal;
import app.util.AppUtils;

public final class RefreshQuantityTask implements Runnable {
    public final CartViewModel viewModel;
    public final ProductItem product;
    public final boolean forceUpdate;

    public RefreshQuantityTask(CartViewModel viewModel, ProductItem product, boolean forceUpdate) {
        this.viewModel = viewModel;
        this.product = product;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        CartViewModel viewModel = this.viewModel;
        ProductItem product = this.product;
        boolean forceUpdate = this.forceUpdate;

        viewModel.sizeFilter = AppUtils.buildSizeFilter(product.getProductSizes());
        viewModel.colorFilter = AppUtils.buildColorFilter(product.getProductColors());
        viewModel.variantFilter = AppUtils.buildVariantFilter(product.getProductFeatures());
        Cursor cursor = viewModel.repository.getMarketProductQty(
                String.valueOf(viewModel.market.getId()),
                String.valueOf(product.getProductId()),
                viewModel.sizeFilter,
                viewModel.colorFilter,
                viewModel.variantFilter);

        // As in CartSyncTask, the first column of the last row wins and no row means 0; the cursor
        // is closed on both paths.
        int qty = 0;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    qty = cursor.getInt(0);
                }
            } catch (Throwable th) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // cartCount keeps the raw stored amount, taken before the defaults below.
        viewModel.cartCount = qty;
        if (qty > 0) {
            viewModel.needsRefresh = false;
        }

        // A missing row becomes 1. Items with variants then ignore the stored amount, using their
        // own quantity when forceUpdate is set and 1 otherwise, and the result is raised to
        // minUnit. For example, stored 0 with no variants and minUnit 3 gives 3, and stored 4 with
        // no variants gives 4.
        if (qty == 0) {
            qty = 1;
        }
        if (forceUpdate && product.hasVariants()) {
            qty = product.getValueQty();
        } else if (product.hasVariants()) {
            qty = 1;
        }

        product.setValueQty(product.getMinUnit() > qty ? product.getMinUnit() : qty);
        viewModel.uiState.postValue(product.getQuantityInfo());

        BasketDealViewModel cartStore = viewModel.cartStore;
        ProductDeal deal = product.getProductDeal();
        BasketDealState state = cartStore.getValue();
        // dealRule is always overwritten, even with null, but the minimum and the limit change
        // only when a deal exists. A product without a deal therefore leaves the earlier values in
        // place.
        state.dealRule = deal;
        if (deal != null) {
            state.dealState.minimumProducts = deal.getQuantity();
            state.dealState.maxDeals = deal.getLimitPerOrder();
        }
        BasketDealState state2 = cartStore.getValue();
        state2.addProduct(product);
        // NONE marks the posted state as neither an increase nor a decrease.
        state2.dealState.actioned = ProductBasketDeal.DealAction.NONE;
        cartStore.postValue(state2);
    }
}
