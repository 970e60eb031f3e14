/*
 * Saves an area name for a location. It first checks that the field is not blank, then builds a
 * description and closes the dialog. Next it shows a loader and sends an UpdateLocation request
 * whose query string comes from the activity's current address fields. The auth token and a
 * language code go with it, and AddressUpdateCallback handles the reply.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationAddressUpdateActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

public class SaveAreaNameClickListener implements View.OnClickListener {
    public final LocationAddressUpdateActivity activity;
    public final EditText areaText;
    public final String areaPrefix;
    public final Dialog dialog;
    public final String locationType;

    public SaveAreaNameClickListener(LocationAddressUpdateActivity activity, EditText areaText,
                                     String areaPrefix, Dialog dialog, String locationType) {
        this.activity = activity;
        this.areaText = areaText;
        this.areaPrefix = areaPrefix;
        this.dialog = dialog;
        this.locationType = locationType;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty. It sets an error on the field and leaves the
        // dialog open, and no request is sent.
        if (areaText.getText().toString().trim().length() == 0) {
            areaText.setError(activity.getString(R.string.fill_area_name));
        } else {
            AppUtils.hideKeyboard(areaText, activity.activity);
            // A prefix "Block" with the input " 4A " gives "Block 4A". An empty prefix gives just
            // the trimmed text.
            String desc = areaPrefix.isEmpty()
                    ? ViewHelper.getTrimmedText(areaText)
                    : (areaPrefix + " " + areaText.getText().toString().trim());
            dialog.dismiss();
            LocationAddressUpdateActivity loc = activity;
            // The loader is shown before the request is queued.
            AppUtils.showLoader(loc.activity, false, false);
            ApiService apiService = ApiClients.getClient().create(ApiService.class);
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendAll(builder, AppUtils.baseUrl, "api/users/UpdateLocation", "?locationId=");
            // Only the address and the description are URL-encoded. The addressId, coordinates,
            // locationType and accuracy are appended as they are.
            String url = builder.append(loc.addressId).append("&latitude=").append(String.valueOf(loc.lat))
                    .append("&longitude=").append(String.valueOf(loc.lng))
                    .append("&address=").append(Uri.encode(loc.txtAddressFull.getText().toString()))
                    .append("&locationType=").append(locationType)
                    .append("&DriverDescription=").append(Uri.encode(desc))
                    .append("&accuracy=").append(loc.addressAccuracy).toString();
            // Falls back to the Arabic language resource when no language is stored.
            String language = loc.getString(R.string.language_arebic);
            if (AppPreferences.getString2(loc.activity, AppPreferences.selectedLanguageKey) != null) {
                language = AppPreferences.getString2(loc.activity, AppPreferences.selectedLanguageKey);
            }
            // Map the stored language code to the one sent with the request
            if (language.equalsIgnoreCase("iw")) {
                language = "he";
            } else if (language.equalsIgnoreCase("en")) {
                // Codes other than "iw" and "en" are sent unchanged.
                language = "en-US";
            }
            // The auth token and the language are passed beside the URL. The callback receives the
            // type and the description.
            apiService.updateProfile(url, AppPreferences.getString2(loc.activity, AppPreferences.loginUserTokenKey), language)
                    .enqueue(new AddressUpdateCallback(loc, locationType, desc));
        }
    }
}
