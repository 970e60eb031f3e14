/*
 * Handles the pick-location button. It closes the dialog and then, if a callback is set, tells the
 * checkout fragment's location listener that permission was denied. The callback must be a
 * CheckoutRef, or the cast fails.
 */
package app.permission.dialog;

import android.view.View;

import app.checkout.CheckoutRef;

public final class CancelClickListener implements View.OnClickListener {
    public final LocationPermissionDialog fragment;

    public CancelClickListener(LocationPermissionDialog fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LocationPermissionDialog dialog = fragment;
        dialog.dismiss();
        if (dialog.callback != null) {
            ((CheckoutRef) dialog.callback).fragment.locationListener.onPermissionDenied();
        }
    }
}
