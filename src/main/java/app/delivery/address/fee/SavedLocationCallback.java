package app.delivery.address.fee;

import app.business.model.LocationDTO;
import app.data.result.Result2;

import t.d_2;
import t.f_2;
import t.y;

/**
 * Publishes the outcome of a save-location request to savedLocationResult.
 */
public class SavedLocationCallback implements f_2<LocationDTO> {

        public final DeliveryFeeViewModel viewModel;

        public SavedLocationCallback(DeliveryFeeViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(d_2<LocationDTO> call,
                               y<LocationDTO> response) {
            // Success requires the value 201 and a non-null response.b. Every other case is turned
            // into an error by Result2.parseError.
            if (response.a.o == 201 && response.b != null) {
                viewModel.savedLocationResult.j(Result2.success(response.b));
            } else {
                viewModel.savedLocationResult.j(Result2.fromError(Result2.parseError(response.c, response.a.o)));
            }
        }

        @Override
        public void onFailure(d_2<LocationDTO> call,
                              Throwable t) {
            // Always publishes Result2.defaultError(). The Throwable is not inspected.
            viewModel.savedLocationResult.j(Result2.fromError(Result2.defaultError()));
        }
    }
