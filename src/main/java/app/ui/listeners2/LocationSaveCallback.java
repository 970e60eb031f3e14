/*
 * Handles the server's reply to saving a chosen location from LocationActivity. When the body's
 * statusCode is 200, the values captured at construction are written to the last-order preference
 * keys. It then sets the shared location and address flags, closes the dialog and finishes the
 * activity with a transition. Transport failure, HTTP error, empty body, unparsable JSON or any
 * other statusCode show the same error dialog on LocationActivity.activeInstance. The progress
 * dialog is hidden on both callbacks.
 */
package app.ui.listeners2;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationSaveCallback implements Callback<JsonObject> {
    public final LocationActivity activity;
    public final double latitude;
    public final double longitude;
    public final int addressType;
    public final String addressId;
    public final String addressName;
    public final String addressFull;
    public final Dialog dialog;
    /**
     * All values are fixed before the request, so the response step writes them without reading
     * the screen again.
     */
    public LocationSaveCallback(LocationActivity activity, double latitude, double longitude, int addressType, String addressId, String addressName, String addressFull, Dialog dialog) {
        this.activity=activity;
        this.latitude=latitude;
        this.longitude=longitude;
        this.addressType=addressType;
        this.addressId=addressId;
        this.addressName=addressName;
        this.addressFull=addressFull;
        this.dialog=dialog;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        String str  = call.toString() + AppUtils.baseUrl ;
        // There is no HTTP response on transport failure, so 0 is passed as the code.
        AppUtils.showErrorDialog(LocationActivity.activeInstance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
        AppUtils.hideProgressDialog();
    }
    @Override
    public void onResponse(Call<JsonObject> call , Response<JsonObject> response) {
        // Hidden first so the spinner is cleared on every branch below.
        AppUtils.hideProgressDialog();
        if (response.isSuccessful()) {
            JsonObject postResponse = response.body();
            if (postResponse != null) {
                try {
                    // Re-parsed into org.json so findKey can resolve the statusCode key name
                    // within it.
                    JSONObject jsonObject = new JSONObject(postResponse.toString());
                    int statusCode = jsonObject.getInt(AppUtils.findKey(jsonObject, "statusCode"));

                    // The body's statusCode decides the outcome, not the HTTP status; a 200 HTTP
                    // reply with another body code is an error.
                    if (statusCode == 200) {

                        // Doubles are stored as strings by concatenation, so 32.5 becomes "32.5".
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLatAddressKey, latitude + "");
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLngAddressKey, longitude + "");
                        // The int type is stored as text, so 2 becomes "2".
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderTypeAddressKey, addressType + "");
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderFullAddressKey, addressId + "");
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderFullAddressSubKey, addressName + "");
                        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLocationAccuracyKey,addressFull+"");


                        // The flags are raised only after all six preferences are written.
                        AppUtils.isLocationChanged= true;
                        AppUtils.isAddressUpdated=true;
                        // The dialog is dismissed before the activity finishes, so it is not left
                        // attached to a closing window.
                        dialog.dismiss();
                        activity.finishWithTransition();

                    } else {
                        AppUtils.showErrorDialog(LocationActivity.activeInstance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric statusCode ends here and reports the HTTP code.
                    e.printStackTrace();
                    AppUtils.showErrorDialog(LocationActivity.activeInstance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
                }
            } else {
                AppUtils.showErrorDialog(LocationActivity.activeInstance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
            }
        } else {
            AppUtils.showErrorDialog(LocationActivity.activeInstance, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), response.raw().code());
        }
    }
}
