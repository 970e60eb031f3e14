/*
 * On a tap in a delete dialog, requests removal of the saved address at the given adapter position
 * and hands the reply to LocationDeleteCallback, together with the adapter, position and dialog.
 * Without network, a no-internet notice is shown instead. A position that is no longer in the list
 * does nothing, and the dialog stays open. The request carries the saved login token and a
 * language code.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.Objects;

public final class DeleteLocationClickListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final Dialog dialog;
    public final int position;

    public DeleteLocationClickListener(LocationActivity.AddressAdapter adapter2, int position2, Dialog dialog2) {
        adapter = adapter2;
        position = position2;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        LocationActivity.AddressAdapter adapter2 = adapter;
        int position2 = position;
        Dialog dialog2 = dialog;
        Objects.requireNonNull(adapter2);
        if (AppUtils.isNetworkAvailable(LocationActivity.activeInstance)) {
            // Guards against a stale position: with 3 addresses, position 3 fails this check and
            // the click is ignored.
            if (adapter2.addresses.size() > position2) {
                // The id is read before the request, so later changes to the list do not affect
                // which address is deleted.
                String mId = adapter2.addresses.get(position2).id;
                AppUtils.showLoading(LocationActivity.activeInstance, false, false);
                ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                // The address id is sent as the locationId query parameter of the full URL.
                String url = new StringBuilder().append(AppUtils.baseUrl).append("api/users/DeleteUserLocation?locationId=").append(mId).toString();
                // The resource string is the default, used only when no language preference has
                // been saved.
                String language = adapter2.activity.getString(R.string.language_arebic);
                if (AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey) != null) {
                    language = AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.selectedLanguageKey);
                }
                // Normalize the language code sent to the server
                if (language.equalsIgnoreCase("iw")) {
                    language = "he";
                } else if (language.equalsIgnoreCase("en")) {
                    language = "en-US";
                }
                // Sent through the service's deleteAccount method with the full URL, the stored
                // login token and the normalized language, as an asynchronous enqueue.
                apiService.deleteAccount(url, AppPreferences.getString2(LocationActivity.activeInstance, AppPreferences.loginUserTokenKey), language).enqueue(new LocationDeleteCallback(adapter2, position2, dialog2));
                return;
            }
            return;
        }
        AppUtils.showNoInternet(LocationActivity.activeInstance);
    }
}
