/*
 * Deferred task that repaints a cart row's layout white through ViewHelper, but only while the
 * cart fragment reached through the item adapter chain is still added.
 */
package app.ui.listeners3;

import android.widget.LinearLayout;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.ui.helpers.ViewHelper;

public final class CartColorRunnable implements Runnable {

    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;
    public final LinearLayout layout;

    public CartColorRunnable(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder, LinearLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void run() {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter h = this.holder;
        LinearLayout l = this.layout;
        // When the fragment is no longer added the run does nothing, so the layout keeps whatever
        // color it had.
        if (!h.groupAdapter.cartAdapter.fragment.isAdded()) return;
        ViewHelper.setLayoutBackgroundColor(h.activity, R.color.white, l);
    }
}
