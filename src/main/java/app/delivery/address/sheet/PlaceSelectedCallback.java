/*
 * Takes the result of an AddLocationSheet opened while location was off or not permitted, and
 * closes DeliveryAddressSheet with it. It records the action with true, stores the location and
 * fee as pendingResult, and clears defaultLocation before dismissing.
 */
package app.delivery.address.sheet;

import app.address.model.LocationWithDeliveryFee;
import app.util.ValueCallback;

public final class PlaceSelectedCallback implements ValueCallback {
    public PlaceSelectedCallback(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object location) {
        DeliveryAddressSheet sheet = this.owner;
        LocationWithDeliveryFee locationWithDeliveryFee = (LocationWithDeliveryFee) location;
        sheet.trackAddressAction(true, locationWithDeliveryFee.getLocation());
        sheet.pendingResult = locationWithDeliveryFee;
        sheet.defaultLocation = null;
        sheet.dismiss();
    }

    public final DeliveryAddressSheet owner;

}
