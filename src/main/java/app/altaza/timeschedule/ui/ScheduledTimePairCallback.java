/*
 * Listener for picker selections: takes a Pair of display time first and UTC time second, and
 * writes both into the sheet's shared scheduledTime without touching isScheduled.
 */
package app.altaza.timeschedule.ui;

import app.util.ValueCallback;

import kotlin.Pair;

public final class ScheduledTimePairCallback implements ValueCallback {
    public final ScheduleOrderTimeBottomSheet dialog;

    @Override
    public final void accept(Object pair) {
        ScheduleOrderTimeBottomSheet sheet = this.dialog;
        ScheduledTime time = sheet.scheduledTime;
        time.displayTime = (String) ((Pair) pair).getFirst();
        time.utcTime = (String) ((Pair) pair).getSecond();
    }

    public ScheduledTimePairCallback(ScheduleOrderTimeBottomSheet dialog) {
        this.dialog = dialog;
    }
}
