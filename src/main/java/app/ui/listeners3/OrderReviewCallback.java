package app.ui.listeners3;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderReviewCallback implements Callback<JsonObject> {
    public final FragmentDeliveriesCurrentOrders fragment;

    public OrderReviewCallback(FragmentDeliveriesCurrentOrders fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Failures are logged with the call. The progress is hidden and the error message, if
        // any, is shown.
        Log.e("Error>>", ViewHelper.newBuilderWithString("").append(call.toString()).toString());
        if (!fragment.isAdded()) {
            return;
        }
        AppUtils.hideProgress();
        if (t.getLocalizedMessage() != null) {
            AppUtils.showMessage(fragment.getActivity(), t.getLocalizedMessage());
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Nothing is touched after detaching, since getString needs an attached fragment. Any
        // successful response shows review_add_successfully; others show the server's message.
        if (!fragment.isAdded()) {
            return;
        }
        AppUtils.hideProgress();
        if (response.isSuccessful()) {
            AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.review_add_successfully));
        } else {
            AppUtils.showMessage(fragment.getActivity(), response.message());
        }
    }
}
