/*
 * Click listener bound to one dialog at construction; every click dismisses that same dialog, no
 * matter which dialog is current elsewhere.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final /* synthetic */ class DialogDismissListener2 implements View.OnClickListener {
    public final /* synthetic */ Dialog f$0;

    public /* synthetic */ DialogDismissListener2(Dialog dialog) {
        this.f$0 = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.dismiss();
    }
}
