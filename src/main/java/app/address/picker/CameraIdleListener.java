/*
 * When the map camera stops, clears the address fields and records the camera target as the
 * sheet's initialLocation. It then reverse-geocodes that point in the app's language to prefill
 * the search label, city and street fields. SaveAddressClickListener later takes its coordinates
 * from initialLocation, so the saved point always follows the camera.
 */
package app.address.picker;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;

import app.ui.binding.AddLocationBinding;
import app.util.AppUtils;
import app.common.ui.util.fragment.ErrorLogger;

import java.util.List;
import java.util.Locale;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onCameraIdle() {
        AddLocationSheet addLocationSheet = this.fragment;
        // Skips the update when the sheet is detached or MapReadyCallback has not yet stored the
        // map.
        if (addLocationSheet.isAdded() && addLocationSheet.map != null) {
            ((AddLocationBinding) addLocationSheet.binding).txtAddressSearch.setText(R.string.Search);
            ((AddLocationBinding) addLocationSheet.binding).edtAddCityName.setText((CharSequence) null);
            ((AddLocationBinding) addLocationSheet.binding).edtStreetNumber.setText((CharSequence) null);
            // Set before geocoding, so the coordinates update even if the lookup below fails or
            // finds nothing.
            addLocationSheet.initialLocation = addLocationSheet.map.getCameraPosition().target;
            Geocoder geocoder = new Geocoder(addLocationSheet.requireContext(), new Locale(AppUtils.getLanguageCode(addLocationSheet.requireActivity())));
            try {
                LatLng target = addLocationSheet.initialLocation;
                // Asks for at most one address for the point.
                List<Address> list = geocoder.getFromLocation(target.latitude, target.longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    String addressLine = address.getAddressLine(0);
                    String locality = address.getLocality() != null ? address.getLocality() : "";
                    String countryName = address.getCountryName() != null ? address.getCountryName() : "";
                    // address line without country, locality and the Latin or Arabic list separators
                    String detail = addressLine.replace(countryName, "").replace(locality, "")
                            .replace(", ", "").replace("\u060c ", "");
                    // Example: line "12 Main St, Springfield, Country" with locality "Springfield"
                    // and country "Country" becomes "12 Main St, , " and then "12 Main St". An
                    // empty locality or country leaves the text unchanged. Each field is set only
                    // when its text is non-empty, so blank parts stay cleared.
                    if (!addressLine.isEmpty()) {
                        ((AddLocationBinding) addLocationSheet.binding).txtAddressSearch.setText(addressLine);
                    }
                    if (!locality.isEmpty()) {
                        ((AddLocationBinding) addLocationSheet.binding).edtAddCityName.setText(locality);
                    }
                    if (!detail.isEmpty()) {
                        ((AddLocationBinding) addLocationSheet.binding).edtStreetNumber.setText(detail);
                    }
                }
            } catch (Exception e) {
                // A geocoder failure is only logged; the fields stay cleared and initialLocation
                // keeps the new target.
                ErrorLogger.logExceptionFor(addLocationSheet, e);
            }
        }
    }

    public CameraIdleListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
