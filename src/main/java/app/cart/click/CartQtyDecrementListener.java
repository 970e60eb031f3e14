/*
 * Handles the minus control on a cart row. After skipping cart mode and unavailable products,
 * deals above one unit and deal products above one unit open the product sheet, and other deals
 * open the item actions. A plain product above its minimum is lowered by one, saved through the
 * cart presenter, redrawn and announced with a local RefreshCartCount broadcast. At or below the
 * minimum, a snackbar appears when the minimum is above 1, and the item actions then open.
 */
package app.cart.click;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.melvalin.client.fragment.FragmentCart;

import app.ui.listeners3.CartListResultCallback;
import app.cart.select.ProductDetailsBottomSheet;
import app.model.ProductEntry;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Decrements quantity for cart items
 */
public final class CartQtyDecrementListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final ProductEntry cartItem;
    public final int position;
    
    public CartQtyDecrementListener(MarketCartAdapter adapter, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        if (adapter.cartMode) {
            return;
        }
        
        // Check if item is available
        if (!cartItem.isIItem() && (cartItem.oItem.isNotAvailable() || cartItem.oItem.isHide() || !cartItem.oItem.isAvailableNow())) {
            return;
        }
        
        ProductEntry temp = cartItem;
        FragmentCart.CartAdapter cartAdapter2 = (FragmentCart.CartAdapter) adapter.listener;
        Objects.requireNonNull(cartAdapter2);
        MarketDetailResponse restInfo = temp.eItem;
        
        // E.g. a deal with quantity 2, or a product with a deal and 3 units, opens the sheet; a
        // deal with quantity 1 goes to the item actions instead.
        if ((temp.isIItem() && temp.iItem.getQuantity().intValue() > 1) || 
            (temp.isOItem() && temp.oItem.hasDeal() && temp.oItem.getValueQty() > 1)) {
            // Deals with more than one unit are edited in the product sheet
            ProductItem cartProduct = null;
            if (temp.isIItem()) {
                List<ProductItem> global = temp.iItem.getProductsInDeal();
                if (global != null && !global.isEmpty()) {
                    cartProduct = global.get(0);
                }
            } else if (temp.isOItem()) {
                cartProduct = temp.oItem;
            }
            
            ProductDetailsBottomSheet.showProductDetails(
                cartAdapter2.fragment.requireActivity(), 
                restInfo, 
                cartProduct, 
                true, 
                new CartListResultCallback(cartAdapter2)
            );
        } else {
            // Decrement quantity
            if (temp.isIItem()) {
                cartAdapter2.showItemActions(temp, position, false);
            } else {
                int currentQty = temp.oItem.getValueQty();
                // The floor is the minimum unit but never below 1; e.g. with min 3, qty 4 drops to
                // 3 while qty 3 shows the snackbar, and with min 0, qty 1 is not lowered.
                if (currentQty > Math.max(temp.oItem.getMinUnit(), 1)) {
                    // Can decrement
                    currentQty--;
                    // The same size, color and feature strings fill both triples of
                    // updateMarketItem, so only the quantity and the product JSON change.
                    String productSize = AppUtils.sizesToString(temp.oItem.getProductSizes());
                    String productColor = AppUtils.colorsToString(temp.oItem.getProductColors());
                    String productFeature = AppUtils.featuresToString(temp.oItem.getProductFeatures());
                    
                    // The new quantity is set on the product before it is serialized below, so the
                    // JSON sent to the presenter already carries it.
                    temp.oItem.setValueQty(currentQty);
                    
                    cartAdapter2.fragment.cartPresenter.updateMarketItem(
                        String.valueOf(temp.key), 
                        String.valueOf(temp.oItem.getProductId()), 
                        productSize, 
                        productColor, 
                        productFeature, 
                        (new Gson()).toJson(temp.oItem), 
                        String.valueOf(currentQty), 
                        productSize, 
                        productColor, 
                        productFeature
                    );
                    
                    // The row is redrawn first, then the whole cart is refreshed, and then local
                    // receivers are told the count changed, with isUpdateQty set.
                    cartAdapter2.notifyItemChanged(position);
                    cartAdapter2.fragment.refreshCart(false, true);
                    
                    Intent intent = new Intent("android.intent.action.RefreshCartCount");
                    intent.putExtra("isUpdateQty", true);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(cartAdapter2.context).sendBroadcast(intent);
                } else {
                    // Show minimum validation message
                    if (temp.oItem.getMinUnit() > 1) {
                        // This is the minimum-validation form of the snackbar, built for this
                        // product and shown in the fragment's root view.
                        LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(cartAdapter2.fragment.binding.rootView);
                        builder.setMinValidation(true);
                        builder.productsItem = temp.oItem;
                        builder.build().show();
                    }
                    // The item actions open whether or not the snackbar was shown.
                    cartAdapter2.showItemActions(temp, position, false);
                }
            }
        }
    }
}
