/*
 * Runs when the cart dialog is cancelled, for example by the back key. It asks the cart fragment
 * to show its slide-up preview with the fixed arguments "Background Touch", "no" and null.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.melvalin.client.fragment.FragmentCart;

public final class CartBackgroundTouchListener implements DialogInterface.OnCancelListener {

    public final FragmentCart cartFragment;

    public CartBackgroundTouchListener(FragmentCart cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        cartFragment.showSlideUpPreview("Background Touch", "no",null);
    }
}
