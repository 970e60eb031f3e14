/*
 * Handles the reply to the ads request started by UpdateAdsRunnable. On a successful HTTP response
 * it stores the body's JSON text in preferences under the history-meals key, then sends a local
 * "AvailableAdsRest" broadcast so listeners can reload it. The service supplies the context for
 * both steps.
 */
package app.background;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melvalin.client.service.MyServiceUpdateAllDBData;

import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsResponseCallback implements Callback<JsonObject> {

    public AdsResponseCallback(MyServiceUpdateAllDBData service) {
        this.service = service;
    }

    /**
     * A failed call stores nothing and sends no broadcast, so listeners get no signal for it.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable origin) {
        call.toString();
        String baseUrl = AppUtils.baseUrl;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response.isSuccessful()) {
            String strData = response.body().toString();
            String strDataD = AppUtils.baseUrl;

            // Storing and broadcasting are skipped when the serialized body is empty or is the
            // literal text null.
            if (!strData.equalsIgnoreCase("") && !strData.equalsIgnoreCase("null")) {
                AppPreferences.putString2(this.service.getApplicationContext(), AppPreferences.mainResponseDataHistoryMealsKey, strData);
                // This is the same action that UpdateAdsRunnable sends when offline, so listeners
                // handle one signal either way.
                Intent i = new Intent("android.intent.action.AvailableAdsRest");
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.service.getApplicationContext());
                broadcastManager.sendBroadcast(i);
            }
        }
    }

    public final MyServiceUpdateAllDBData service;
}
