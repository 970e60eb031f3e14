/*
 * Retrofit callback for an address-update request sent from LocationAddressUpdateActivity. A reply
 * counts as success only when it is HTTP 2xx, has a body, and that body holds a statusCode of 200.
 * Every other outcome shows the same generic error dialog: a transport failure, a non-2xx reply,
 * an empty body, another statusCode, or JSON that can't be read. The constructor captures the type
 * text and the driver detail. The id, coordinates and full address are read from the activity only
 * when the reply arrives.
 */
package app.ui.listeners2;

import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationAddressUpdateActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the address update reply. On success it records the edited address in the AppUtils
 * statics that LocationActivity.onResume patches its row from, and leaves the screen.
 */
public class AddressUpdateCallback implements Callback<JsonObject> {
    public final LocationAddressUpdateActivity activity;
    public final String detail;
    public final String addressText;

    /**
     * Parameter order is addressText then detail, which differs from the field order, so callers
     * must pass them in this order.
     */
    public AddressUpdateCallback(LocationAddressUpdateActivity activity, String addressText, String detail) {
        this.activity = activity;
        this.addressText = addressText;
        this.detail = detail;
    }

    /*
     * Failure callback
     */
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("Error>>", call.toString());
        AppUtils.hideLoading();
        // The code is 0 because a transport failure has no HTTP response.
        AppUtils.showErrorDialog(activity.activity, activity.getString(R.string.response_failed), activity.getString(R.string.something_wrong), 0);
    }

    /*
     * Success callback
     */
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            JSONObject jsonObject = null;
            try {
                // The Gson body is re-serialized and parsed with org.json so that resolveKey and
                // getInt can be used on it. A malformed body goes to the catch block.
                jsonObject = new JSONObject(response.body().toString());

                // Address update succeeded
                if (jsonObject.getInt(AppUtils.resolveKey(jsonObject, "statusCode")) == 200) {
                    // All edited statics are written before onBackPressed, so they are set before
                    // the screen is left.
                    AppUtils.addressChanged = true;

                    AppUtils.editedAddressId = activity.addressId;
                    // The double is turned into a string, for example 32.08 becomes "32.08".
                    AppUtils.editedLatitude = String.valueOf(activity.lat);
                    AppUtils.editedLongitude = String.valueOf(activity.lng);
                    // The address is taken from what the text view shows at reply time.
                    AppUtils.editedAddress = activity.txtAddressFull.getText().toString();
                    AppUtils.editedTypeCode = addressText;
                    AppUtils.editedDriverDescription = detail;

                    // The return after leaving keeps the error dialog below from also appearing.
                    activity.onBackPressed();

                    return;
                }

                // Address update failed
                AppUtils.showErrorDialog(
                        activity.activity,
                        activity.getString(R.string.response_failed),
                        activity.getString(R.string.something_wrong),
                        response.raw().code());

            } catch (JSONException e) {
                e.printStackTrace();
                AppUtils.hideLoading();
                // A parse failure here still passes the HTTP code, which is 2xx because of the
                // outer check.
                AppUtils.showErrorDialog(
                        activity.activity,
                        activity.getString(R.string.response_failed),
                        activity.getString(R.string.something_wrong),
                        response.raw().code());
            }

            // This return stops the non-success path below from showing a second dialog.
            return;
        }

        // Address update failed
        AppUtils.hideLoading();
        // Reached for a non-2xx reply or a 2xx reply with no body. The raw code, for example 500,
        // is passed to the dialog.
        AppUtils.showErrorDialog(
                activity.activity,
                activity.getString(R.string.response_failed),
                activity.getString(R.string.something_wrong),
                response.raw().code());
    }

}
