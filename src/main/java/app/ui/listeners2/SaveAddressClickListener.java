/*
 * Click handler for the address dialog's save button. It checks the area name input, dismisses the
 * dialog, shows a progress dialog and sends the location to api/users/addUserLocation. The JSON
 * body goes to apiService.reorder together with the language and the stored login token.
 * AddressSaveCallback handles the response asynchronously and receives the coordinates, the type
 * and the combined name.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationNewAddActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppPreferences;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Save address to server
 */
public class SaveAddressClickListener implements View.OnClickListener
{

    public final LocationNewAddActivity activity;
    public final EditText addressInput;
    public final String areaName;
    public final Dialog dialog;
    public final String latitude;
    public final String longitude;
    public final String locationType;
    public final String address;

    public SaveAddressClickListener(LocationNewAddActivity activity, EditText addressInput, String areaName, Dialog dialog, String latitude, String longitude, String locationType, String address){
        this.activity = activity;
        this.addressInput = addressInput;
        this.areaName = areaName;
        this.dialog = dialog;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationType = locationType;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // Input made only of spaces counts as empty; the error is shown on the field and the
        // dialog stays open.
        if (addressInput.getText().toString().trim().length() == 0) {
            addressInput.setError(activity.getString(R.string.fill_area_name));
        }else{
            AppUtils.hideKeyboard(addressInput, activity.activity);

            // For example, areaName "Block 4" with input " Floor 2 " gives "Block 4 Floor 2"; an
            // empty areaName gives just "Floor 2".
            String str_area_name = areaName.isEmpty() ? addressInput.getText().toString().trim() : areaName + " " + addressInput.getText().toString().trim();

            dialog.dismiss();
            // latitude and longitude are already strings; a null one becomes the text "null" here.
            String lat = String.valueOf(latitude);
            String lng = String.valueOf(longitude);
            AppUtils.showProgressDialog(activity.activity, false, false);
            ApiService apiService = ApiClients.getClient().create(ApiService.class);
            JSONObject object = new JSONObject();
            try {
                object.put("Address", address);
                object.put("locationType", "" + locationType);
                object.put("longitude", "" + lng);
                object.put("latitude", "" + lat);
                object.put("DriverDescription", "" + str_area_name);
                // The accuracy value is the activity's distance at click time.
                object.put("accuracy", "" + activity.distance);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON text is sent with media type text/plain.
            okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), object.toString());
            String url = AppUtils.baseUrl + "api/users/addUserLocation";
            // Arabic is used only when no language preference is stored.
            String language = activity.getString(R.string.language_arebic);
            if (AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(activity.activity, AppPreferences.selectedLanguageKey);
            }
            // The server expects "he" for Hebrew and "en-US" for English
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                language = "en-US";
            }
            // The request runs asynchronously, and the login token is read from preferences at
            // this moment.
            apiService.reorder(url, body, AppPreferences.getString2(activity.activity, AppPreferences.loginUserTokenKey), language)
                    .enqueue(new AddressSaveCallback(activity, lat, lng, locationType, str_area_name));
        }
    }
}
