package app.delivery.address.fee;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.data.result.Result2;
import app.data.result.ResultMessageBody;

import t.d_2;
import t.f_2;
import t.y;

/**
 * Publishes delivery-fee detail responses to feeDetailsResult as a ResultMessageBody.
 */
public class DeliveryFeeCallback implements f_2<JsonObject> {
        public final DeliveryFeeViewModel viewModel;

        public DeliveryFeeCallback(DeliveryFeeViewModel viewModel) {
            this.viewModel = viewModel;
        }
        @Override
        public void onResponse(d_2<JsonObject> call,
                               y<JsonObject> response) {
            // Success here is decided by response.c(), not by one fixed value as in
            // SavedLocationCallback.
            if (response.c() && response.b != null) {
                Gson gson = new Gson();
                // The JSON is re-serialised and parsed again by Gson. Gson ignores fields that
                // ResultMessageBody lacks and leaves absent fields at their defaults.
                ResultMessageBody result = gson.fromJson(response.b.toString(), ResultMessageBody.class);
                viewModel.feeDetailsResult.j(Result2.success(result));
            } else {
                viewModel.feeDetailsResult.j(Result2.fromError(Result2.parseError(response.c, response.a.o)));
            }
        }

        @Override
        public void onFailure(d_2<JsonObject> call,
                              Throwable t) {
            // Always publishes the default error. The Throwable is not inspected.
            viewModel.feeDetailsResult.j(Result2.fromError(Result2.defaultError()));
        }
    }
