/*
 * Click handler that switches the app to Arabic. It passes the Arabic language string resource,
 * the stored dialog and the reload flag to AppUtils.changeLanguage.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melvalin.client.R;

public final class ArabicLanguageSelectListener implements android.view.View.OnClickListener
{
        public ArabicLanguageSelectListener(Activity activity, Dialog dialog, boolean shouldReload)
        {
                this.activity = activity;
                this.dialog = dialog;
                this.shouldReload = shouldReload;
        }


        @Override
        public final void onClick(View v)
        {
                Activity activity = this.activity;
                Dialog dialog = this.dialog;
                boolean shouldReload = this.shouldReload;

                // The two false flags and the null argument are fixed for this choice; only the
                // dialog and shouldReload differ between instances.
                AppUtils.changeLanguage(activity,
                                        false,
                                        activity.getString(R.string.language_arebic),
                                        false,
                                        null,
                                        dialog,
                                        shouldReload);

        }

        public final Activity activity;

        public final Dialog dialog;

        /**
         * Passed unchanged as the last argument of changeLanguage.
         */
        public final boolean shouldReload;
}
