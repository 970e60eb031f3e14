package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

/**
 * Opens the item dialog for the clicked cart row. It passes the item adapter's groupPosition and
 * items list, plus this row's position.
 */
public final class CartRowClickListener implements View.OnClickListener {
    public final int position;
    public final FragmentCart.cartAdapter.cartGroupAdapter.cartItemAdapter itemAdapter;

    public CartRowClickListener(FragmentCart.cartAdapter.cartGroupAdapter.cartItemAdapter cartitemadapter, int position) {
        this.itemAdapter = cartitemadapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        FragmentCart.cartAdapter.cartGroupAdapter.cartItemAdapter cartitemadapter = this.itemAdapter;
        int position = this.position;
        FragmentCart.cartAdapter.cartGroupAdapter cartgroupadapter = cartitemadapter.groupAdapter;
        FragmentCart.cartAdapter.cartGroupAdapter.showItemDialog(cartgroupadapter, cartgroupadapter.context, cartitemadapter.groupPosition, position, cartitemadapter.items);
    }
}
