/*
 * Shared stateless click handler that dismisses whatever AppUtils.secondaryDialog references at
 * click time, so that field must hold a dialog by then.
 */
package app.util;

import android.view.View;

public final class SecondaryDialogDismissListener implements android.view.View.OnClickListener
{



        @Override
        public final void onClick(View v)
        {
                AppUtils.secondaryDialog.dismiss();


        }

        public static final SecondaryDialogDismissListener instance;

        static
        {

                instance = new SecondaryDialogDismissListener();
        }

}
