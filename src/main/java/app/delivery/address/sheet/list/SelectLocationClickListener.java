/*
 * Handles a tap on a location row. It records the location as the sheet's selectedLocation and
 * asks the sheet's view model for its delivery fee. The result arrives on deliveryFeeResult, which
 * the sheet observes.
 */
package app.delivery.address.sheet.list;

import android.view.View;

import app.business.model.LocationDTO;
import app.delivery.address.sheet.DeliveryAddressSheet;
import app.delivery.address.sheet.LocationDialogRef;

public final class SelectLocationClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final LocationDTO location;

    @Override
    public final void onClick(View view) {
        // Expects the adapter's listener to be a LocationDialogRef.
        DeliveryAddressSheet sheet = ((LocationDialogRef) adapter.listener).owner;
        sheet.selectedLocation = location;
        sheet.viewModel.fetchDeliveryFee(location);
    }

    public SelectLocationClickListener(LocationAdapter adapter, LocationDTO location) {
        this.adapter = adapter;
        this.location = location;
    }
}
