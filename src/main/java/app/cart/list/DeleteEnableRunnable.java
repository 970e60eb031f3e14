/*
 * Re-enables an address row's delete button; AddressDeleteListener posts it 200 ms after a tap. It
 * acts on the held view holder, whichever address that row now shows.
 */
package app.cart.list;

public final class DeleteEnableRunnable implements Runnable {
    public final AddressAdapter.AddressViewHolder holder;

    public DeleteEnableRunnable(AddressAdapter.AddressViewHolder addressViewHolder) {
        this.holder = addressViewHolder;
    }

    @Override
    public final void run() {
        this.holder.deleteButton.setEnabled(true);
    }
}
