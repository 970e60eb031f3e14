/*
 * Checks the add-location form and, when it passes, builds a LocationDTO from the camera point and
 * the trimmed fields, then asks the view model for its delivery fee. AddressResultObserver then
 * saves the location once the fee arrives. The checks run in order: a type must be chosen, OTHER
 * needs a name, and city, street and floor must all be filled unless a driver note is given.
 */
package app.address.picker;

import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.melvalin.client.R;

import app.ui.binding.AddLocationBinding;
import app.business.model.LocationDTO;
import com.melvalin.client.checkout.controller.model.AddressTag;
import com.melvalin.client.checkout.controller.model.AddressType;
import app.util.AppUtils;
import app.ui.helpers.ViewHelper;

public final class SaveAddressClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        if (addLocationSheet.isAdded()) {
            String trimmedText = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtFloor);
            // A floor of zero or below is cleared first, so "0" or "-2" counts as empty in the
            // checks below, while "3" or "G" is kept.
            if (!trimmedText.isEmpty() && isNonPositiveNumber(trimmedText)) {
                ((AddLocationBinding) addLocationSheet.binding).edtFloor.getText().clear();
            }
            String trimmedText2 = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtAddLocationType);
            String trimmedText3 = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtAddCityName);
            String trimmedText4 = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtStreetNumber);
            // Read again after the clearing above, so a cleared floor comes back empty.
            String trimmedText5 = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtFloor);
            String trimmedText6 = ViewHelper.getTrimmedText(((AddLocationBinding) addLocationSheet.binding).edtAddNote);
            if (addLocationSheet.addressType == AddressType.UNKNOWN) {
                AppUtils.showToast(addLocationSheet.requireActivity(), addLocationSheet.getString(R.string.select_location_type));
                ((AddLocationBinding) addLocationSheet.binding).llViewAddressType.setBackground(ContextCompat.getDrawable(addLocationSheet.requireContext(), R.drawable.bg_highlight_shadow));
                // Highlights the type row, and ResetBackgroundTask removes the highlight after 200
                // ms.
                new Handler().postDelayed(new ResetBackgroundTask(addLocationSheet), 200L);
            } else if (addLocationSheet.addressType == AddressType.OTHER && trimmedText2.isEmpty()) {
                AppUtils.showToast(addLocationSheet.requireActivity(), addLocationSheet.getString(R.string.fill_location_name));
            } else if ((trimmedText3.isEmpty() || trimmedText4.isEmpty() || trimmedText5.isEmpty()) && trimmedText6.isEmpty()) {
                AppUtils.showToast(addLocationSheet.requireActivity(), addLocationSheet.getString(R.string.fill_driver_note));
            } else {
                AddressType addressType = addLocationSheet.addressType;
                // The label lives on the shared type value, so it is reset to the default each
                // time and a name typed earlier for OTHER does not carry over.
                addressType.label = addressType.defaultLabel;
                if (addLocationSheet.addressType == AddressType.OTHER) {
                    addLocationSheet.addressType.label = trimmedText2;
                }
                // Longitude is passed before latitude, both from initialLocation, the last camera
                // target.
                LocationDTO locationDTO = new LocationDTO(null, null, addLocationSheet.initialLocation.longitude, addLocationSheet.initialLocation.latitude, new AddressTag(addLocationSheet.addressType, addLocationSheet.addressType.label), trimmedText3, trimmedText4, trimmedText5, trimmedText6, null, null);
                addLocationSheet.viewModel.fetchDeliveryFee(locationDTO);
            }
        }
    }

    public SaveAddressClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }

    /**
     * True only for text that parses as a long of zero or less; text that is not a number or is
     * too long to fit gives false, so the floor is kept.
     */
    private static boolean isNonPositiveNumber(String text) {
        try {
            return Long.parseLong(text) <= 0L;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
