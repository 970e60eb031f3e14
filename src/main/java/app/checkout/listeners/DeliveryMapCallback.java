/*
 * Acts on the map action of the delivery method component, branching on the ordinal of the current
 * order type. Ordinal 0 checks location permission and location services, then either stores the
 * component's current location on the checkout fragment and starts fetchLocation, or shows the
 * permission dialog. Ordinal 1 logs an analytics event and opens a chooser for a view intent on
 * the location's map URI. Any other ordinal, or a missing listener, does nothing.
 */
package app.checkout.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.melvalin.client.R;
import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import app.analytics.AnalyticsEvent;
import app.business.model.LocationDTO;
import app.checkout.CheckoutFragment;
import app.util.AppUtils;
import app.util.ValueCallback;

public final class DeliveryMapCallback implements ValueCallback<Void> {
    public final ComponentDeliveryMethod deliveryMethod;

    @Override public final void accept(Void v) {
        // Without a delivery method listener there is no fragment to act on, so the whole switch
        // is skipped.
        if (deliveryMethod.deliveryMethodListener != null)
            switch (deliveryMethod.deliveryMethod.ordinal()) {
                case 0: {
                    ComponentDeliveryMethod.DeliveryMethodListener listener = deliveryMethod.deliveryMethodListener;
                    LocationDTO location = deliveryMethod.currentLocation;
                    CheckoutFragment.DeliveryListener deliveryListener = (CheckoutFragment.DeliveryListener) listener;
                    if (AppUtils.hasLocationPermission(deliveryListener.fragment.requireActivity())
                            && AppUtils.isLocationEnabled(deliveryListener.fragment.requireActivity())) {
                        CheckoutFragment fragment = deliveryListener.fragment;
                        // Assigned before fetchLocation is called; the stored value is null when
                        // the component has no current location.
                        fragment.deliveryLocation = location;
                        CheckoutFragment.fetchLocation(fragment);
                    } else {
                        CheckoutFragment.showLocationPermissionDialog(deliveryListener.fragment);
                    }
                    break;
                }
                case 1: {
                    ComponentDeliveryMethod.DeliveryMethodListener listener = deliveryMethod.deliveryMethodListener;
                    LocationDTO location = deliveryMethod.currentLocation;
                    CheckoutFragment.DeliveryListener deliveryListener = (CheckoutFragment.DeliveryListener) listener;
                    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(deliveryListener.fragment.requireContext());
                    builder.eventName = "BUSSINESS_MAP_LOCATION_CLICKED";
                    builder.isBusinessMapLocationClicked = Boolean.TRUE;
                    builder.build().postLogEvent();
                    // The chooser lets the user pick a navigation app. The location must be
                    // non-null here, or getMapUri throws NullPointerException.
                    Intent intent = Intent.createChooser(new Intent("android.intent.action.VIEW", location.getMapUri()),
                            deliveryListener.fragment.getString(R.string.select_navigation_app));
                    // If no activity can handle the chooser, ActivityNotFoundException is reported
                    // as a non-fatal error instead of crashing checkout.
                    try {
                        deliveryListener.fragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppUtils.reportNonFatalOwner(deliveryListener, e);
                    }
                    break;
                }
            }
    }

    public DeliveryMapCallback(ComponentDeliveryMethod deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
}
