/*
 * Once Intercom reports success for the call this callback was passed to, builds the user's
 * Intercom profile and sends it with updateUser. The name, email, phone and a language code come
 * from values saved in AppPreferences, and each entry of the orders array given at construction
 * becomes a numbered custom attribute. ClientType is always set to User. The result of that update
 * goes to a DashboardIntercomStatusCallback for the same activity.
 */
package app.ui.listeners2;

import com.melvalin.client.R;
import com.melvalin.client.activity.DashboardActivity;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.UserAttributes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.AppUtils;

public class DashboardIntercomCallback implements IntercomStatusCallback {
    public final DashboardActivity activity;
    public final JSONArray orders;

    public DashboardIntercomCallback(DashboardActivity activity, JSONArray orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public void onSuccess() {
        // A null or empty stored name becomes "Guest". The phone and email below fall back to an
        // empty string instead.
        final String userName = AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserNameKey) != null && !AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserNameKey).isEmpty() ? AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserNameKey) : "Guest";
        final String profilePic = AppPreferences.getString2(activity.activeActivity, AppPreferences.loginProfileKey) != null && !AppPreferences.getString2(activity.activeActivity, AppPreferences.loginProfileKey).isEmpty() ? AppUtils.imageBaseUrl + AppPreferences.getString2(activity.activeActivity, AppPreferences.loginProfileKey) : "";
        final String userMobile = AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserMobileKey) != null && !AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserMobileKey).isEmpty() ? AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserMobileKey) : "";
        final String userEmail = AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserEmailKey) != null && !AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserEmailKey).isEmpty() ? AppPreferences.getString2(activity.activeActivity, AppPreferences.loginUserEmailKey) : "";
        // Maps the stored language name to a language code, ignoring case. The French resource
        // name gives "fr" and the Arabic one gives "ar". Either Hebrew resource gives "he", and
        // anything else gives "en".
        String lang = AppPreferences.getString2(activity.activeActivity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_french)) ? "fr" :
                AppPreferences.getString2(activity.activeActivity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_arebic)) ? "ar" :
                        AppPreferences.getString2(activity.activeActivity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew)) || AppPreferences.getString2(activity.activeActivity, AppPreferences.selectedLanguageKey).equalsIgnoreCase(activity.getResources().getString(R.string.language_hebrew_he)) ? "he" :
                                "en";

        Map<String, String> intercomMap = new HashMap<>();
        // The order at index i becomes custom attribute LastOrder(i+1), with the value
        // "orderId,orderDate". A missing field leaves an empty part. For example, index 0 with
        // orderId A7 and no orderDate yields LastOrder1 = "A7,". An element that is not an object
        // is skipped, but its number is still used, so the keys can have a gap.
        for (int i = 0; i < orders.length(); i++) {
            try {
                final JSONObject orderObj = orders.getJSONObject(i);
                final String statsKey = "LastOrder" + (i + 1);
                final String orderId = orderObj.has("orderId") ? orderObj.getString("orderId") : "";
                final String orderDate = orderObj.has("orderDate") ? orderObj.getString("orderDate") : "";
                final String stats = orderId + "," + orderDate;
                intercomMap.put(statsKey, stats);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UserAttributes userAttributes = new UserAttributes.Builder().withName(userName)
                .withEmail(userEmail)
                .withLanguageOverride(lang)
                .withPhone(userMobile)
                .withCustomAttributes(intercomMap)
                .withCustomAttribute("ClientType", "User").build();
        userAttributes.toString();

        Intercom.client().updateUser(userAttributes, new DashboardIntercomStatusCallback(activity));
    }

    /**
     * A failure is dropped. No user attributes are sent and nothing is retried.
     */
    @Override
    public void onFailure(IntercomError intercomError) {
    }
}
