/*
 * Retrofit callback that shows the same fixed title and message whether the call gets a response
 * or fails; the response status and body are never read.
 */
package app.util;

import android.app.Activity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowMessageCallback implements Callback<JsonObject> {

    public final Activity activity;

    public final String title;
    public final String message;

    public ShowMessageCallback(Activity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.showTitleMessage(activity, title, message);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network errors are not reported separately; the user sees the same text as after a
        // response.
        AppUtils.showTitleMessage(activity, title, message);
    }

}
