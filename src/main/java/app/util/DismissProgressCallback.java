/*
 * Retrofit callback that ends a request the same way on success and on failure: it hides the
 * progress indicator and opens the home screen for the stored activity. The response body and HTTP
 * status are not read, so an error status also leads to home.
 */
package app.util;

import android.app.Activity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DismissProgressCallback implements Callback<JsonObject> {
    public final Activity activity;
    public final boolean isNavigateToPayment;

    public DismissProgressCallback(Activity activity, boolean isNavigateToPayment) {
        this.activity = activity;
        this.isNavigateToPayment = isNavigateToPayment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideProgress();
        AppUtils.openHomeScreen(activity);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        String callDescription = "" + call;
        AppUtils.hideProgress();
        AppUtils.openHomeScreen(activity);
    }
}
