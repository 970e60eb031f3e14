/*
 * Dismisses the stored dialog on click; the listener keeps a reference to that dialog for as long
 * as a view holds the listener.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class DialogHideListener implements android.view.View.OnClickListener
{
        public DialogHideListener(Dialog dialog)
        {
                this.dialog = dialog;
        }

        @Override
        public final void onClick(View v)
        {
                this.dialog.dismiss();
        }

        public final Dialog dialog;
}
