/*
 * Briefly highlights a cart item row: it tints the row with the light primary color, then
 * schedules a CartColorRunnable for the same row 200 ms later.
 */
package app.ui.listeners3;

import android.os.Handler;
import android.widget.LinearLayout;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

public final class CartItemHighlightRunnable implements Runnable {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;

    public final LinearLayout layout;

    public CartItemHighlightRunnable(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter, LinearLayout linearLayout) {
        this.holder = itemAdapter;
        this.layout = linearLayout;
    }

    @Override
    public final void run() {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter = this.holder;
        LinearLayout linearLayout = this.layout;
        // Once the cart fragment is no longer added, the whole step is skipped, so no color is set
        // and nothing is scheduled.
        if (itemAdapter.groupAdapter.cartAdapter.fragment.isAdded()) {
            linearLayout.setBackgroundColor(itemAdapter.activity.getResources().getColor(R.color.colorPrimary_light));
            // A Handler made with no arguments uses the current thread's looper, so the follow-up
            // runs on the thread that ran this one.
            new Handler().postDelayed(new CartColorRunnable(itemAdapter, linearLayout), 200);
        }
    }
}
