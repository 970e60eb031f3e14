/*
 * Confirm handler for the time sheet: sets isScheduled on the shared scheduledTime before
 * dismissing, so the onDismiss callback already sees it as true.
 */
package app.altaza.timeschedule.ui;

import android.view.View;

public final class ConfirmTimeClickListener implements View.OnClickListener {
    public final ScheduleOrderTimeBottomSheet dialog;

    @Override
    public final void onClick(View v) {
        ScheduleOrderTimeBottomSheet sheet = this.dialog;
        sheet.scheduledTime.isScheduled = true;
        sheet.dismiss();
    }

    public ConfirmTimeClickListener(ScheduleOrderTimeBottomSheet dialog) {
        this.dialog = dialog;
    }
}
