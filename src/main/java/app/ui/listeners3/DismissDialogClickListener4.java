/*
 * Closes the captured dialog on click, but only while FragmentDeliveriesCurrentOrders is attached.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class DismissDialogClickListener4 implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders;
    public final Dialog dialog;

    public DismissDialogClickListener4(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, Dialog dialog) {
        this.fragmentDeliveriesCurrentOrders = fragmentDeliveriesCurrentOrders;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragmentDeliveriesCurrentOrders;
        Dialog dialog = this.dialog;
        // When the fragment is detached, the click does nothing and the dialog stays open.
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            dialog.dismiss();
        }
    }
}
