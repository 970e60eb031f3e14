/*
 * Decides, from the app settings reply, whether a cart save may go ahead. onResponse turns the
 * Gson body back into text and reparses it with org.json, then reads the closed and busy blocks.
 * When appWorkingHoursStatus is "1" it also builds working-hour and pickup-hour lists. It then
 * either shows the working-hours dialog or the closed/busy dialog and dismisses the item dialog,
 * or clears the stored close/busy flag and calls parent.saveCartItem. Apart from the
 * detached-fragment return in onResponse, parse failures, HTTP errors and network failures all end
 * in saveCartItem, so only a well-formed reply that reports a restriction stops the save.
 */
package app.ui.listeners3;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.google.gson.JsonObject;
import com.melvalin.client.fragment.FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartSettingsRequest;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the app settings reply. It either shows a working-hours or closed/busy dialog or lets
 * the parent request continue through saveCartItem.
 */
public class AppSettingsCallback implements Callback<JsonObject>
{
    /**
     * The request being resumed. Its itemAdapter chain supplies the activity for dialogs and
     * preferences, the dialog dismissed when a restriction is shown, and the fragment whose
     * attachment gates the UI.
     */
    public final CartSettingsRequest parent;

    public AppSettingsCallback(CartSettingsRequest parent)
    {
        this.parent = parent;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response)
    {
        // When the fragment is detached, this returns before hideProgress and without calling
        // saveCartItem.
        if (!parent.itemAdapter.groupAdapter.cartAdapter.fragment.isAdded())
        {
            return;
        }
        AppUtils.hideProgress();
        // All three checks must pass: a 2xx status, exactly 200, and a non-null body. A 201 reply
        // with a body passes isSuccessful but fails the 200 check, so it takes the error path
        // below: an API error is shown and the item is still saved.
        if (response.isSuccessful() && response.raw().code() == 200 && response.body() != null)
        {
            String json;
            JSONException e;
            // The Gson tree is serialized to text and parsed again as an org.json JSONObject, so
            // every read below goes through JSONObject lookups with keys resolved by findKey.
            json = response.body().toString();
            try
            {
                JSONObject jObject = new JSONObject(json);
                JSONObject closeDescription = null;
                // closeDescription is optional, but busy is read unconditionally. If busy is
                // missing, a JSONException is thrown, the stack trace is printed and saveCartItem is
                // called.
                if (jObject.has(AppUtils.findKey(jObject, "closeDescription")))
                {
                    closeDescription = jObject.getJSONObject(AppUtils.findKey(jObject, "closeDescription"));
                }
                JSONObject busy = jObject.getJSONObject(AppUtils.findKey(jObject, "busy"));
                String sAppError = "";
                String sAppTitle = "";
                boolean isClose = false;
                boolean isBusy = false;
                // Closed takes precedence over busy: busy.status is read only when
                // closeDescription is absent or its status is false. A status that cannot be read
                // as a boolean throws into the outer catch, and the item is then saved.
                if (closeDescription != null && closeDescription.getBoolean(AppUtils.findKey(closeDescription, "status")))
                {
                    isClose = true;
                    sAppTitle = AppUtils.getLocalizedValue(parent.itemAdapter.activity, closeDescription, AppUtils.findKey(closeDescription, "title"));
                    sAppError = AppUtils.getLocalizedValue(parent.itemAdapter.activity, closeDescription, AppUtils.findKey(closeDescription, "text"));
                }
                else if (busy.getBoolean(AppUtils.findKey(busy, "status")))
                {
                    isBusy = true;
                    sAppTitle = AppUtils.getLocalizedString(parent.itemAdapter.activity, busy, AppUtils.findKey(busy, "title"));
                    sAppError = AppUtils.getLocalizedString(parent.itemAdapter.activity, busy, AppUtils.findKey(busy, "text"));
                }
                boolean isAppWorkingHoursEnable = false;
                ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
                ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();
                // The hours lists are filled only when appWorkingHoursStatus is present, not null
                // and equal to "1" ignoring case. Otherwise both lists stay empty and
                // isAppWorkingHoursEnable stays false.
                if (jObject.has(AppUtils.findKey(jObject, "appWorkingHoursStatus")) && !jObject.isNull(AppUtils.findKey(jObject, "appWorkingHoursStatus")) && jObject.getString(AppUtils.findKey(jObject, "appWorkingHoursStatus")).equalsIgnoreCase("1"))
                {
                    if (jObject.has(AppUtils.findKey(jObject, "appWorkingHours")) && !jObject.isNull(AppUtils.findKey(jObject, "appWorkingHours")))
                    {
                        JSONArray appWorkingHours = jObject.getJSONArray(AppUtils.findKey(jObject, "appWorkingHours"));
                        // Each day entry is packed into LocalizedCategory fields. nameEn holds
                        // dayOfWeek, nameAr and nameHe hold the formatted fromHour and toHour, and
                        // nameFr holds the localized area name, or an empty string when area or
                        // its name is missing. An entry without dayOfWeek, fromHour or toHour
                        // throws into the outer catch.
                        for (int i2 = 0; i2 < appWorkingHours.length(); i2++)
                        {
                            JSONObject appWorking = appWorkingHours.getJSONObject(i2);
                            LocalizedCategory workingHour = new LocalizedCategory();
                            workingHour.nameEn = appWorking.getString(AppUtils.findKey(appWorking, "dayOfWeek"));
                            workingHour.nameAr = AppUtils.formatHour(appWorking.getString(AppUtils.findKey(appWorking, "fromHour")));
                            workingHour.nameHe = AppUtils.formatHour(appWorking.getString(AppUtils.findKey(appWorking, "toHour")));
                            if (appWorking.has(AppUtils.findKey(appWorking, "area")) && !appWorking.isNull(AppUtils.findKey(appWorking, "area")))
                            {
                                JSONObject appWorkingArea = appWorking.getJSONObject(AppUtils.findKey(appWorking, "area"));
                                if (appWorkingArea.has(AppUtils.findKey(appWorkingArea, "name")) && !appWorkingArea.isNull(AppUtils.findKey(appWorkingArea, "name")))
                                {
                                    workingHour.nameFr = AppUtils.getLocalizedString(parent.itemAdapter.activity, appWorkingArea, AppUtils.findKey(appWorkingArea, "name"));
                                }
                                else
                                {
                                    workingHour.nameFr = "";
                                }
                                if (appWorkingArea.has(AppUtils.findKey(appWorkingArea, "name_AR")) && !appWorkingArea.isNull(AppUtils.findKey(appWorkingArea, "name_AR")))
                                {
                                    appWorkingArea.getString(AppUtils.findKey(appWorkingArea, "name_AR"));
                                }
                                if (appWorkingArea.has(AppUtils.findKey(appWorkingArea, "name_HE")) && !appWorkingArea.isNull(AppUtils.findKey(appWorkingArea, "name_HE")))
                                {
                                    appWorkingArea.getString(AppUtils.findKey(appWorkingArea, "name_HE"));
                                }
                                if (appWorkingArea.has(AppUtils.findKey(appWorkingArea, "name_EN")) && !appWorkingArea.isNull(AppUtils.findKey(appWorkingArea, "name_EN")))
                                {
                                    appWorkingArea.getString(AppUtils.findKey(appWorkingArea, "name_EN"));
                                }
                                if (appWorkingArea.has(AppUtils.findKey(appWorkingArea, "name_FR")) && !appWorkingArea.isNull(AppUtils.findKey(appWorkingArea, "name_FR")))
                                {
                                    appWorkingArea.getString(AppUtils.findKey(appWorkingArea, "name_FR"));
                                }
                            }
                            else
                            {
                                workingHour.nameFr = "";
                            }
                            workingHours.add(workingHour);
                        }
                    }
                    // Pickup parsing has its own catch, but it ends the same way as the outer one:
                    // the stack trace is printed and saveCartItem runs. The working hours already
                    // built are dropped.
                    try
                    {
                        if (jObject.has(AppUtils.findKey(jObject, "pickupHours")) && !jObject.isNull(AppUtils.findKey(jObject, "pickupHours")))
                        {
                            JSONArray appPickupHours = jObject.getJSONArray(AppUtils.findKey(jObject, "pickupHours"));
                            // Pickup entries are packed into the same LocalizedCategory fields as
                            // working-hour entries.
                            for (int i2 = 0; i2 < appPickupHours.length(); i2++)
                            {
                                JSONObject appPickupArea = appPickupHours.getJSONObject(i2);
                                LocalizedCategory pickupHour = new LocalizedCategory();
                                pickupHour.nameEn = appPickupArea.getString(AppUtils.findKey(appPickupArea, "dayOfWeek"));
                                pickupHour.nameAr = AppUtils.formatHour(appPickupArea.getString(AppUtils.findKey(appPickupArea, "fromHour")));
                                pickupHour.nameHe = AppUtils.formatHour(appPickupArea.getString(AppUtils.findKey(appPickupArea, "toHour")));
                                if (appPickupArea.has(AppUtils.findKey(appPickupArea, "area")) && !appPickupArea.isNull(AppUtils.findKey(appPickupArea, "area")))
                                {
                                    JSONObject pickupArea = appPickupArea.getJSONObject(AppUtils.findKey(appPickupArea, "area"));
                                    if (pickupArea.has(AppUtils.findKey(pickupArea, "name")) && !pickupArea.isNull(AppUtils.findKey(pickupArea, "name")))
                                    {
                                        pickupHour.nameFr = AppUtils.getLocalizedString(parent.itemAdapter.activity, pickupArea, AppUtils.findKey(pickupArea, "name"));
                                    }
                                    else
                                    {
                                        pickupHour.nameFr = "";
                                    }
                                    if (pickupArea.has(AppUtils.findKey(pickupArea, "name_AR")) && !pickupArea.isNull(AppUtils.findKey(pickupArea, "name_AR")))
                                    {
                                        pickupArea.getString(AppUtils.findKey(pickupArea, "name_AR"));
                                    }
                                    if (pickupArea.has(AppUtils.findKey(pickupArea, "name_HE")) && !pickupArea.isNull(AppUtils.findKey(pickupArea, "name_HE")))
                                    {
                                        pickupArea.getString(AppUtils.findKey(pickupArea, "name_HE"));
                                    }
                                    if (pickupArea.has(AppUtils.findKey(pickupArea, "name_EN")) && !pickupArea.isNull(AppUtils.findKey(pickupArea, "name_EN")))
                                    {
                                        pickupArea.getString(AppUtils.findKey(pickupArea, "name_EN"));
                                    }
                                    if (pickupArea.has(AppUtils.findKey(pickupArea, "name_FR")) && !pickupArea.isNull(AppUtils.findKey(pickupArea, "name_FR")))
                                    {
                                        pickupArea.getString(AppUtils.findKey(pickupArea, "name_FR"));
                                    }
                                }
                                else
                                {
                                    pickupHour.nameFr = "";
                                }
                                pickupHours.add(pickupHour);
                            }
                        }
                        // The flag comes from pickupHours alone, through isListEmpty. workingHours
                        // is only handed to the dialog and does not affect whether the dialog is
                        // shown.
                        isAppWorkingHoursEnable = !AppUtils.isListEmpty(pickupHours, 0);
                    }
                    catch (JSONException e2)
                    {
                        e2.printStackTrace();
                        parent.saveCartItem();
                        return;
                    }
                }
                // The working-hours dialog wins over closed/busy. In both dialog branches the
                // settings dialog is dismissed and saveCartItem is not called.
                if (isAppWorkingHoursEnable)
                {
                    AppUtils.showWorkingHoursDialog(parent.itemAdapter.activity, workingHours, false, pickupHours, false);
                    parent.itemAdapter.dialog.dismiss();
                }
                else if (isClose || isBusy)
                {
                    AppUtils.showCloseBusyDialog(parent.itemAdapter.activity, sAppError, sAppTitle);
                    parent.itemAdapter.dialog.dismiss();
                }
                else
                {
                    // Only this proceeding branch writes the close/busy preference, storing false
                    // before the save continues. Both dialog branches leave it unchanged.
                    AppPreferences.putBoolean2(parent.itemAdapter.activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                    parent.saveCartItem();
                }
                // Returning here skips the shared failure handling below, which is reached only
                // from the catch.
                return;
            }
            catch (JSONException e3)
            {
                // Any JSONException from the top-level parse, the busy block or the working-hours
                // loop lands here. The item is then saved as if no restriction applied.
                e = e3;
            }
            e.printStackTrace();
            parent.saveCartItem();
            return;
        }
        // On an HTTP error the message is skipped for a cancelled call, but saveCartItem still runs.
        if (!call.isCanceled())
        {
            // The error body is read here so the dialog can show the server's own text when there
            // is any. The endpoint path is passed along with the status code.
            AppUtils.showApiError(parent.itemAdapter.groupAdapter.cartAdapter.fragment.getActivity(), response.raw().code(), readErrorBody(response), "api/restaurantsdata/AppSettings");
        }
        parent.saveCartItem();
    }

    /**
     * Returns the raw error body text. It falls back to the HTTP status message when there is no
     * error body or when reading it throws IOException. Reading consumes the body stream.
     */
    static String readErrorBody(Response<JsonObject> response)
    {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null)
        {
            return response.message();
        }
        try
        {
            return errorBody.string();
        }
        catch (IOException e)
        {
            return response.message();
        }
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t)
    {
        // Unlike onResponse, saveCartItem runs here even when the fragment is detached. Only the error
        // message depends on attachment and cancellation.
        AppUtils.hideProgress();
        this.parent.saveCartItem();
        if (parent.itemAdapter.groupAdapter.cartAdapter.fragment.isAdded() && !call.isCanceled())
        {
            // Code 0 is passed because a transport failure has no HTTP status. The throwable's
            // message stands in for a response body.
            AppUtils.showApiError(parent.itemAdapter.groupAdapter.cartAdapter.fragment.getActivity(), 0, t.getMessage(), "api/restaurantsdata/AppSettings");
        }
    }
}
