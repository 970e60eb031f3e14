package app.ui.listeners3;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hides the progress dialog and shows a success toast when the call succeeds, or the error
 * otherwise. The response body is not read.
 */
public class OrdersCallback implements Callback<JsonObject> {
    public final FragmentDeliveriesOldOrders orders;

    public OrdersCallback(FragmentDeliveriesOldOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(call.toString());
        // The call's string form is logged together with the throwable.
        Log.e("Error>>", sb.toString(), th);
        AppUtils.hideProgressDialog();
        AppUtils.showToast(orders.getActivity(), th.getLocalizedMessage() != null ? th.getLocalizedMessage() : th.toString());
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideProgressDialog();
        AppUtils.showToast(orders.getActivity(), response.isSuccessful() ? orders.getString(R.string.review_add_successfully) : response.message());
    }
}
