/*
 * Retrofit callback for the restaurant list request: it always hides the loading shimmer, then
 * hands the response body to the activity to populate the list or shows a generic error message.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.ViewAllRestaurantActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantListCallback implements Callback<JsonObject> {
    public final ViewAllRestaurantActivity activity;
    public final String content;

    public RestaurantListCallback(ViewAllRestaurantActivity activity1, String content) {
        activity = activity1;
        this.content = content;
    }

    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden before checking the response, so the shimmer goes away on errors too.
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // The body is passed as its JSON string form; parsing happens in populateRestaurants.
            activity.populateRestaurants(response.body().toString());
        } else {
            // Non-2xx statuses and empty bodies show the same generic error, using the activity's
            // static instance as context.
            AppUtils.showErrorMessage(ViewAllRestaurantActivity.instance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong));
        }
    }

    public void onFailure(Call<JsonObject> call, Throwable t) {
        call.toString();
        String baseUrl = AppUtils.baseUrl;
        // A network failure also hides the shimmer before showing the error.
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        AppUtils.showErrorMessage(ViewAllRestaurantActivity.instance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong));
    }
}
