/*
 * Handles the server's reply to an address save started from LocationNewAddActivity. On HTTP
 * success, the JSON body is re-read with org.json, and its own statusCode field decides the
 * outcome. When that field is 200, the save-data flow stores the address as the last order address
 * and closes the screens; otherwise it marks a refresh as needed and goes back. Every other
 * outcome shows the same error dialog: transport failure, HTTP error, empty body, unparsable JSON
 * or a statusCode other than 200.
 */
package app.ui.listeners2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;
import com.melvalin.client.activity.LocationNewAddActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the values captured when the request was built, so the response can be applied without
 * rereading the form, except for the full-address text.
 */
public class AddressSaveCallback implements Callback<JsonObject> {
    public final LocationNewAddActivity activity;
    /**
     * These four strings are written only in the save-data branch, each under a last-order
     * preference key.
     */
    public final String addressId, addressName, addressType, addressLat;

    public AddressSaveCallback(LocationNewAddActivity activity, String id, String name, String type, String lat){
        this.activity=activity;
        addressId=id;
        addressName=name;
        addressType=type;
        addressLat=lat;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        String str  = call.toString() + AppUtils.baseUrl ;
        // A transport failure has no HTTP response, so 0 is passed as the code.
        AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
        AppUtils.hideProgressDialog();
    }
    @Override
    public void onResponse(Call<JsonObject> call , Response<JsonObject> response) {
        // Hidden before branching, so the spinner is cleared on every success and error path
        // alike.
        AppUtils.hideProgressDialog();
        if (response.isSuccessful()) {
            JsonObject postResponse = response.body();
            if (postResponse != null) {
                try {
                    // The Gson tree is serialized and re-parsed as org.json so that
                    // AppUtils.findKey can resolve the key name in it.
                    JSONObject jsonObject = new JSONObject(postResponse.toString());
                    // getInt throws JSONException when the resolved key is absent or not numeric;
                    // that case lands in the catch below.
                    int statusCode = jsonObject.getInt(AppUtils.findKey(jsonObject, "statusCode"));

                    // This is the body's status and not the HTTP one, so an HTTP 200 whose body
                    // says 500 still goes to the error dialog.
                    if (statusCode == 200) {
                        if (activity.isFromSaveData) {
                            // Save-data flow: the address becomes the last order address,
                            // LocationActivity is finished if it is alive, and this screen
                            // closes.
                            AppUtils.isLocationChanged = true;
                            AppUtils.isAddressUpdated = true;
                            // activeInstance is null when no LocationActivity is alive, so it is
                            // finished only if present.
                            Activity locationActivity = LocationActivity.activeInstance;
                            if (locationActivity != null) {
                                locationActivity.finish();
                            }

                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderLatAddressKey, addressId + "");
                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderLngAddressKey, addressName + "");
                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderTypeAddressKey, addressType + "");
                            // The full address is read from the text field when the response
                            // arrives, not when the request was made.
                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderFullAddressKey, activity.txtAddressFull.getText().toString() + "");
                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderFullAddressSubKey, addressLat + "");
                            // Appending "" turns the distance into a string whatever its numeric
                            // type.
                            AppPreferences.putString2(activity.activity, AppPreferences.lastOrderLocationAccuracyKey, activity.distance + "");
                            activity.finishWithTransition();
                        } else {
                            // The shared refresh flag is set before leaving, so it is already true
                            // when the previous screen runs again.
                            AppUtils.needsRefresh = true;
                            activity.onBackPressed();
                        }

                    } else {
                        AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
                }
            } else {
                // A successful HTTP reply with no body is treated like any other failure and
                // reports the HTTP code.
                AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
            }
        } else {
            AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
        }
    }
}
