/*
 * Close button of the permission-settings dialog. It reports the denial to the checkout fragment's
 * location listener when a callback is set, then dismisses the plain Dialog it was given, not the
 * LocationPermissionDialog fragment.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.view.View;

import app.checkout.CheckoutRef;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final LocationPermissionDialog fragment;
    public final Dialog dialog;

    public CloseDialogClickListener(LocationPermissionDialog fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LocationPermissionDialog fragment = this.fragment;
        Dialog dialog = this.dialog;
        if (fragment.callback != null) {
            ((CheckoutRef) fragment.callback).fragment.locationListener.onPermissionDenied();
        }
        dialog.dismiss();
    }
}
