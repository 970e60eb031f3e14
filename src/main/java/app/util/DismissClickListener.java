/*
 * Stateless shared listener that dismisses whichever dialog the static AppUtils.workingHoursDialog
 * field holds at the moment of the click.
 */
package app.util;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        AppUtils.workingHoursDialog.dismiss();
    }
}
