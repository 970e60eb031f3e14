/*
 * Reacts to a choice in a warning dialog: for the button whose ordinal is 1, it clears the cart
 * tables and then sends an in-app broadcast asking for the cart count to be refreshed.
 */
package app.ui.listeners3;

import android.content.Intent;

import com.melvalin.client.fragment.FragmentCart;

import app.db.CartDatabase;
import app.dialog.warning.DialogButton;
import app.util.ValueCallback;

public final class CartStateListener implements ValueCallback {
    public final FragmentCart fragment;

    public CartStateListener(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object arg) {
        FragmentCart fragment = this.fragment;
        DialogButton button = (DialogButton) arg;
        if (button.ordinal() == 1) {
            CartDatabase cartDatabase = fragment.cartPresenter;
            // cartPresenter may be null; then only the broadcast is sent.
            if (cartDatabase != null) {
                cartDatabase.clearCartTables();
            }
            // requireActivity throws when the fragment is detached, so the broadcast is sent only
            // while it is added.
            if (fragment.isAdded()) {
                Intent intent = new Intent("android.intent.action.RefreshCartCount");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.requireActivity()).sendBroadcast(intent);
            }
        }
    }
}
