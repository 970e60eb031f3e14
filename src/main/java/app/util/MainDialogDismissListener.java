/*
 * Shared stateless click handler that dismisses whatever dialog AppUtils.mainDialog holds at click
 * time, so one instance serves every view.
 */
package app.util;

import android.view.View;

public final class MainDialogDismissListener implements android.view.View.OnClickListener
{



        @Override
        public final void onClick(View v)
        {
                // The static field is read when the click happens and must hold a dialog by then.
                AppUtils.mainDialog.dismiss();


        }

        public static final MainDialogDismissListener instance;

        static
        {

                instance = new MainDialogDismissListener();
        }

}
