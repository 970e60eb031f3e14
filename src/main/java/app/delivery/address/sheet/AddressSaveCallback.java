/*
 * Reacts to the button picked in an address dialog, acting on the address fixed at construction.
 * For the second button it reaches the DeliveryAddressSheet's view model through
 * LocationDialogRef. It then sends a request through the view model's api with the country code
 * and app version, and DeliveryFeeCallback handles the reply.
 */
package app.delivery.address.sheet;

import app.business.model.LocationDTO;
import app.data.result.Result2;
import app.delivery.address.fee.DeliveryFeeCallback;
import app.delivery.address.fee.DeliveryFeeViewModel;
import app.dialog.warning.DialogButton;
import app.util.AppUtils;
import app.util.ValueCallback;

public final class AddressSaveCallback implements ValueCallback {
    public final LocationDialogRef owner;
    public final LocationDTO address;

    public AddressSaveCallback(LocationDialogRef owner, LocationDTO address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void accept(Object dialogButton) {
        LocationDialogRef dialogRef = this.owner;
        LocationDTO location = this.address;
        // Ordinal 0 does nothing. Ordinal 1 resets the fee-details result to idle, then calls
        // the DELETE on this address's URL.
        switch (((DialogButton) dialogButton).ordinal()) {
            case 0:
                break;
            case 1:
                dialogRef.owner.viewModel.feeDetailsResult.postValue(Result2.idleResult());
                // Example: an address with id 42 gives baseUrl followed by api/user/addresses/42.
                String url = AppUtils.baseUrl + "api/user/addresses/" + location.getId();
                DeliveryFeeViewModel viewModel = dialogRef.owner.viewModel;
                viewModel.api.deleteAccount(url, viewModel.countryCode, viewModel.appVersion)
                        .enqueue(new DeliveryFeeCallback(viewModel));
        }
    }
}
