/*
 * Closes the confirm popup's dialog on click, without sending any request or touching the loader.
 */
package app.meal;

import android.view.View;

// Dismiss dialog click handler
public final class DismissClickListener implements View.OnClickListener {
    public final WorkingHoursActivity.ConfirmPopup owner;

    public DismissClickListener(WorkingHoursActivity.ConfirmPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
