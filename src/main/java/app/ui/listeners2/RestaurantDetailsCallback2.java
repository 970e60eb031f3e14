/*
 * Retrofit callback for the restaurant menu request. A successful response with a body is parsed
 * into MenuDataResponse and stored on the activity, then the raw JSON text and the stored key are
 * passed to renderMenuData. Failures and unsuccessful responses hide the shimmer placeholder and
 * show a generic error dialog.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import g.k.a.b0.menu.MenuDataResponse;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestaurantDetailsCallback2 implements Callback<JsonObject> {
    public final RestaurantDetailsActivity activity;
    public final String responseKey;

    public RestaurantDetailsCallback2(RestaurantDetailsActivity activity, String responseKey) {
        this.activity = activity;
        this.responseKey = responseKey;

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        call.toString();
        String baseUrl = AppUtils.baseUrl;
        this.activity.mShimmerViewContainer.setVisibility(View.GONE);
        // A call cancelled by the client still hides the shimmer but shows no dialog.
        if (!call.isCanceled()) {
            RestaurantDetailsActivity restaurantDetailsActivity = this.activity;
            RestaurantDetailsActivity.showErrorDialog(restaurantDetailsActivity, restaurantDetailsActivity.getString(R.string.response_failed), this.activity.getString(R.string.something_wrong));
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String rawBody;
        // Success needs a 2xx status and a non-null body; the body is turned into a JSON string
        // once, and that string is used both for the Gson parse and for renderMenuData.
        if (response.isSuccessful() && response.body() != null) {
            rawBody = response.body().toString();
            this.activity.menuData = new Gson().fromJson(rawBody, MenuDataResponse.class);
            this.activity.renderMenuData(rawBody, this.responseKey);
        } else {
            this.activity.mShimmerViewContainer.setVisibility(View.GONE);
            RestaurantDetailsActivity activity = this.activity;
            RestaurantDetailsActivity.showErrorDialog(activity, activity.getString(R.string.response_failed), this.activity.getString(R.string.something_wrong));
        }
    }
}
