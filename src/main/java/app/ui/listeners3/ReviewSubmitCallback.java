/*
 * Handles the server's reply to a review submitted for an order in the old-orders list. Both
 * outcomes hide the progress indicator and report to the user, but only while the fragment is
 * still attached. A successful reply also marks that order as reviewed so its row redraws.
 */
package app.ui.listeners3;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewSubmitCallback implements Callback<JsonObject> {

    public final FragmentDeliveriesOldOrders.OrdersAdapter ordersAdapter;
    public final int position;

    public ReviewSubmitCallback(FragmentDeliveriesOldOrders.OrdersAdapter adapter, int position) {
        this.ordersAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The failed call is logged before the attached check, so even a late failure leaves a log
        // entry.
        Log.e("Error>>", ViewHelper.newBuilderWithString("").append(call.toString()).toString());
        if (!ordersAdapter.fragment.isAdded()) {
            return;
        }
        AppUtils.hideProgress();
        // No HTTP response exists here, so 0 is passed where the error path below passes the
        // status code.
        AppUtils.showErrorDialog(ordersAdapter.fragment.getActivity(), ordersAdapter.fragment.getString(R.string.response_failed), ordersAdapter.fragment.getString(R.string.something_wrong), 0);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!ordersAdapter.fragment.isAdded()) {
            return;
        }
        AppUtils.hideProgress();
        if (response.isSuccessful()) {
            AppUtils.showMessage(ordersAdapter.fragment.getActivity(), ordersAdapter.fragment.getString(R.string.review_add_successfully));
            // The list may have changed while the request was in flight. If position is still
            // inside it, that order's userFeedback becomes "true" and only that row refreshes;
            // otherwise the whole list is redrawn. For example, with 3 orders, position 3 is out
            // of range.
            if (ordersAdapter.orders.size() > position) {
                ordersAdapter.orders.get(position).userFeedback = "true";
                ordersAdapter.notifyItemChanged(position);
            } else {
                ordersAdapter.notifyDataSetChanged();
            }
        } else {
            // An unsuccessful reply shows the error together with the raw HTTP status code, such
            // as 500.
            AppUtils.showErrorDialog(ordersAdapter.fragment.getActivity(), ordersAdapter.fragment.getString(R.string.response_failed), ordersAdapter.fragment.getString(R.string.something_wrong), response.raw().code());
        }
    }
}
