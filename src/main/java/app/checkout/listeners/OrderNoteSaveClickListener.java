/*
 * Finishes editing a driver note when save is clicked. It leaves edit mode, clears focus, logs an
 * ADD_NOTE_FOR_DRIVER analytics event for a non-empty note, and passes the note text to the
 * component's note listener.
 */
package app.checkout.listeners;

import android.text.TextUtils;
import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentOrderNote;

import app.analytics.AnalyticsEvent;

public final class OrderNoteSaveClickListener implements View.OnClickListener {
    public final ComponentOrderNote orderNote;

    @Override public final void onClick(View v) {
        // The empty state follows searchInput, while the logged and reported value comes from
        // subtitleText.
        orderNote.setNoteFieldsVisible(orderNote.binding.searchInput.getText().length() < 1);
        // Edit mode ends before focus is cleared from the input.
        orderNote.setEditMode(false);
        orderNote.binding.searchInput.clearFocus();
        String driverNote = orderNote.binding.subtitleText.getText().toString();
        // TextUtils.isEmpty skips the analytics event for an empty note, but the listener below
        // still receives the empty string.
        if (!TextUtils.isEmpty(driverNote)) {
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(orderNote.getContext());
            builder.eventName = "ADD_NOTE_FOR_DRIVER";
            builder.driverNote = driverNote;
            builder.isDriverNoteDoneClicked = Boolean.TRUE;
            builder.build().postLogEvent();
        }
        if (orderNote.noteListener != null)
            orderNote.noteListener.accept(orderNote.binding.subtitleText.getText().toString());
    }

    public OrderNoteSaveClickListener(ComponentOrderNote orderNote) {
        this.orderNote = orderNote;
    }
}
