package app.market.productholder;

import android.view.View;
import android.widget.LinearLayout;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.market.model.ProductQuantity;
import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.cart.select.ProductDetailsBottomSheet;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Adds one unit on click. Blocked, sold-out or inactive products and a null host are ignored. The
 * host must be a MarketDetailsActivity, or the cast throws.
 */
public final class AddToCartClickListener implements View.OnClickListener {
    public final ProductViewHolder presenter;
    public final ProductItem product;

    public AddToCartClickListener(ProductViewHolder presenter, ProductItem product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if (!product.isBlocked() && !product.isSoldOut() && product.isActive()) {
            ProductActionListener host = presenter.host;
            if (host != null) {
                MarketDetailsActivity activity = (MarketDetailsActivity) host;
                // Products with customization or required choices open the details sheet instead,
                // since one tap cannot pick options.
                if (!product.isCustomizable() && !product.hasRequiredChoices()) {
                    // Example: with a max of 5 and 5 already chosen, 6 > 5 shows the notice and
                    // adds nothing.
                    if (product.getValueQty() + 1 > product.getMaxQty()) {
                        // The maximum quantity would be exceeded: show the limit notice instead.
                        LinearLayout llBottomView = activity.llBottomView;
                        if (llBottomView != null) {
                            LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(llBottomView);
                            builder.productsItem = product;
                            builder.build().show();
                        }
                    } else {
                        AppUtils.addToCart(activity, product, -1, activity.market, activity.cartDb, null, null, null);
                        // Reports the quantity read after addToCart back to the activity.
                        activity.updateQuantities(new ArrayList<>(Collections.singletonList(
                                new ProductQuantity(product.getProductId(), product.getValueQty()))));
                    }
                } else {
                    ProductDetailsBottomSheet.showProductDetails(activity, activity.market, product, false, activity.detailsCallback);
                }
            }
        }
    }
}
