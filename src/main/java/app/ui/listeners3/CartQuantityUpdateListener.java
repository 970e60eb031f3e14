/*
 * Click handler for a cart item's quantity dialog. It parses the typed quantity and sends it, with
 * the item's id, code and label, through the dialog holder's presenter. It then updates the
 * adapter row, shows a toast, refreshes the cart and broadcasts a cart-count refresh. It ends by
 * closing both the confirm dialog and the item adapter's dialog.
 */
package app.ui.listeners3;

import android.content.Intent;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

public class CartQuantityUpdateListener implements View.OnClickListener {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartDialogHolder cartDialog;
    public final String itemId;
    public final String itemCode;
    public final String itemLabel;

    public CartQuantityUpdateListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartDialogHolder cartDialog,
            String itemId, String itemCode, String itemLabel) {
        this.cartDialog = cartDialog;
        this.itemId = itemId;
        this.itemCode = itemCode;
        this.itemLabel = itemLabel;
    }

    @Override
    public void onClick(View view) {
        // Empty or non-numeric input leaves the dialog open, and nothing below runs.
        int productQty;
        try {
            productQty = Integer.valueOf(cartDialog.quantityInput.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }

        // The parsed value goes back out as a string, so typed input "007" is sent as "7"; a
        // signed input such as "-2" also parses and passes through.
        cartDialog.presenter.updateDealQtyAndAddons(cartDialog.cartItem.foodId, String.valueOf(productQty), itemId, itemCode, itemLabel);
        cartDialog.itemAdapter.updateItem(cartDialog.itemPosition, itemId, productQty, itemLabel);
        AppUtils.showToast(cartDialog.itemAdapter.activity, cartDialog.itemAdapter.activity.getResources().getString(R.string.update_cart_item));

        cartDialog.itemAdapter.groupAdapter.cartAdapter.fragment.refreshCart(false, true);
        Intent intent;
        intent = new Intent("android.intent.action.RefreshCartCount");
        intent.putExtra("isUpdateQty", true);
        // LocalBroadcastManager delivers only inside this app's process; the isUpdateQty extra
        // marks the broadcast as a quantity change.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(cartDialog.itemAdapter.activity).sendBroadcast(intent);
        cartDialog.confirmDialog.dismiss();
        cartDialog.itemAdapter.cartDialog.dismiss();
    }
}
