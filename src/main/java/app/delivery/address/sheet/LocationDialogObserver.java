/*
 * Follows the delivery-fee result for the address chosen in DeliveryAddressSheet. Idle shows
 * progress; any other state hides it first. Data pairs selectedLocation with the returned
 * DeliveryFee as pendingResult, clears defaultLocation and dismisses the sheet. An error shows a
 * dialog and then calls onAddressSelected(null).
 */
package app.delivery.address.sheet;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import app.data.result.Result2;
import app.data.result.ResultError;
import app.address.model.LocationWithDeliveryFee;
import app.order.checkout.fees.DeliveryFee;
import app.util.AppUtils;

public final class LocationDialogObserver implements Observer {
    public LocationDialogObserver(DeliveryAddressSheet owner) {
        this.owner = owner;
    }

    public final DeliveryAddressSheet owner;

    @Override
    public final void onChanged(Object res) {
        DeliveryAddressSheet sheet = this.owner;
        Result2 result = (Result2) res;
        if (result.isIdle()) {
            Activity activity = sheet.requireActivity();
            AppUtils.showProgress(activity, false, false);
            return;
        }

        AppUtils.hideProgress();

        if (result.hasData()) {
            DeliveryFee deliveryFee = (DeliveryFee) result.data;
            // trackAddressAction gets false here, while the callbacks from AddLocationSheet pass
            // true.
            sheet.trackAddressAction(false, sheet.selectedLocation);
            // pendingResult is set before dismiss so it is in place when the sheet closes.
            sheet.pendingResult = new LocationWithDeliveryFee(sheet.selectedLocation, deliveryFee);
            sheet.defaultLocation = null;
            sheet.dismiss();
            return;
        }

        if (result.hasError()) {

            ResultError error = result.error;
            // Same title rule as DeleteAddressObserver: the resource title if present, or else the
            // error's own text.
            if (error.hasResources()) {
                String title = sheet.getString(error.titleResource);
                String message = sheet.getString(R.string.for_customer_service_call);
                Activity activity = sheet.requireActivity();
                AppUtils.showErrorDialog(activity, title, message, error.code);
            } else {
                String title = error.title;
                String message = sheet.getString(R.string.for_customer_service_call);
                Activity activity = sheet.requireActivity();
                AppUtils.showErrorDialog(activity, title, message, error.code);
            }

            sheet.onAddressSelected(null);
        }
    }
}
