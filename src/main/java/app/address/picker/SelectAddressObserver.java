/*
 * Handles the outcome of saving a location, and ignores results once the sheet is detached. An
 * idle result shows progress. Success logs an analytics event describing the saved address,
 * dismisses the sheet and passes the location, paired with the fee stored by
 * AddressResultObserver, to the sheet's callback. An error shows the same kind of dialog as for
 * fee errors.
 */
package app.address.picker;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.analytics.AnalyticsEvent;
import app.business.model.LocationDTO;
import app.address.model.LocationWithDeliveryFee;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.util.AppUtils;
import app.util.ValueCallback;

public final class SelectAddressObserver implements Observer {
    public final AddLocationSheet fragment;

    @Override
    public final void onChanged(Object obj) {
        AddLocationSheet addLocationSheet = this.fragment;
        Result2 result2 = (Result2) obj;
        if (addLocationSheet.isAdded()) {
            if (result2.isIdle()) {
                AppUtils.showProgress(addLocationSheet.requireActivity(), false, false);
            } else {
                AppUtils.hideProgress();
                if (result2.hasData()) {
                    // The data is the location returned by the save.
                    LocationDTO locationDTO = (LocationDTO) result2.data;
                    AnalyticsEvent.AnalyticsEventBuilder eventBaseBuilder = AnalyticsEvent.builder(addLocationSheet.requireContext());
                    // Marks the event as adding and selecting a new address.
                    eventBaseBuilder.eventName = "SELECT_NEW_ADDRESS_ONLY";
                    eventBaseBuilder.isAddNewLocationClick = Boolean.TRUE;
                    // The tag label is sent as the added location name.
                    eventBaseBuilder.addedLocationName = locationDTO.getLocation().label;
                    eventBaseBuilder.addedLocationCityName = locationDTO.getCity();
                    eventBaseBuilder.addedLocationStreetName = locationDTO.getStreet();
                    eventBaseBuilder.addedLocationBuildingNo = locationDTO.getHomeNumber();
                    eventBaseBuilder.driverNote = locationDTO.getNote();
                    eventBaseBuilder.build().postLogEvent();
                    // Pairs the location with the fee AddressResultObserver stored on the sheet
                    // before the save started.
                    LocationWithDeliveryFee locationWithDeliveryFee = new LocationWithDeliveryFee(locationDTO, addLocationSheet.deliveryFee);
                    // The sheet is dismissed before the callback runs; with no callback set, only
                    // the analytics event is left of the result.
                    addLocationSheet.dismiss();
                    ValueCallback<LocationWithDeliveryFee> valueCallback = addLocationSheet.callback;
                    if (valueCallback != null) {
                        valueCallback.accept(locationWithDeliveryFee);
                    }
                } else if (result2.hasError()) {
                    ResultError error = result2.error;
                    // Shows the title resource when the error has one, otherwise the raw title
                    // text.
                    if (error.hasResources()) {
                        AppUtils.showDialog(addLocationSheet.requireActivity(), addLocationSheet.getString(error.titleResource.intValue()), addLocationSheet.getString(R.string.for_customer_service_call), error.code);
                    } else {
                        AppUtils.showDialog(addLocationSheet.requireActivity(), error.title, addLocationSheet.getString(R.string.for_customer_service_call), error.code);
                    }
                }
            }
        }
    }

    public SelectAddressObserver(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
