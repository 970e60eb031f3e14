package app.checkout.listeners;

import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import app.util.ValueCallback;

public final class DeliveryAddressCallback implements ValueCallback<String> {
    public final ComponentDeliveryMethod deliveryMethod;

    /**
     * Updates the note only when a current location exists and its note is missing or differs;
     * otherwise nothing changes.
     */
    @Override public final void accept(String note) {
        if (deliveryMethod.currentLocation != null) {
            String existingNote = deliveryMethod.currentLocation.getNote();
            if (existingNote == null || !existingNote.equals(note))
                deliveryMethod.currentLocation.setNote(note);
        }
    }

    public DeliveryAddressCallback(ComponentDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
