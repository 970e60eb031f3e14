/*
 * Handles the reply to the tag restaurant list request for ViewTagRestaurantActivity. On both the
 * response and the failure path, the shimmer is stopped and its container hidden first. Then the
 * body's JSON text goes to parseRestaurants, or the failure alert appears. The alert is shown on
 * the static ViewTagRestaurantActivity.instance, while its strings come from the activity this
 * callback holds.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.ViewTagRestaurantActivity;

import app.util.AppUtils;

/**
 * Answer of the tag's restaurant list: hands the body to ViewTagRestaurantActivity.parseRestaurants,
 * or shows the failure alert. A cancelled call leaves the screen as it is.
 */
public class ViewTagCallback implements retrofit2.Callback<JsonObject> {
    public final ViewTagRestaurantActivity activity;

    public ViewTagCallback(ViewTagRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        if (call.isCanceled()) {
            return;
        }
        activity.mShimmerViewContainer.stopShimmer();
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        // Only a 200 with a non-null body counts as success. Any other code, such as 201, and a
        // missing body both take the alert path.
        if (response.code() == 200 && response.body() != null) {
            activity.parseRestaurants(response.body().toString());
        } else {
            AppUtils.showAlertDialog(ViewTagRestaurantActivity.instance, activity.getString(R.string.response_failed),
                    activity.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable throwable) {
        if (call.isCanceled()) {
            return;
        }
        activity.mShimmerViewContainer.stopShimmer();
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        AppUtils.showAlertDialog(ViewTagRestaurantActivity.instance, activity.getString(R.string.response_failed),
                activity.getString(R.string.something_wrong));
    }
}
