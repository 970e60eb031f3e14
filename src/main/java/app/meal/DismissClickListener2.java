/*
 * Closes the activity's cartDialog on tap. The dialog is read at click time, so it must exist by
 * then.
 */
package app.meal;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final WorkingHoursActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.cartDialog.dismiss();
    }

    public DismissClickListener2(WorkingHoursActivity activity) {
        this.activity = activity;
    }
}
