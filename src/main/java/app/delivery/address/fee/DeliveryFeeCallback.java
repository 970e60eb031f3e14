/*
 * Turns the response of a delivery-fee details request into a Result2 posted on the view model's
 * feeDetailsResult. Any 2xx reply with a body counts as success, unlike the 201-only check in
 * SavedLocationCallback.
 */
package app.delivery.address.fee;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryFeeCallback implements Callback<JsonObject> {
        public final DeliveryFeeViewModel viewModel;

        public DeliveryFeeCallback(DeliveryFeeViewModel viewModel) {
            this.viewModel = viewModel;
        }
        @Override
        public void onResponse(Call<JsonObject> call,
                               Response<JsonObject> response) {
            if (response.isSuccessful() && response.body() != null) {
                Gson gson = new Gson();
                // Turns the JsonObject body back into a JSON string and parses that into
                // ResultMessageBody, because the call is typed as a generic JsonObject.
                ResultMessageBody result = gson.fromJson(response.body().toString(), ResultMessageBody.class);
                viewModel.feeDetailsResult.postValue(Result2.success(result));
            } else {
                // Non-2xx codes and empty bodies both land here, and parseError receives the raw
                // error body and status code.
                viewModel.feeDetailsResult.postValue(Result2.fromError(Result2.parseError(response.errorBody(), response.code())));
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call,
                              Throwable t) {
            // Transport failures such as no network carry no status code, so the generic default
            // error is posted.
            viewModel.feeDetailsResult.postValue(Result2.fromError(Result2.defaultError()));
        }
    }
