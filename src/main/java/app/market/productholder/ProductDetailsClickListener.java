/*
 * Opens the product details bottom sheet on tap for products that are shown and available now,
 * using the hosting activity's market and product-change callback.
 */
package app.market.productholder;

import android.view.View;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.product.model.ProductItem;
import app.cart.select.ProductDetailsBottomSheet;

public final class ProductDetailsClickListener implements View.OnClickListener {
    public final ProductViewHolder presenter;
    public final ProductItem product;

    public ProductDetailsClickListener(ProductViewHolder presenter, ProductItem product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if (!product.isHide() && !product.isNotAvailable() && product.isAvailableNow()) {
            ProductActionListener host = presenter.listener;
            if (host != null) {
                // The host must be a MarketDetailsActivity, or this cast throws
                // ClassCastException; a null host ignores the tap.
                MarketDetailsActivity activity = (MarketDetailsActivity) host;
                ProductDetailsBottomSheet.showProductDetails(activity, activity.selectedMarket, product, false, activity.productChangeCallback);
            }
        }
    }
}
