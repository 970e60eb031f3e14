/*
 * Handles the network reply for the favorite restaurants list. It always hides the loading
 * shimmer, then fills the list, shows the empty-state text, or shows a generic error dialog. The
 * Gson body is turned into text and re-parsed as an org.json array, the type populateRestaurants
 * takes.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.gson.JsonArray;
import com.melvalin.client.R;
import com.melvalin.client.activity.ViewFavRestaurantActivity;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteRestaurantCallback implements Callback<JsonArray> {

    final private ViewFavRestaurantActivity activity;

    public FavoriteRestaurantCallback(ViewFavRestaurantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {
        call.toString();
        String url = AppUtils.baseUrl;
        // Hidden on failure too, so the loading placeholder does not stay on screen after a
        // network error.
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        AppUtils.showErrorDialog(ViewFavRestaurantActivity.instance, activity.getString(R.string.response_failed),
                activity.getString(R.string.something_wrong));
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        activity.mShimmerViewContainer.setVisibility(View.GONE);
        // A non-2xx status or a missing body falls through to the same error dialog that a network
        // failure shows.
        if (response.isSuccessful() && response.body() != null) {
            String jObj = response.body().toString();
            try {
                JSONArray menuArray = new JSONArray(jObj);
                // An empty array is not an error: it shows the no-data text and hides the list.
                if (menuArray.length() > 0) {
                    ViewFavRestaurantActivity.populateRestaurants(activity, menuArray);
                } else {
                    activity.txtNoData.setVisibility(View.VISIBLE);
                    activity.recycleViewAllRestaurant.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.showErrorDialog(ViewFavRestaurantActivity.instance, activity.getString(R.string.response_failed),
                        activity.getString(R.string.something_wrong));
            }
        } else {
            AppUtils.showErrorDialog(ViewFavRestaurantActivity.instance, activity.getString(R.string.response_failed),
                    activity.getString(R.string.something_wrong));
        }
    }
}
