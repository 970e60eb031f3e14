/*
 * Takes a cart item position in a RecyclerView and, if the cart fragment is still attached,
 * schedules one of two follow-up runnables 100 ms later. If the list has a view holder at that
 * position, the holder is used; otherwise the container layout is used.
 */
package app.ui.listeners3;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.fragment.FragmentCart;

public final class ScrollToItemRunnable implements Runnable {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter owner;
    public final RecyclerView list;
    public final int position;
    public final LinearLayout layout;

    @Override
    public final void run() {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter = owner;
        RecyclerView recyclerView = list;
        int index = position;
        LinearLayout container = layout;
        // The fragment is reached through the adapter chain; if it has been detached, nothing is
        // scheduled.
        if (itemAdapter.groupAdapter.cartAdapter.fragment.isAdded()) {
            // Returns null when that adapter position is not currently laid out, for example when
            // it is off screen. That case selects the container-based runnable.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
            if (viewHolder != null) {
                // A new Handler binds to the calling thread's looper, so the follow-up runs on the
                // same thread after the delay.
                new Handler().postDelayed(new HighlightCartItemRunnable(itemAdapter, viewHolder), 100L);
            } else {
                new Handler().postDelayed(new CartItemHighlightRunnable(itemAdapter, container), 100L);
            }
        }
    }

    public ScrollToItemRunnable(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter, RecyclerView recyclerView, int index, LinearLayout linearLayout) {
        this.owner = cartItemAdapter;
        this.list = recyclerView;
        this.position = index;
        this.layout = linearLayout;
    }
}
