/*
 * Handles the "change location" choice on FarLocationDialog: it logs an analytics event, dismisses
 * the dialog, and reports false through the dialog's result callback.
 */
package app.cart.ui;

import android.view.View;

import app.analytics.AnalyticsEvent;
import app.util.ValueCallback;

public final class FarLocationChangeListener implements View.OnClickListener {
    public final FarLocationDialog dialog;

    @Override
    public final void onClick(View view) {
        // The builder takes the dialog's context, so the event is logged before the dismiss.
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(dialog.getContext());
        eventBuilder.eventName = "FAR_LOCATION_POPUP_APPEAR";
        // The event name matches the continue button's, so this flag is what marks the click as a
        // change.
        eventBuilder.isFarLocationChangeClick = Boolean.TRUE;
        eventBuilder.build().postLogEvent();
        this.dialog.dismiss();
        ValueCallback<Boolean> callback = this.dialog.resultCallback;
        // resultCallback may be null; in that case the click only logs and closes.
        if (callback != null) {
            callback.accept(false);
        }
    }

    public FarLocationChangeListener(FarLocationDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
