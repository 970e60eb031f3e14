/*
 * Clears the driver note by setting it to null on the order note component when the clear control
 * is clicked.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

public final class OrderNoteClearClickListener implements View.OnClickListener {
    public final ComponentOrderNote orderNote;

    @Override public final void onClick(View v) {
        orderNote.setDriverNote(null);
    }

    public OrderNoteClearClickListener(ComponentOrderNote orderNote) {
        this.orderNote = orderNote;
    }
}
