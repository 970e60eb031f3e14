/*
 * Saves an edited delivery note. It takes a note string and checks that the currently selected
 * delivery location is an existing address with an id whose note differs. If so, it writes the
 * note into that location and sends a JSON update of the whole address to the addresses endpoint,
 * with the reply handled by EmptyJsonCallback.
 */
package app.checkout;

import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;

import com.melvalin.client.ui.components.checkout.ComponentDeliveryMethod;

import app.business.model.LocationDTO;
import app.business.model.UpdateAddressNote;
import app.checkout.wallet.CheckoutViewModel;
import app.checkout.wallet.EmptyJsonCallback;
import app.ui.binding.CheckoutComponentsBinding;
import app.util.AppUtils;
import app.util.ValueCallback;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class DeliveryAddressListener implements ValueCallback {
  public final CheckoutFragment fragment;

  public DeliveryAddressListener(CheckoutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    CheckoutFragment fragment = this.fragment;
    String note = (String) value;
    ViewBinding binding = fragment.binding;
    if (binding != null) {
      ComponentDeliveryMethod deliveryMethod = ((CheckoutComponentsBinding) binding).deliveryComponent;
      if (deliveryMethod != null) {
        LocationDTO currentLocationDTO = deliveryMethod.getCurrentLocationDTO();
        // The comparison ignores case. With a current note of "Gate B", the input "gate b" sends
        // nothing, while "Gate C" sends an update. New locations and locations without an id are
        // skipped because the URL needs the id.
        if (currentLocationDTO != null && !currentLocationDTO.isNewLocation() && !currentLocationDTO.isMissingId()
            && !currentLocationDTO.getNote().equalsIgnoreCase(note)) {
          // The note is set on the local DTO before the request is built, so the body carries the
          // new note. The local copy stays changed even if the request later fails.
          currentLocationDTO.setNote(note);
          CheckoutViewModel viewModel = fragment.viewModel;
          Objects.requireNonNull(viewModel);
          // For example, an address id of 42 gives baseUrl + "api/user/addresses/42".
          String url = AppUtils.baseUrl + "api/user/addresses/" + currentLocationDTO.getId();
          String addressNote = currentLocationDTO.getNote();
          String address = currentLocationDTO.getStreet();
          String city = currentLocationDTO.getCity();
          Double latitude = currentLocationDTO.getLatitude();
          Double longitude = currentLocationDTO.getLongitude();
          String apartment = currentLocationDTO.getHomeNumber();
          String label = currentLocationDTO.getLocation().label;
          UpdateAddressNote request = new UpdateAddressNote(addressNote, address, latitude, city, longitude, apartment, label);
          RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(request));
          viewModel.api.updateAddress(url, body, viewModel.accessToken, viewModel.deviceId)
              .enqueue(new EmptyJsonCallback(viewModel));
        }
      }
    }
  }
}
