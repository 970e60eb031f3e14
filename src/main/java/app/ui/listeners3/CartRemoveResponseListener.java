/*
 * Handles the button pressed in a dialog for one cart group row. The result arrives as a
 * DialogButton, and its ordinal picks the branch. Ordinal 1 re-enables the delete icon, deletes
 * the restaurant and its cart items through the presenter, drops the group from the adapter and
 * broadcasts a cart count refresh. Ordinal 0 only re-enables the icon.
 */
package app.ui.listeners3;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.fragment.FragmentCart;

import app.dialog.warning.DialogButton;
import app.util.ValueCallback;

public final class CartRemoveResponseListener implements ValueCallback {

    public final FragmentCart.CartAdapter.CartGroupAdapter adapter;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder holder;
    public final int position;

    public CartRemoveResponseListener(FragmentCart.CartAdapter.CartGroupAdapter adapter,
                                       FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void accept(Object t) {
        FragmentCart.CartAdapter.CartGroupAdapter a = this.adapter;
        FragmentCart.CartAdapter.CartGroupAdapter.CartRestaurantViewHolder h = this.holder;
        int pos = this.position;
        // Any value other than a DialogButton throws ClassCastException here.
        DialogButton button = (DialogButton) t;
        switch (button.ordinal()) {
            case 1:
                if (!a.cartAdapter.fragment.isAdded()) return;
                h.deleteImage.setEnabled(true);
                if (a.deals.size() > 0) {
                    if (a.deals.size() > pos) {
                        // The presenter deletions run before the local removal because both read
                        // the id from deals.get(pos), which would point at another group
                        // afterwards.
                        a.cartAdapter.fragment.cartPresenter.deleteRestaurant(
                                a.deals.get(pos).id);
                        a.cartAdapter.fragment.cartPresenter.deleteCartItemsByRestaurant(
                                a.deals.get(pos).id);
                        a.deals.remove(pos);
                        a.notifyItemRemoved(pos);
                    }
                    // A removal notice is sent only when a deal was actually removed.
                }
                // The refresh broadcast goes out on every ordinal 1 press while the fragment is
                // added, even when pos was out of range and nothing was removed.
                Intent intent = new Intent("android.intent.action.RefreshCartCount");
                LocalBroadcastManager.getInstance(a.activity).sendBroadcast(intent);
                break;
            case 0:
                if (!a.cartAdapter.fragment.isAdded()) return;
                h.deleteImage.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
