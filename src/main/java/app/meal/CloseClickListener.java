/*
 * Closes the item popup's dialog on click; the popup's activity and its other dialogs stay as they
 * are.
 */
package app.meal;

import android.view.View;

// Dismiss dialog click handler
public final class CloseClickListener implements View.OnClickListener {
    public final WorkingHoursActivity.ItemPopup owner;

    public CloseClickListener(WorkingHoursActivity.ItemPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
