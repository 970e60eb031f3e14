/*
 * Stores a UTC timestamp string as utcTime on the sheet's shared scheduledTime and its local HH:mm
 * rendering as displayTime. The input is cast to String and should match yyyy-MM-dd'T'HH:mm:ss.
 */
package app.altaza.timeschedule.ui;

import app.util.AppUtils;
import app.util.ValueCallback;
import app.util.dates.DateConverter;

public final class FormattedTimeCallback implements ValueCallback {
    public final ScheduleOrderTimeBottomSheet dialog;

    @Override
    public final void accept(Object s) {
        ScheduleOrderTimeBottomSheet sheet = this.dialog;
        String val = DateConverter.reformatDate(AppUtils.toLocalTimestamp((String) s, "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd'T'HH:mm:ss", "HH:mm");
        ScheduledTime time = sheet.scheduledTime;
        time.displayTime = val;
        time.utcTime = (String) s;
    }

    public FormattedTimeCallback(ScheduleOrderTimeBottomSheet dialog) {
        this.dialog = dialog;
    }
}
