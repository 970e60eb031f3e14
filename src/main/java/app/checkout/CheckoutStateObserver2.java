/*
 * Reacts to each delivery-location result. An idle result reopens the location picker. Any other
 * result first clears pending requests. Then, if it carries data, a single cart item entry is
 * applied as the chosen location, and a list entry is shown as choices. A non-idle result without
 * data only clears pending requests.
 */
package app.checkout;

import androidx.lifecycle.Observer;

import app.address.model.LocationWithDeliveryFee;
import app.business.model.LocationDTO;
import app.cart.payload.CartEntry;
import app.data.result.Result2;
import app.util.AppUtils;

import java.util.List;

// Observes the delivery location results
public final class CheckoutStateObserver2 implements Observer {
    public final CheckoutFragment fragment;

    public CheckoutStateObserver2(CheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        Result2 result1 = (Result2) result;

        CheckoutFragment fragment = this.fragment;
        if (result1.isIdle()) {
            fragment.openLocationPicker();
        } else {
            AppUtils.clearPendingRequests();

            if (result1.hasData()) {
                CartEntry data1 = (CartEntry) result1.data;
                if (data1 instanceof CartEntry.CartItemEntry) {
                    CartEntry.CartItemEntry data = (CartEntry.CartItemEntry) data1;
                    // The entry's item and detail become one LocationWithDeliveryFee, so a single
                    // entry is applied directly, while a list goes to showDeliveryLocations.
                    LocationWithDeliveryFee dto = new LocationWithDeliveryFee(data.item, data.detail);
                    fragment.onDeliveryLocationSelected(dto);
                } else if (data1 instanceof CartEntry.CartItemList) {
                    CartEntry.CartItemList data = (CartEntry.CartItemList) data1;
                    List<LocationDTO> addresses = data.items;
                    // The list's grouped flag is passed on as the fragment's outside-location
                    // argument.
                    boolean isOutsideLocation1 = data.grouped;
                    fragment.showDeliveryLocations(addresses, isOutsideLocation1);
                }
            }
        }
    }
}
