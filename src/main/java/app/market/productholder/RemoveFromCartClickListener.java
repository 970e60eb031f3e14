/*
 * Handles a tap on a product's remove button. For a shown, orderable product without variants or a
 * deal, it lowers the quantity by one, or to zero when the quantity is at its minimum. It then
 * either rewrites the cart row with the new quantity, or deletes the row and broadcasts a
 * cart-count refresh. Products with variants or a deal open the details bottom sheet. The activity
 * is told the resulting quantity afterwards.
 */
package app.market.productholder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.activity.MarketDetailsActivity;

import app.db.CartDatabase;
import app.market.model.ProductChanged;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.cart.select.ProductDetailsBottomSheet;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class RemoveFromCartClickListener implements View.OnClickListener {
    public final ProductViewHolder presenter;
    public final ProductItem product;

    public RemoveFromCartClickListener(ProductViewHolder presenter, ProductItem product) {
        this.presenter = presenter;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        if (!product.isHide() && !product.isNotAvailable() && product.isAvailableNow()) {
            ProductActionListener host = presenter.listener;
            if (host != null) {
                MarketDetailsActivity activity = (MarketDetailsActivity) host;
                if (!product.hasVariants() && !product.hasDeal()) {
                    int quantity = product.getValueQty();
                    int minQty = product.getMinUnit();
                    // Only a positive minimum applies. For example, minUnit 3 with quantity 3
                    // shows the minimum notice and drops the quantity to 0, while minUnit 0 with
                    // quantity 5 just goes to 4.
                    if (minQty > 0 && quantity == minQty) {
                        // Going below the minimum quantity removes the product entirely.
                        LinearLayout llBottomView = activity.llBottomView;
                        if (llBottomView != null) {
                            LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(llBottomView);
                            builder.setMinValidation(true);
                            builder.productsItem = product;
                            builder.build().show();
                        }
                        quantity = 0;
                    } else {
                        quantity--;
                    }
                    // A product already at 0 with no minimum would reach -1 here, and then nothing
                    // is written or reported.
                    if (quantity >= 0) {
                        product.setValueQty(quantity);
                        MarketDetailResponse market = activity.selectedMarket;
                        CartDatabase cartDb = activity.database;
                        String tag = AppUtils.TAG;
                        // The row is kept only if the stored cart quantity is greater than the
                        // minimum, or greater than 1 if the minimum is smaller. For example,
                        // minUnit 3 with a stored quantity of 3 deletes the row instead of
                        // updating it.
                        int threshold = Math.max(product.getMinUnit(), 1);
                        if (AppUtils.getCartQuantity(cartDb, market.getId(), product.getProductId()) > threshold) {
                            // Rewrites the cart row with the already-lowered quantity, serializing
                            // the product's sizes, colours and features as its options.
                            AppUtils.updateCartItem(activity, product, market, null, true,
                                    AppUtils.serializeOptions(product.getProductSizes()),
                                    AppUtils.serializeOptions(product.getProductColors()),
                                    AppUtils.serializeOptions(product.getProductFeatures()), -1, null, null,
                                    null, null, product.getValueQty());
                        } else {
                            cartDb.deleteMarketItemByProduct(String.valueOf(market.getId()), String.valueOf(product.getProductId()));
                            // The in-memory quantity is zeroed too, so the change report below
                            // gives 0 for this product.
                            product.setValueQty(0);
                            // The local broadcast reaches any receiver in the app registered for
                            // this action, such as a cart-count display.
                            Intent intent = new Intent("android.intent.action.RefreshCartCount");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        }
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
