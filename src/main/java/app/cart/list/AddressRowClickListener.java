/*
 * Handles a tap on an address row. It disables the row, then calls the adapter's callback, cast to
 * CartItemActionListener, with the bound position and false. It re-enables the row through a
 * RowEnableRunnable posted 200 ms later.
 */
package app.cart.list;

import android.os.Handler;
import android.view.View;

import app.ui.listeners3.CartItemActionListener;

public final class AddressRowClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final AddressAdapter.AddressViewHolder holder;
    public final int position;

    public AddressRowClickListener(AddressAdapter addressAdapter, AddressAdapter.AddressViewHolder addressViewHolder, int i) {
        this.adapter = addressAdapter;
        this.holder = addressViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter addressAdapter = this.adapter;
        AddressAdapter.AddressViewHolder addressViewHolder = this.holder;
        int i = this.position;
        // The row is disabled before the callback runs, so taps during the callback or the 200 ms
        // wait produce no click.
        addressViewHolder.rowLayout.setEnabled(false);
        ((CartItemActionListener) addressAdapter.callback).onItemAction(i, false);
        // Re-enable the row shortly afterwards so repeated taps are ignored
        new Handler().postDelayed(new RowEnableRunnable(addressViewHolder), 200);
    }
}
