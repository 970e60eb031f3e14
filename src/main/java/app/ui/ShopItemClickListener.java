/*
 * Forwards a click to the owning adapter's listener with the item at the position fixed when this
 * listener was built.
 */
package app.ui;

import android.view.View;

public class ShopItemClickListener implements View.OnClickListener {

    public ShopItemClickListener(SelectableAdapter.ItemHolder h, int p){
        holder = h;
        position = p;
    }
    public final SelectableAdapter.ItemHolder holder;
    public final int position;
    @Override
    public void onClick(View view) {
        holder.adapter.listener.onItemSelected(holder.items.get(position).item);
    }
}
