/*
 * Switches the app language to the one named by the French string resource through
 * AppUtils.changeLanguage, using the activity, flag and two dialogs stored when the listener was
 * made.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melvalin.client.R;

public final /* synthetic */ class FrenchClickListener implements View.OnClickListener {
    public final /* synthetic */ Activity f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ Dialog f$2;
    public final /* synthetic */ Dialog f$3;

    public /* synthetic */ FrenchClickListener(Activity activity, boolean z, Dialog dialog, Dialog dialog2) {
        this.f$0 = activity;
        this.f$1 = z;
        this.f$2 = dialog;
        this.f$3 = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // The French label comes from the stored activity's resources when clicked; false is
        // always passed as the second and final arguments.
        AppUtils.changeLanguage(this.f$0, false, this.f$0.getString(R.string.language_french), this.f$1, this.f$2, this.f$3, false);
    }
}
