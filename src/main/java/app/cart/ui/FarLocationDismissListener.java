/*
 * Click listener that dismisses FarLocationDialog without touching its resultCallback, so no
 * choice is reported.
 */
package app.cart.ui;

import android.view.View;

public final class FarLocationDismissListener implements View.OnClickListener {
    public final FarLocationDialog dialog;

    public final void onClick(View view) {
        dialog.dismiss();

    }

    public FarLocationDismissListener(FarLocationDialog dialog) {
        super();
        this.dialog = dialog;

    }
}
