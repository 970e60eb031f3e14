/*
 * Handles a tap on a product's add button. When the product is shown and orderable now, a product
 * without variants or a deal gets one more unit added to the cart, unless that would pass its
 * maximum. Products with variants or a deal open the details bottom sheet instead. The hosting
 * activity supplies the market, the cart database and the callbacks.
 */
package app.market.productholder;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.market.model.ProductChanged;
import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.cart.select.ProductDetailsBottomSheet;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductViewHolder presenter;
    public final ProductItem product;

    public AddToCartClickListener(ProductViewHolder presenter, ProductItem product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        // Hidden, unavailable or not-currently-available products ignore the tap entirely.
        if (!product.isHide() && !product.isNotAvailable() && product.isAvailableNow()) {
            ProductActionListener host = presenter.listener;
            if (host != null) {
                // The host must be a MarketDetailsActivity, or this cast throws
                // ClassCastException; a null host ignores the tap.
                MarketDetailsActivity activity = (MarketDetailsActivity) host;
                if (!product.hasVariants() && !product.hasDeal()) {
                    // For example, with maxUnit 5 and valueQty 5, 6 > 5 blocks the add; at
                    // valueQty 4 the add goes through.
                    if (product.getValueQty() + 1 > product.getMaxUnit()) {
                        // The maximum quantity would be exceeded: show the limit notice instead.
                        LinearLayout llBottomView = activity.llBottomView;
                        if (llBottomView != null) {
                            LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(llBottomView);
                            builder.productsItem = product;
                            builder.build().show();
                        }
                    } else {
                        AppUtils.addToCart(activity, product, -1, activity.selectedMarket, activity.database, null, null, null);
                        // Reports the product's id and its quantity as a one-element change list
                        // so the activity can refresh that product's views.
                        activity.updateProducts(new ArrayList<>(Collections.singletonList(
                                new ProductChanged(product.getProductId(), product.getValueQty()))));
                    }
                } else {
                    ProductDetailsBottomSheet.showProductDetails(activity, activity.selectedMarket, product, false, activity.productChangeCallback);
                }
            }
        }
    }
}
