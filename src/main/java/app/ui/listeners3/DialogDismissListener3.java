/*
 * Closes the dialog it was built with when a view is tapped; the tapped view is ignored, so the
 * same listener can be set on any view of that dialog.
 */
package app.ui.listeners3;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentProfile;

public final class DialogDismissListener3 implements View.OnClickListener {
   public final Dialog dialog;
   
   public DialogDismissListener3(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
    Dialog dialog = this.dialog;
    int i = FragmentProfile.DEFAULT_VALUE;
    dialog.dismiss();
  }
}
