/*
 * When run, resets a cart row's background to white, but only while the cart fragment reached
 * through the adapter chain is still added.
 */
package app.ui.listeners3;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

public final class ItemBackgroundRunnable implements Runnable {
	public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartAdapter;
	public final RecyclerView.ViewHolder holder;

	@Override
	public final void run() {
		FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter = cartAdapter;
		RecyclerView.ViewHolder viewHolder = holder;
		// The nested adapters lead back to the owning FragmentCart. Checking isAdded stops a late
		// run from touching a row after that fragment is detached.
		if (cartItemAdapter.groupAdapter.cartAdapter.fragment.isAdded()) {
			// The colour is resolved from the adapter's activity resources each time the runnable
			// runs.
			viewHolder.itemView.setBackgroundColor(cartItemAdapter.activity.getResources().getColor(R.color.white));
		}
	}

	public ItemBackgroundRunnable(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartItemAdapter, RecyclerView.ViewHolder viewHolder) {
		this.cartAdapter = cartItemAdapter;
		this.holder = viewHolder;
	}
}
