/*
 * Reacts to delivery-fee results for the add-location sheet by showing progress while a request is
 * pending, then hiding it and acting on the outcome. On success it stores the fee on the sheet and
 * starts saving the view model's last requested location through its API, with the response handed
 * to SavedLocationCallback. On error it shows a dialog with the error title, a customer-service
 * message and the error code.
 */
package app.address.picker;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.business.model.LocationDTO;
import app.order.checkout.fees.DeliveryFee;
import app.delivery.address.fee.DeliveryFeeViewModel;
import app.delivery.address.fee.SavedLocationCallback;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.util.AppUtils;

import java.util.Objects;

public final class AddressResultObserver implements Observer {
    public final AddLocationSheet fragment;

    @Override
    public final void onChanged(Object obj) {
        AddLocationSheet addLocationSheet = this.fragment;
        Result2 result2 = (Result2) obj;
        // Throws NullPointerException here if the observer was built without a sheet, before any
        // result is handled.
        Objects.requireNonNull(addLocationSheet);
        // An idle result shows the blocking progress; any other result hides it before its data or
        // error is looked at.
        if (result2.isIdle()) {
            AppUtils.showProgress(addLocationSheet.requireActivity(), false, false);
        } else {
            AppUtils.hideProgress();
            if (result2.hasData()) {
                // Kept on the sheet so SelectAddressObserver can later pair this fee with the
                // saved location.
                addLocationSheet.deliveryFee = (DeliveryFee) result2.data;
                // once the fee is known, the requested location is saved
                DeliveryFeeViewModel viewModel = addLocationSheet.viewModel;
                LocationDTO location = viewModel.lastRequestedLocation;
                // Posts an idle result to savedLocationResult before the save request is enqueued,
                // so its observers see a pending state first.
                viewModel.savedLocationResult.postValue(Result2.idleResult());
                String url = AppUtils.baseUrl + "api/user/addresses";
                viewModel.api.addLocation(url, location, viewModel.countryCode, viewModel.appVersion)
                        .enqueue(new SavedLocationCallback(viewModel));
            } else if (result2.hasError()) {
                ResultError error = result2.error;
                // Uses the title string resource when the error has one, otherwise its raw title
                // text.
                if (error.hasResources()) {
                    AppUtils.showDialog(addLocationSheet.requireActivity(), addLocationSheet.getString(error.titleResource.intValue()), addLocationSheet.getString(R.string.for_customer_service_call), error.code);
                } else {
                    AppUtils.showDialog(addLocationSheet.requireActivity(), error.title, addLocationSheet.getString(R.string.for_customer_service_call), error.code);
                }
            }
        }
    }

    public AddressResultObserver(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
