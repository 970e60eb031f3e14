/*
 * Opens the product details bottom sheet when a cart row is tapped. The tap is ignored in cart
 * mode and for a product entry that is unavailable, hidden or not available now, while deal
 * entries always pass. The sheet gets the entry's market info, the first product of a deal or the
 * product itself, and a CartListResultCallbackAlt bound to the fragment's cart adapter.
 */
package app.cart.click;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

import app.ui.listeners3.CartListResultCallbackAlt;
import app.cart.select.ProductDetailsBottomSheet;
import app.market.marker.CategoryMarker;
import app.model.ProductEntry;
import app.product.model.MarketDetailResponse;
import app.product.model.ProductItem;

import java.util.List;
import java.util.Objects;

/**
 * Opens product dialog for cart items
 */
public class CartDialogClickListener implements View.OnClickListener {
    public final MarketCartAdapter adapter;
    public final ProductEntry cartItem;
    public final int position;

    public CartDialogClickListener(MarketCartAdapter adapter, ProductEntry cartItem, int position) {
        this.adapter = adapter;
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.cartMode) {
            return;
        }
        
        // Check if item is available
        if (cartItem.isIItem() || !cartItem.oItem.isNotAvailable() && !cartItem.oItem.isHide() && cartItem.oItem.isAvailableNow()) {
            // Open product details dialog
            CategoryMarker listener = adapter.listener;
            ProductEntry temp = cartItem;
            // The adapter's listener must be a FragmentCart.CartAdapter; a null listener gets
            // through this cast and fails at requireNonNull, and any other type fails here.
            FragmentCart.CartAdapter cartAdapter2 = (FragmentCart.CartAdapter) listener;
            Objects.requireNonNull(cartAdapter2);
            MarketDetailResponse restInfo = temp.eItem;
            
            // Stays null when a deal has no products or the entry is neither kind, and the sheet
            // is then opened with null.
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
                new CartListResultCallbackAlt(cartAdapter2)
            );
        }
    }
}
