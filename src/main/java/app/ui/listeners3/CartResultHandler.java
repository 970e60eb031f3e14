/*
 * Reloads the cart with refreshCart(false, true) whenever a result arrives, but only while the
 * adapter's fragment is still attached.
 */
package app.ui.listeners3;

import app.util.ValueCallback;

import com.melvalin.client.fragment.FragmentCart;

import java.util.List;

public final class CartResultHandler implements ValueCallback {
    public final FragmentCart.CartAdapter adapter;

    @Override
    public final void accept(Object res) {
        FragmentCart.CartAdapter adapter = this.adapter;
        List list = (List) res;
        // A result that arrives after the fragment is detached does nothing.
        if (adapter.fragment.isAdded()) {
            FragmentCart fragment = adapter.fragment;
            String str = FragmentCart.cartTag;
            fragment.refreshCart(false, true);
        }
    }

    public CartResultHandler(FragmentCart.CartAdapter adapter) {
        this.adapter = adapter;
    }
}
