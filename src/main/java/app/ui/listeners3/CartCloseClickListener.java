/*
 * Handles a close-button click on a cart dialog by reporting it to the cart fragment's slide-up
 * preview and then closing the dialog.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartCloseClickListener implements View.OnClickListener {
    public final FragmentCart cart;

    public final Dialog dialog;

    public CartCloseClickListener(FragmentCart cart, Dialog dialog) {
        this.cart = cart;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FragmentCart fragment = this.cart;
        Dialog dialog = this.dialog;
        fragment.showSlideUpPreview("Close Button", "no", null);

        // Dismissal comes after the preview call, so the dialog is still showing while that call
        // runs.
        dialog.dismiss();
    }
}
