/*
 * Handles the plus control on a cart row, with the same cart-mode and availability checks as the
 * minus control. Deals, and products that have a deal or variants, open the product sheet with a
 * CartResultHandler. A plain product is added once more through AppUtils.addToCart and the cart is
 * refreshed, unless that would go past its maximum unit, in which case a limit snackbar is shown
 * instead.
 */
package app.cart.click;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.ui.listeners3.CartResultHandler;
import app.cart.select.ProductDetailsBottomSheet;
import app.model.ProductEntry;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;
import app.snackbar.limiteditems.LimitedItemsSnackBar;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Increments quantity for cart items
 */
public final class CartQtyIncrementListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final ProductEntry cartItem;
    public final int position;
    
    public CartQtyIncrementListener(MarketCartAdapter adapter, ProductEntry cartItem, int position) {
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
        
        FragmentCart.CartAdapter cartAdapter2 = (FragmentCart.CartAdapter) adapter.listener;
        Objects.requireNonNull(cartAdapter2);
        MarketDetailResponse restInfo = cartItem.eItem;
        
        // Check if we can increment or need to show dialog
        if (cartItem.isIItem() || cartItem.oItem.hasDeal() || cartItem.oItem.hasVariants()) {
            // Show dialog for deals and for products with a deal or options
            ProductItem cartProduct = null;
            if (cartItem.isIItem()) {
                List<ProductItem> global = cartItem.iItem.getProductsInDeal();
                if (global != null && !global.isEmpty()) {
                    cartProduct = global.get(0);
                }
            } else if (cartItem.isOItem()) {
                cartProduct = cartItem.oItem;
            }
            
            ProductDetailsBottomSheet.showProductDetails(
                cartAdapter2.fragment.requireActivity(), 
                restInfo, 
                cartProduct, 
                true, 
                new CartResultHandler(cartAdapter2)
            );
        } else {
            // Increment quantity if under limit
            if (cartItem.quantity + 1 > cartItem.oItem.getMaxUnit()) {
                // Unlike the minimum case in the minus listener, setMinValidation is not called
                // here.
                LimitedItemsSnackBar.LimitedItemsBuilder builder = LimitedItemsSnackBar.builder(cartAdapter2.fragment.binding.rootView);
                builder.productsItem = cartItem.oItem;
                builder.build().show();
            } else {
                AppUtils.addToCart(
                    cartAdapter2.fragment.requireActivity(), 
                    cartItem.oItem, 
                    position, 
                    restInfo, 
                    cartAdapter2.fragment.cartPresenter, 
                    null, null, null
                );
                // The cart refresh runs right after addToCart returns.
                cartAdapter2.fragment.refreshCart(false, true);
            }
        }
    }
}
