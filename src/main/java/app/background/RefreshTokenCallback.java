/*
 * Reads the reply to the token-refresh request queued by RefreshTokenRunnable and saves the new
 * credentials in preferences. The body carries its own statusCode and a headers array. From the
 * "Token" header it stores the first value prefixed with "bearer ". From "TokenExpireDate" it
 * stores a yyyyMMdd value as epoch milliseconds in text. Keys are looked up through
 * AppUtils.resolveKey.
 */
package app.background;

import com.google.gson.JsonObject;
import com.melvalin.client.service.MyServiceRefreshUserToken;

import app.util.AppPreferences;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshTokenCallback implements Callback<JsonObject> {

    public RefreshTokenCallback(MyServiceRefreshUserToken token) {
        this.service = token;
    }

    /**
     * On failure the stored token and expiry stay as they were.
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable origin) {

    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

        if (response.isSuccessful()) {
            // Both the HTTP status and the body's own statusCode must be exactly 200; any other
            // 2xx code is ignored.
            if (response.raw().code() == 200) {
                try {
                    JSONObject obj = new JSONObject(response.body().toString());
                    // A missing or non-numeric statusCode throws JSONException, which the outer
                    // catch handles by skipping the whole reply.
                    int statusCode = obj.getInt(AppUtils.resolveKey(obj, "statusCode"));

                    if (statusCode == 200) {
                        // the new token and its expiry date come back as headers
                        JSONArray jsonHeaders = obj.getJSONArray(AppUtils.resolveKey(obj, "headers"));

                        // The two key checks are independent, so one header can match at most one
                        // of them. If a key repeats, the later header overwrites the earlier one.
                        for (int i = 0; i < jsonHeaders.length(); i++) {

                            JSONObject header = jsonHeaders.getJSONObject(i);
                            String key = header.getString(AppUtils.resolveKey(header, "key"));

                            if (key.equalsIgnoreCase("Token")) {
                                JSONArray tokenValues = header.getJSONArray(AppUtils.resolveKey(header, "value"));
                                // Only the first element is used; for example, a value array of
                                // ["abc"] is stored as "bearer abc".
                                String token = "bearer " + tokenValues.get(0);
                                AppPreferences.putString2(service.getApplicationContext(), AppPreferences.loginUserTokenKey, token);
                            }

                            if (key.equalsIgnoreCase("TokenExpireDate")) {
                                JSONArray tokenExpVals = header.getJSONArray(AppUtils.resolveKey(header, "value"));
                                // Expiry values that are null, empty or the text null are skipped,
                                // so the stored expiry is left unchanged.
                                if (tokenExpVals.get(0) != null && !tokenExpVals.get(0).equals("") && !tokenExpVals.get(0).equals("null")) {
                                    try {
                                        // The pattern is parsed in the device's default time zone,
                                        // giving midnight of that day; d.getTime() is then stored
                                        // as a decimal string of milliseconds.
                                        Date d = (new SimpleDateFormat("yyyyMMdd")).parse(String.valueOf(tokenExpVals.get(0)));

                                        if (d != null) {
                                            AppPreferences.putString2(service.getApplicationContext(), AppPreferences.loginUserTokenExpDateKey, String.valueOf(d.getTime()));
                                        }
                                    } catch (Exception e) {
                                        // A bad date affects only this header; the loop carries on
                                        // with the rest.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error stops parsing at that point, but values already stored by
                    // earlier headers remain.
                    e.printStackTrace();
                }
            }
        }

    }

    public final MyServiceRefreshUserToken service;
}
