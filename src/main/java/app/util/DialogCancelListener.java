/*
 * Click handler that dismisses the Dialog given to its constructor and ignores which view was
 * clicked.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements android.view.View.OnClickListener
{
        public DialogCancelListener(Dialog dialog)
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
