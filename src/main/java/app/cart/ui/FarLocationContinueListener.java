/*
 * Handles the "continue with location" choice on FarLocationDialog: it logs an analytics event,
 * dismisses the dialog, and reports true through the dialog's result callback.
 */
package app.cart.ui;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.util.ValueCallback;

public final class FarLocationContinueListener implements View.OnClickListener {
    public final FarLocationDialog dialog;

    @Override
    public final void onClick(View view) {
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(dialog.getContext());
        eventBuilder.eventName = "FAR_LOCATION_POPUP_APPEAR";
        // It shares the event name with the change listener, so this flag tells the two clicks
        // apart.
        eventBuilder.isFarLocationContinueClick = Boolean.TRUE;
        eventBuilder.build().postLogEvent();
        this.dialog.dismiss();
        ValueCallback<Boolean> callback = this.dialog.resultCallback;
        // With no resultCallback set, the click still logs and dismisses but returns nothing.
        if (callback != null) {
            callback.accept(true);
        }
    }

    public FarLocationContinueListener(FarLocationDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
