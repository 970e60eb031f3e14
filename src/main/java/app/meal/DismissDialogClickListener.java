/*
 * Click listener that dismisses the dialog held in the given WorkingHoursActivity's dialog field
 * whenever the view it is attached to is clicked.
 */
package app.meal;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final WorkingHoursActivity activity;

    public DismissDialogClickListener(WorkingHoursActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
