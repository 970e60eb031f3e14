/*
 * Builds the ads-restaurants URL from the chosen area, the optional coordinates in the starting
 * intent and, for a logged-in user, the user id, then queues the request with AdsResponseCallback.
 * Guests are sent through getLocations and logged-in users through getWallet with their token,
 * both with the same URL and language. When offline, it sends the "AvailableAdsRest" broadcast at
 * once without storing anything, so listeners are not left waiting.
 */
package app.background;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.service.MyServiceUpdateAllDBData;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;

public final class UpdateAdsRunnable implements Runnable {

    public UpdateAdsRunnable(MyServiceUpdateAllDBData service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MyServiceUpdateAllDBData service = this.service;
        Intent intent = this.intent;
        boolean networkState = AppUtils.isNetworkAvailable(service.getApplicationContext());

        if (networkState) {
            // A coordinate of 0 means unknown; a null intent or a missing extra leaves both values
            // at 0.
            double lat = 0;
            double lng = 0;
            if (intent != null) {
                lat = intent.getDoubleExtra("userLat", (double) 0);
                lng = intent.getDoubleExtra("userLng", (double) 0);
            }

            ApiService apiServ = ApiClients.getSecondaryClient().create(ApiService.class);
            String areaId = "0";
            String selectedAreaIdVal = AppPreferences.getString2(service, AppPreferences.selectedAreaIdKey);

            // The stored value "-1" means no area is chosen, and it is sent as areaId=0; any other
            // stored value is sent as it is.
            if (!selectedAreaIdVal.equalsIgnoreCase("-1")) {
                areaId = AppPreferences.getString2(service, AppPreferences.selectedAreaIdKey);
            }

            // the user's position is only sent when both coordinates are known
            String url;
            if (AppPreferences.getBoolean2(service, AppPreferences.isLoginKey)) {
                // If either coordinate is exactly 0, both are dropped. For example, lat 31.5 with
                // lng 0 and area 5 for user 42 gives baseUrl +
                // "api/restaurantsdata/adsRestaurants?areaId=5&userid=42".
                if (lat == 0 || lng == 0) {
                    url = new StringBuilder().append(AppUtils.baseUrl)
                            .append("api/restaurantsdata/adsRestaurants")
                            .append("?areaId=")
                            .append(areaId)
                            .append("&userid=")
                            .append(AppPreferences.getString2(service, AppPreferences.loginUserIdKey))
                            .toString();
                } else {
                    // The doubles are appended in Double.toString form, so 31.5 becomes "31.5" and
                    // a very small value could appear in E notation.
                    url = new StringBuilder().append(AppUtils.baseUrl)
                            .append("api/restaurantsdata/adsRestaurants")
                            .append("?areaId=")
                            .append(areaId)
                            .append("&userLatitude=")
                            .append(lat)
                            .append("&userLongitude=")
                            .append(lng)
                            .append("&userid=")
                            .append(AppPreferences.getString2(service, AppPreferences.loginUserIdKey))
                            .toString();
                }
            } else {
                // Guests never get a userid parameter; only areaId and, when both are known, the
                // two coordinates.
                if (lat == 0 || lng == 0) {
                    url = new StringBuilder().append(AppUtils.baseUrl)
                            .append("api/restaurantsdata/adsRestaurants")
                            .append("?areaId=")
                            .append(areaId)
                            .toString();
                } else {
                    url = new StringBuilder().append(AppUtils.baseUrl)
                            .append("api/restaurantsdata/adsRestaurants")
                            .append("?areaId=")
                            .append(areaId)
                            .append("&userLatitude=")
                            .append(lat).append("&userLongitude=")
                            .append(lng).toString();
                }
            }

            // The language is chosen and mapped here in the same way as in RefreshTokenRunnable.
            String lang = service.getString(R.string.language_arebic);
            if (AppPreferences.getString2(service, AppPreferences.selectedLanguageKey) != null) {
                lang = AppPreferences.getString2(service, AppPreferences.selectedLanguageKey);
            }

            // the server expects "he" and "en-US" as language codes
            if (lang.equalsIgnoreCase("iw")) {
                lang = "he";
            } else if (lang.equalsIgnoreCase("en")) {
                lang = "en-US";
            }

            // Building a Retrofit Call does not send it, so replacing the guest call for logged-in
            // users costs no request; only the call passed to enqueue is sent.
            Call<JsonObject> jsonArrayRequest = apiServ.getLocations(url, lang);
            if (AppPreferences.getBoolean2(service, AppPreferences.isLoginKey)) {
                jsonArrayRequest = apiServ.getWallet(url, AppPreferences.getString2(service, AppPreferences.loginUserTokenKey), lang);
            }


            AdsResponseCallback callback = new AdsResponseCallback(service);
            jsonArrayRequest.enqueue(callback);
        } else {
            // The offline branch sends the same action that AdsResponseCallback sends after
            // storing, but the stored data is not refreshed.
            Intent i = new Intent("android.intent.action.AvailableAdsRest");
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(service.getApplicationContext());
            broadcastManager.sendBroadcast(i);
        }
    }

    public final Intent intent;

    public final MyServiceUpdateAllDBData service;
}
