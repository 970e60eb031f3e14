/*
 * Retrofit callback for a JsonObject response whose constructor accepts an adapter without storing
 * it; onResponse and onFailure have empty bodies, so finishing the call changes nothing.
 */
package app.ui.listeners2;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.FavouriteTagActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteTagCallback implements Callback<JsonObject> {

    public FavouriteTagCallback(FavouriteTagActivity.FavouriteTagAdapter adapter) {
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {}

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {}
}
