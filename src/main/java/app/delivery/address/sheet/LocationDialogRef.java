/*
 * Gives LocationListener users a path to the owning DeliveryAddressSheet; AddressSaveCallback
 * reaches its view model this way.
 */
package app.delivery.address.sheet;

import app.delivery.address.sheet.list.LocationListener;

public class LocationDialogRef implements LocationListener {
    public LocationDialogRef(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    public final DeliveryAddressSheet owner;

}
