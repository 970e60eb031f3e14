/*
 * Click handler that only dismisses the reschedule sheet and never runs its callback, unlike the
 * confirm handler.
 */
package app.altaza.rescheduled.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final OrderRescheduledBottomSheet dialog;

    @Override public final void onClick(View v) { this.dialog.dismiss(); }

    public DismissClickListener(OrderRescheduledBottomSheet dialog) {
        this.dialog = dialog;
    }
}
