/*
 * Applies a typed quantity to one cart item and then closes both dialogs. It parses the input,
 * sends the quantity to the cart API and updates the row in its adapter. It then shows a
 * confirmation message, refreshes the cart fragment and broadcasts a cart-count refresh.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartSettingsRequest;

import app.util.AppUtils;

public class CartQtyUpdateListener implements View.OnClickListener {

    public final CartSettingsRequest cartItem;

    public final String productId, variantId, cartKey;

    public CartQtyUpdateListener(CartSettingsRequest cartItem, String productId, String variantId, String cartKey) {
        this.cartItem = cartItem;
        this.productId = productId;
        this.variantId = variantId;
        this.cartKey = cartKey;
    }

    @Override
    public void onClick(View view) {
        // Empty or non-numeric text leaves the dialogs open, and nothing below runs.
        int quantity;
        try {
            // Integer.valueOf accepts a leading sign, so inputs such as "0" or "-2" pass the parse
            // and go on unchanged.
            quantity = Integer.valueOf(cartItem.quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // The API receives the parsed number as text, so the input is normalised; for example,
        // "007" is sent as "7".
        cartItem.cartApi.updateFoodQtyAndAddons(cartItem.entry.foodId, String.valueOf(quantity), productId, variantId, cartKey);
        cartItem.itemAdapter.updateItem(cartItem.itemPosition, productId, quantity, cartKey);
        AppUtils.showMessage(cartItem.itemAdapter.activity, cartItem.itemAdapter.activity.getResources().getString(R.string.update_cart_item));
        cartItem.itemAdapter.groupAdapter.cartAdapter.fragment.refreshCart(false, true);
        // The isUpdateQty extra lets receivers of this local broadcast tell a quantity change from
        // other count refreshes.
        Intent intent = new Intent("android.intent.action.RefreshCartCount");
        intent.putExtra("isUpdateQty", true);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(cartItem.itemAdapter.activity).sendBroadcast(intent);
        // The confirm dialog closes first, then the item adapter's own dialog, so both are gone
        // after a successful update.
        cartItem.confirmDialog.dismiss();
        cartItem.itemAdapter.dialog.dismiss();
    }
}
