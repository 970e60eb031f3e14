/*
 * Follows the same steps as PlaceSelectedCallback, for a sheet opened from a found current
 * location. It reaches DeliveryAddressSheet through the CurrentLocationListener's owner, records
 * the action with true, stores pendingResult, clears defaultLocation and dismisses.
 */
package app.delivery.address.sheet;

import app.address.model.LocationWithDeliveryFee;
import app.util.ValueCallback;

public final class SaveLocationCallback implements ValueCallback {
    public final CurrentLocationListener owner;

    public SaveLocationCallback(CurrentLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object location) {
        CurrentLocationListener listener = this.owner;
        LocationWithDeliveryFee locationWithDeliveryFee = (LocationWithDeliveryFee) location;
        listener.owner.trackAddressAction(true, locationWithDeliveryFee.getLocation());
        listener.owner.pendingResult = locationWithDeliveryFee;
        listener.owner.defaultLocation = null;
        listener.owner.dismiss();
    }
}
