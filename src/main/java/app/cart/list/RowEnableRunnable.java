/*
 * Re-enables an address row's layout; AddressRowClickListener posts it 200 ms after a tap. It acts
 * on the held view holder, whichever address that row now shows.
 */
package app.cart.list;

public final class RowEnableRunnable implements Runnable {
    public final AddressAdapter.AddressViewHolder holder;

    public RowEnableRunnable(AddressAdapter.AddressViewHolder addressViewHolder) {
        this.holder = addressViewHolder;
    }

    @Override
    public final void run() {
        this.holder.rowLayout.setEnabled(true);
    }
}
