/*
 * Click handler for one cart item row. After checking that its position is still inside the
 * adapter's items list, it disables the row and opens either the deal dialog or the food dialog
 * for that item.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartItemClickListener implements View.OnClickListener {

    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder;
    public final int position;
    public final FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder;

    public CartItemClickListener(FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter holder, int position,
                                  FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter h = this.holder;
        int pos = this.position;
        FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartItemViewHolder vh = this.viewHolder;
        // A stale position, for example 3 after the list shrank to 3 items, returns before the row
        // is touched.
        if (h.items.size() <= pos) return;
        // Disabling the row first means further taps on it are ignored until it is enabled again.
        vh.rowLayout.setEnabled(false);
        // Deals open the deal dialog and foods the food dialog; both get the restaurant
        // id of the deal at groupPosition.
        if (h.items.get(pos).dealMeal)
            h.showItemDialog(h.items.get(pos), pos, vh.rowLayout,
                    h.groupAdapter.deals.get(h.groupPosition).id);
        else
            h.showFoodDialog(h.items.get(pos), pos, vh.rowLayout,
                    h.groupAdapter.deals.get(h.groupPosition).id);
    }
}
