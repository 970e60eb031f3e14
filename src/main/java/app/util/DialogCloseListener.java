/*
 * Dismisses the dialog stored at construction when the view it is attached to is clicked; the view
 * argument is not used.
 */
package app.util;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements android.view.View.OnClickListener
{
        public DialogCloseListener(Dialog dialog)
        {
                this.dialog = dialog;
        }

        @Override
        public final void onClick(View v)
        {
                Dialog dialog = this.dialog;



                dialog.dismiss();


        }

        public final Dialog dialog;

}
