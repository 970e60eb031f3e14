/*
 * Handles the reply to an image-server request: a JSON body with an ImageServer value becomes the
 * shared AppUtils.imageServerUrl and is saved to preferences. Every outcome, network failure
 * included, then calls DashboardActivity.fetchChatLastOrders, so the next dashboard load step runs
 * whether or not the URL was updated.
 */
package app.ui.listeners2;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.DashboardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageServerCallback implements Callback<JsonObject>
{
    public final DashboardActivity activity;

    public ImageServerCallback(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                String result = response.body().toString();
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    String tempGlideMainUrl = "";
                    // A URL is taken only when the key is present and not JSON null, and a
                    // trailing slash is appended, so a value of "images" is stored as "images/".
                    if (jsonObject.has(AppUtils.resolveKey(jsonObject, AppUtils.resolveKey(jsonObject, "ImageServer"))) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "ImageServer")))
                        tempGlideMainUrl = jsonObject.getString(AppUtils.resolveKey(jsonObject, "ImageServer")) + "/";
                    // An empty result leaves the earlier imageServerUrl and the stored preference
                    // unchanged.
                    if (!tempGlideMainUrl.isEmpty())
                    {
                        AppUtils.imageServerUrl = tempGlideMainUrl;
                        AppPreferences.putString2(activity.activeActivity, AppPreferences.mainUrlGlidePathKey, AppUtils.imageServerUrl);
                    }
                } catch (JSONException e)
                {
                    // Parse errors are only logged, and control still reaches fetchChatLastOrders
                    // below.
                    e.printStackTrace();
                }
            }
        }
        DashboardActivity.fetchChatLastOrders(activity);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        DashboardActivity.fetchChatLastOrders(activity);
    }
}
