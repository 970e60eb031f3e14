/*
 * Handles the server reply to deleting a saved address. When the body's statusCode is 200, it
 * removes the row at the captured position from the adapter's list, closes the dialog passed in
 * and refreshes the list. Any other outcome hides the progress indicator and shows the generic
 * failure message on LocationActivity.activeInstance.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationDeleteCallback implements Callback<JsonObject>
{
    public final LocationActivity.AddressAdapter adapter;
    public final int position;
    public final Dialog dialog;

    public LocationDeleteCallback(LocationActivity.AddressAdapter adapter, int position, Dialog dialog)
    {
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        AppUtils.hideProgress();
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                String result = response.body().toString();
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // The success test uses the statusCode field in the body, not the HTTP code. A
                    // missing field throws and goes to the catch.
                    int statusCode = jsonObject.getInt(AppUtils.resolveKey(jsonObject, "statusCode"));
                    if (statusCode == 200)
                    {
                        // Removal uses the index captured at construction, so the list must not
                        // have shifted since. notifyDataSetChanged runs after the removal so that
                        // the adapter redraws the shortened list.
                        adapter.addresses.remove(position);
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    } else
                        AppUtils.showMessage(LocationActivity.activeInstance, adapter.activity.getString(R.string.response_failed), adapter.activity.getString(R.string.something_wrong), response.code());
                    // Returning here keeps the generic failure message below from also showing.
                    return;
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    AppUtils.hideProgress();
                    AppUtils.showMessage(LocationActivity.activeInstance, adapter.activity.getString(R.string.response_failed), adapter.activity.getString(R.string.something_wrong), response.code());
                    return;
                }
            }
        }
        // Reached when the HTTP call was unsuccessful or the body was null.
        AppUtils.hideProgress();
        AppUtils.showMessage(LocationActivity.activeInstance, adapter.activity.getString(R.string.response_failed), adapter.activity.getString(R.string.something_wrong), response.code());

    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t)
    {
        Log.e("Error>>",call.toString());
        AppUtils.hideProgress();
        // There is no response on network failure, so 0 is passed as the code.
        AppUtils.showMessage(LocationActivity.activeInstance, adapter.activity.getString(R.string.response_failed), adapter.activity.getString(R.string.something_wrong), 0);
    }
}
