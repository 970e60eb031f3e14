/*
 * Handles a Retrofit request whose body is a Gson JSON array. On a successful response with a
 * non-null body, the body is converted into an org.json JSONArray and stored in
 * activity.lastChatOrders. Every outcome then calls loginIntercomUser, including HTTP errors,
 * parse errors and network failure, and it uses whatever lastChatOrders currently holds.
 */
package app.ui.listeners2;

import com.google.gson.JsonArray;
import com.melvalin.client.activity.DashboardActivity;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardMenuCallback implements Callback<JsonArray> {
    public final DashboardActivity activity;
    public final String userName;

    public DashboardMenuCallback(DashboardActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
        if (response.isSuccessful()) {
            JsonArray jsonResponseObject = response.body();

            if (jsonResponseObject != null) {
                // The body is re-serialized to text to bridge Gson's JsonArray and org.json's
                // JSONArray. A parse error leaves the earlier lastChatOrders in place.
                String str = jsonResponseObject.toString();

                try {
                    this.activity.lastChatOrders = new JSONArray(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        DashboardActivity.loginIntercomUser(activity, userName, activity.lastChatOrders);
    }

    @Override
    public void onFailure(Call<JsonArray> call, Throwable t) {
        DashboardActivity.loginIntercomUser(activity, userName, activity.lastChatOrders);
    }
}
