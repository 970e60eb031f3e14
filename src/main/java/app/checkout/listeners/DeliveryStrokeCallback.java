/*
 * Reacts to focus changes of the order note field inside the delivery method component. When focus
 * is lost it reports the last driver note to the note saved callback. On every call it sets the
 * field's stroke to the title color when focused, or to the border color otherwise.
 */
package app.checkout.listeners;

import androidx.core.content.ContextCompat;

import com.melvalin.client.R;
import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import app.util.ValueCallback;

public final class DeliveryStrokeCallback implements ValueCallback<Boolean> {
    public final ComponentDeliveryMethod deliveryMethod;

    @Override public final void accept(Boolean focused) {
        if (Boolean.FALSE.equals(focused)) {
            String previousNote = deliveryMethod.binding.orderNoteComponent.getLastDriverNote();
            // A null or empty last note is not reported, and nothing is reported while no note
            // saved callback is set.
            if (previousNote != null && !previousNote.isEmpty() && deliveryMethod.noteSavedListener != null)
                deliveryMethod.noteSavedListener.accept(deliveryMethod.binding.orderNoteComponent.getLastDriverNote());
        }
        int color = focused
                ? ContextCompat.getColor(deliveryMethod.getContext(), R.color.titleColor)
                : ContextCompat.getColor(deliveryMethod.getContext(), R.color.borderColor);
        deliveryMethod.binding.orderNoteComponent.setStrokeColor(color);
    }

    public DeliveryStrokeCallback(ComponentDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
