/*
 * Retrofit callback that drops every HTTP response and logs only transport failures.
 */
package app.ui.listeners2;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.ui.helpers.ViewHelper;

public class ErrorLoggingCallback implements retrofit2.Callback<JsonObject> {
    public ErrorLoggingCallback(RestaurantDetailsActivity activity) {}

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {}

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        // The log text is the call's toString, under the tag "Error>>".
        Log.e("Error>>", ViewHelper.newBuilderWithString("").append(call.toString()).toString());
    }
}
