/*
 * Handles a click on the delivery option. When the available delivery methods supply a business
 * message, that message is shown as a dialog on the checkout fragment instead of switching.
 * Otherwise the component switches to delivery unless delivery is already selected.
 */
package app.checkout.listeners;

import android.view.View;

import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import app.businessmessage.BusinessInformationMessage;
import app.checkout.CheckoutFragment;
import com.melvalin.client.checkout.controller.model.OrderType;
import app.util.AppUtils;

public final class DeliveryOptionClickListener implements View.OnClickListener {
    public final ComponentDeliveryMethod deliveryMethod;

    @Override public final void onClick(View v) {
        // The message stays null when availableDeliveryMethods is null, so that case falls through
        // to switching to delivery.
        BusinessInformationMessage message = null;
        if (deliveryMethod.availableDeliveryMethods != null) {
            message = deliveryMethod.availableDeliveryMethods.getNavigationLocation(deliveryMethod.getContext());
        }
        if (message != null) {
            ComponentDeliveryMethod.DeliveryMethodListener listener = deliveryMethod.deliveryMethodListener;
            if (listener != null) {
                CheckoutFragment fragment = ((CheckoutFragment.DeliveryListener) listener).fragment;
                // isAdded guards requireActivity, which throws when the fragment is detached.
                if (fragment.isAdded()) {
                    String title = message.getTitle();
                    String text = message.getSubTitle();
                    AppUtils.showMessage(fragment.requireActivity(), title, text, 0);
                }
            }
        } else if (deliveryMethod.deliveryMethod != OrderType.DELIVERY)
            deliveryMethod.setDeliveryMethod(OrderType.DELIVERY);
    }

    public DeliveryOptionClickListener(ComponentDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
