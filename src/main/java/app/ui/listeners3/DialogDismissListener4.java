/*
 * Click handler that only dismisses the dialog it was given. The clicked view is ignored, so it
 * can be attached to any close control.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class DialogDismissListener4 implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        String str = FragmentDeliveriesCurrentOrders.currencySymbol;
        dialog.dismiss();
    }

    public DialogDismissListener4(Dialog dialog) {
        this.dialog = dialog;
    }
}
