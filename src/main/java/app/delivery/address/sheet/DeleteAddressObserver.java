/*
 * Follows the state of an address-delete result for DeliveryAddressSheet. Idle shows a progress
 * indicator and returns; any other state hides it first. Data removes the deleted address from the
 * adapter's list, or clears the selection when that address was the default, and an error shows a
 * dialog. After data or error, the header text is refreshed to match whether any addresses remain.
 */
package app.delivery.address.sheet;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.melvalin.client.R;

import androidx.recyclerview.widget.ListAdapter;

import app.business.model.LocationDTO;
import app.data.result.Result2;
import app.data.result.ResultError;
import app.ui.binding.BorderCardBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class DeleteAddressObserver implements Observer {
    public DeleteAddressObserver(DeliveryAddressSheet owner) {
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
            sheet.showAddActions = true;

            if (sheet.locationToDelete != null) {
                LocationDTO locationToDelete = sheet.locationToDelete;
                // The default address is matched with equals and is not removed from the list; a
                // non-default address is removed by id.
                if (sheet.defaultLocation == null || !sheet.defaultLocation.equals(locationToDelete)) {

                    ListAdapter adapter = sheet.locationAdapter;
                    LocationDTO deletedLocation = sheet.locationToDelete;
                    // A new list copy is submitted because ListAdapter ignores a resubmitted
                    // identical list instance; only the first entry with a matching id is removed.
                    ArrayList locations = new ArrayList<>(adapter.getCurrentList());

                    for (int index = 0; index < adapter.getCurrentList().size(); ++index) {
                        if (Objects.equals(((LocationDTO) locations.get(index)).getId(), deletedLocation.getId())) {
                            locations.remove(index);
                            break;
                        }
                    }

                    adapter.submitList(locations);
                } else {
                    sheet.onAddressSelected(null);
                }
            }

        } else if (result.hasError()) {

            ResultError error = result.error;
            // The title comes from a string resource when the error has one, or else from its
            // text; the message is always the customer-service line.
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
        }

        // Example: removing the last saved address leaves an empty list, so the text becomes
        // no_saved_locations_yet.
        boolean hasAddresses = !sheet.locationAdapter.getCurrentList().isEmpty();
        sheet.binding.txtAuthMessage2.setText(hasAddresses ? R.string.choose_location : R.string.no_saved_locations_yet);
    }
}
