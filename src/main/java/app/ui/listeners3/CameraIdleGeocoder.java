/*
 * Refills the cart's address views each time the map camera stops moving. onCameraIdle first
 * resets the three views to a search placeholder and empty text. It then reverse-geocodes the
 * camera target into at most one Address and writes back the parts it finds. The target's latitude
 * and longitude are stored on the fragment in subtotal and discount before the lookup, so those
 * fields hold the last idle position even when geocoding fails.
 */
package app.ui.listeners3;

import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentCart;

import app.util.AppUtils;

import java.util.List;
import java.util.Locale;

public final class CameraIdleGeocoder implements GoogleMap.OnCameraIdleListener {
    public final FragmentCart cart;

    public final TextView addressView;
    public final EditText localityView;
    public final EditText streetView;

    @Override
    public final void onCameraIdle() {

        FragmentCart fragment = cart;
        TextView txtCurrentLocation = addressView;
        EditText edtCity = localityView;
        EditText edtAddress = streetView;

        // Skipped while detached, because getString and requireActivity below need an attached
        // fragment.
        if (fragment.isAdded()) {

            // Reset first so that a failed or empty lookup leaves the placeholder and blank fields
            // rather than the previous address.
            txtCurrentLocation.setText(fragment.getString(R.string.Search));
            edtCity.setText("");
            edtAddress.setText("");

            CameraPosition cameraPosition = fragment.googleMap.getCameraPosition();
            LatLng target = cameraPosition.target;

            // Results use the app's language code from AppUtils, not the device locale.
            Geocoder geocoder = new Geocoder(fragment.requireActivity(), new Locale(AppUtils.getLanguageCode(fragment.requireActivity())));


            fragment.subtotal = target.latitude;


            fragment.discount = target.longitude;


            try {
                // Requests one result; a geocoder failure ends in the catch below and leaves the
                // reset values showing.
                List<Address> addresses = geocoder.getFromLocation(
                        fragment.subtotal, fragment.discount, 1);
                if (addresses != null && addresses.size() > 0) {

                    String lang = AppUtils.baseUrl;
                    String curlocation = addresses.get(0).getAddressLine(0);
                    String country = addresses.get(0).getCountryName() != null
                            ? addresses.get(0).getCountryName() : "";
                    String city = addresses.get(0).getLocality() != null
                            ? addresses.get(0).getLocality() : "";
                    String address = curlocation.replace(country, "")
                            .replace(city, "").replace(", ", "").replace("\u060c ", "");
                    // Each view is written only when its part is non-empty, so a missing part
                    // keeps the cleared value.
                    if (!curlocation.isEmpty())
                        txtCurrentLocation.setText(curlocation);
                    if (!city.isEmpty())
                        edtCity.setText(city);
                    if (!address.isEmpty())
                        edtAddress.setText(address);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public CameraIdleGeocoder(FragmentCart cart, TextView addressView, EditText localityView,
                              EditText streetView) {
        this.cart = cart;
        this.addressView = addressView;
        this.localityView = localityView;
        this.streetView = streetView;
    }
}
