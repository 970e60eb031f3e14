/*
 * Flashes one cart row. It sets the row's background to the light primary color, then 200 ms later
 * posts ItemBackgroundRunnable for the same adapter and holder.
 */
package app.ui.listeners3;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

public final class HighlightCartItemRunnable
implements Runnable {
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemTask;
    public final RecyclerView.ViewHolder holder;

    public HighlightCartItemRunnable(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemBinder, RecyclerView.ViewHolder viewHolder) {
        this.itemTask = cartItemBinder;
        this.holder = viewHolder;
    }

    @Override
    public final void run() {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemBinder = this.itemTask;
        RecyclerView.ViewHolder viewHolder = this.holder;
        boolean bl = cartItemBinder.groupAdapter.cartAdapter.fragment.isAdded();
        // Reaches the fragment through the group and cart adapters, and draws nothing once that
        // fragment is no longer added.
        if (!bl) return;
        viewHolder.itemView.setBackgroundColor(cartItemBinder.activity.getResources().getColor(R.color.colorPrimary_light));
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ItemBackgroundRunnable(cartItemBinder, viewHolder), 200L);
    }
}
