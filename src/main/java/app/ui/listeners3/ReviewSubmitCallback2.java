/*
 * Handles the server reply to a review submitted for the order at the stored position. While the
 * fragment is attached, every outcome hides the progress indicator. A network failure logs the
 * call and shows a generic error with code 0, and a non-success reply shows it with the HTTP
 * status code. Success shows a confirmation toast and marks the order as reviewed.
 */
package app.ui.listeners3;

import android.util.Log;
import android.view.View;

import app.ui.helpers.ViewHelper;
import app.util.AppUtils;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewSubmitCallback2 implements Callback<JsonObject> {
    public final FragmentDeliveriesCurrentOrders orders;
    public final int position;

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        if (this.orders.isAdded()) {
            Log.e("Error>>", ViewHelper.newBuilderWithString("").append(call.toString()).toString());
            AppUtils.hideProgress();
            AppUtils.showErrorDialog(this.orders.getActivity(), this.orders.getString(R.string.response_failed), this.orders.getString(R.string.something_wrong), 0);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (this.orders.isAdded()) {
            AppUtils.hideProgress();
            if (response.isSuccessful()) {
                AppUtils.showToast(this.orders.getActivity(), this.orders.getString(R.string.review_add_successfully));
                // The position is checked against the current list size, since the list may have
                // changed while the request was pending. Only then is the order's feedback flag
                // set to the string "true" and the review button hidden; the toast shows either
                // way.
                if (this.orders.orders.size() > this.position) {
                    this.orders.orders.get(this.position).strIsUserFeedBack = "true";
                    this.orders.llBtnReview.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            AppUtils.showErrorDialog(this.orders.getActivity(), this.orders.getString(R.string.response_failed), this.orders.getString(R.string.something_wrong), response.raw().code());
        }
    }

    public ReviewSubmitCallback2(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, int position) {
        this.orders = fragmentDeliveriesCurrentOrders;
        this.position = position;
    }
}
