/*
 * Confirm-button handler that closes its dialog, then applies a language change through AppUtils
 * only when a network connection is present; with no connection it shows the no-internet message
 * instead. The enabled flag chooses between applyLanguageAndRestart and applyLanguage.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DialogConfirmListener implements android.view.View.OnClickListener
{



        @Override
        public final void onClick(View v)
        {
                Dialog dialog = this.dialog;
                Activity activity = this.activity;
                boolean isTablet = this.enabled;

                // The dismiss comes before the connectivity check, so the dialog closes on both
                // the online and the offline path.
                dialog.dismiss();
                if (AppUtils.isNetworkConnected(activity)) {
                        // The local variable holds the enabled flag: true takes the restart
                        // variant and false the plain apply.
                        if (isTablet)
                        {
                                AppUtils.applyLanguageAndRestart(activity, false);
                        }
                        else
                        {
                                AppUtils.applyLanguage(activity, false);
                        }
                }
                else {
                        AppUtils.showNoInternetMessage(activity);
                }


        }

        public DialogConfirmListener(Dialog dialog, Activity activity, boolean enabled)
        {

                this.dialog = dialog;
                this.activity = activity;
                this.enabled = enabled;
        }

        public final Dialog dialog;
        public final Activity activity;

        public final boolean enabled;


}
