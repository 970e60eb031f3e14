/*
 * Click handler for the reschedule sheet's confirm action: dismisses the sheet first, then
 * notifies its callback with null, skipping the notification when no callback was set.
 */
package app.altaza.rescheduled.ui;

import android.view.View;

import app.util.ValueCallback;

public final class ConfirmClickListener implements View.OnClickListener {
    public final OrderRescheduledBottomSheet dialog;

    @Override
    public final void onClick(View v) {
        OrderRescheduledBottomSheet sheet = this.dialog;
        sheet.dismiss();
        ValueCallback<Void> callback = sheet.callback;
        if(callback != null)
            callback.accept(null);
    }

    public ConfirmClickListener(OrderRescheduledBottomSheet dialog) {
        this.dialog = dialog;
    }
}
