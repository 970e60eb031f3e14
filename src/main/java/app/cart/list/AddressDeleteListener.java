/*
 * Handles a tap on an address's delete button. It disables the button, then calls the adapter's
 * callback, cast to CartItemActionListener, with the bound position and true. It re-enables the
 * button through a DeleteEnableRunnable posted 200 ms later.
 */
package app.cart.list;

import android.os.Handler;
import android.view.View;

import app.ui.listeners3.CartItemActionListener;

public final class AddressDeleteListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final AddressAdapter.AddressViewHolder holder;
    public final int position;

    public AddressDeleteListener(AddressAdapter addressAdapter, AddressAdapter.AddressViewHolder addressViewHolder, int i) {
        this.adapter = addressAdapter;
        this.holder = addressViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter addressAdapter = this.adapter;
        AddressAdapter.AddressViewHolder addressViewHolder = this.holder;
        int i = this.position;
        // The button is disabled before the callback runs, so taps during the callback or the 200
        // ms wait produce no click.
        addressViewHolder.deleteButton.setEnabled(false);
        ((CartItemActionListener) addressAdapter.callback).onItemAction(i, true);
        // Re-enable the button shortly afterwards so repeated taps are ignored
        new Handler().postDelayed(new DeleteEnableRunnable(addressViewHolder), 200);
    }
}
