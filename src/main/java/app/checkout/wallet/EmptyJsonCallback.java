package app.checkout.wallet;

import com.google.gson.JsonObject;

import t.d_2;
import t.f_2;
import t.y;

// Empty Callback
public class EmptyJsonCallback implements f_2<JsonObject> {

    /**
     * The view model argument is not stored, and responses and failures are both dropped.
     */
    public EmptyJsonCallback(CheckoutViewModel viewModel) {
    }

    @Override
    public void onResponse(d_2<JsonObject> call, y<JsonObject> response) {

    }

    @Override
    public void onFailure(d_2<JsonObject> call, Throwable throwable) {
    }

}
