package app.meal;

import android.view.View;

// Dismiss dialog click handler — dismisses the progress dialog.
public final class DismissPopupClickListener implements View.OnClickListener {
    public final WorkingHoursActivity owner;
    public DismissPopupClickListener(WorkingHoursActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Nothing else is dismissed here; the activity itself stays open.
        owner.progressDialog.dismiss();
    }
}
