/*
 * Opens the delete confirmation for one cart item when its row is tapped. On click it passes the
 * owning group adapter, that adapter's activity, the item adapter's group position, this item's
 * position and the item list to the group adapter's static showDeleteDialog.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartRowClickListener implements View.OnClickListener {
    public final int position;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter itemAdapter;

    public CartRowClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartitemadapter, int position) {
        this.itemAdapter = cartitemadapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter cartitemadapter = this.itemAdapter;
        int position = this.position;
        FragmentCart.CartAdapter.CartGroupAdapter cartgroupadapter = cartitemadapter.groupAdapter;
        FragmentCart.CartAdapter.CartGroupAdapter.showDeleteDialog(cartgroupadapter, cartgroupadapter.activity, cartitemadapter.groupPosition, position, cartitemadapter.items);
    }
}
