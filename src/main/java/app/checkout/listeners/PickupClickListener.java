package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import com.melvalin.client.checkout.controller.model.OrderType;

public final class PickupClickListener implements View.OnClickListener {
    public final ComponentDeliveryMethod deliveryMethod;

    /**
     * Re-selecting pickup while it is already the active method does nothing, so
     * setDeliveryMethod runs only on a change.
     */
    @Override public final void onClick(View v) {
        if (deliveryMethod.deliveryMethod != OrderType.PICKUP)
            deliveryMethod.setDeliveryMethod(OrderType.PICKUP);
    }

    public PickupClickListener(ComponentDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
