/*
 * Turns a save-location response into a Result2 posted on the view model's savedLocationResult.
 * Only a 201 Created reply with a body counts as success. Every other reply, and every transport
 * failure, posts an error result.
 */
package app.delivery.address.fee;

import app.business.model.LocationDTO;
import app.data.result.Result2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedLocationCallback implements Callback<LocationDTO> {

        public final DeliveryFeeViewModel viewModel;

        public SavedLocationCallback(DeliveryFeeViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onResponse(Call<LocationDTO> call,
                               Response<LocationDTO> response) {
            // A 200 reply is treated as an error here, because success requires 201 exactly.
            if (response.code() == 201 && response.body() != null) {
                viewModel.savedLocationResult.postValue(Result2.success(response.body()));
            } else {
                viewModel.savedLocationResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
            }
        }

        @Override
        public void onFailure(Call<LocationDTO> call,
                              Throwable t) {
            viewModel.savedLocationResult.postValue(Result2.fromError(Result2.defaultError()));
        }
    }
