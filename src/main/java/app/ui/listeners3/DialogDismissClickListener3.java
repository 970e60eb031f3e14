/*
 * Dismisses the captured dialog on click. The fragment argument is not stored, so dismissal does
 * not depend on the fragment being attached.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

public class DialogDismissClickListener3 implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissClickListener3(final FragmentDeliveriesOldOrders fragment, final Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
