/*
 * When the network is available, sends the stored login token to api/users/RefreshToken through
 * the secondary client and lets RefreshTokenCallback save the reply. When offline it does nothing.
 * The language code comes from the saved preference or, if that is absent, from a string resource.
 */
package app.background;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.service.MyServiceRefreshUserToken;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;

public final class RefreshTokenRunnable implements Runnable {

    public RefreshTokenRunnable(MyServiceRefreshUserToken service) {
        this.service = service;
    }

    @Override
    public final void run() {
        MyServiceRefreshUserToken service = this.service;
        // With no network, no request is made and the callback never runs.
        boolean networkState = AppUtils.isNetworkAvailable(service.getApplicationContext());

        if (networkState) {
            service.getApplicationContext();
            ApiService apiServ = ApiClients.getSecondaryClient().create(ApiService.class);
            String url = AppUtils.baseUrl + "api/users/RefreshToken";
            // The resource value is the default; any saved language preference replaces it.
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

            // The full URL is passed to the getUserSummary endpoint method together with the token
            // as RefreshTokenCallback stored it, "bearer " prefix included. enqueue is
            // asynchronous, so run returns before the reply arrives.
            Call<JsonObject> jsonArrayRequest = apiServ.getUserSummary(url, AppPreferences.getString2(service, AppPreferences.loginUserTokenKey), lang);
            RefreshTokenCallback callback = new RefreshTokenCallback(service);
            jsonArrayRequest.enqueue(callback);
        }
    }

    public final MyServiceRefreshUserToken service;
}
