/*
 * Handles a tap on the background of a cart dialog by asking the cart fragment for its slide-up
 * preview with the "Background Touch" label and "no", and then closing the dialog.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentCart;

public final class CartBackgroundTouchListener2 implements View.OnClickListener {
   public final Dialog dialog;
   public final FragmentCart fragment;

   public CartBackgroundTouchListener2(FragmentCart fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      FragmentCart fragmentCart = this.fragment;
      Dialog dialog = this.dialog;
      // The preview is requested before dismiss, so it runs while the dialog is still on screen.
      fragmentCart.showSlideUpPreview("Background Touch", "no", null);
      dialog.dismiss();
   }
}
