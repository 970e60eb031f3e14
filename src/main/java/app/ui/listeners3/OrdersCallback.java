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
 * Hides the progress dialog and shows the same toast whether the call fails or returns. The
 * response body is not read.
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
        // Only the call's string form is logged, not the throwable.
        Log.e("Error>>", sb.toString());
        AppUtils.hideProgressDialog();
        AppUtils.showToast(orders.getActivity(), orders.getString(R.string.review_add_successfully));
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideProgressDialog();
        AppUtils.showToast(orders.getActivity(), orders.getString(R.string.review_add_successfully));
    }
}
