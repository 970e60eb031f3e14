/*
 * Discards both the response and the failure of a JSON call; the view model passed to the
 * constructor is not kept.
 */
package app.checkout.wallet;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Empty Callback
public class EmptyJsonCallback implements Callback<JsonObject> {

    public EmptyJsonCallback(CheckoutViewModel viewModel) {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
    }

}
