/*
 * Decides from a restaurant-details reply whether screen.addItemToCart runs. If working-hours data
 * is enabled and judged valid, it shows the hours dialog. Otherwise a closed or busy flag shows an
 * alert, and if neither flag is set the close/busy preference is cleared and the item is added.
 * Malformed JSON, an unsuccessful or empty response and a network failure all fall back to
 * addItemToCart, so only the hours dialog and the closed/busy alert stop the add.
 */
package app.ui.listeners2;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.util.ArrayList;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestaurantDetailsCallback implements Callback<JsonObject>
{
    /**
     * Provides addItemToCart and, through its activity, the progressDialog that is dismissed on
     * the paths that stop without adding.
     */
    public final AddonCartClickListener screen;

    public RestaurantDetailsCallback(AddonCartClickListener screen)
    {
        this.screen = screen;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        // Hidden first so that every branch below, including the ones that fall through to
        // addItemToCart, starts with the shared progress indicator gone. The activity's own
        // progressDialog is handled separately.
        AppUtils.hideProgress();
        if (response.isSuccessful())
        {
            if (response.body() != null)
            {
                String result = response.body().toString();
                try
                {
                    String title = "", text = "";
                    final JSONObject jsonObject = new JSONObject(result);
                    // closeDescription is optional and stays null when absent, which skips the
                    // closed check.
                    JSONObject closeDescription = null;
                    if (jsonObject.has(AppUtils.resolveKey(jsonObject, "closeDescription")))
                        closeDescription = jsonObject.getJSONObject(AppUtils.resolveKey(jsonObject, "closeDescription"));
                    // busy is required: a missing key throws JSONException, the outer handler
                    // catches it, and the method ends in addItemToCart.
                    JSONObject busyDescription = jsonObject.getJSONObject(AppUtils.resolveKey(jsonObject, "busy"));
                    boolean isClose = false, isBusy = false;

                    ArrayList<LocalizedCategory> dayModels = new ArrayList<>();
                    ArrayList<LocalizedCategory> dayHoursModels = new ArrayList<>();
                    if (closeDescription != null)
                    {
                        // Closed text is resolved with getLocalizedText, while the busy text below
                        // uses getDefaultText.
                        if (closeDescription.getBoolean(AppUtils.resolveKey(closeDescription, "status")))
                        {
                            isClose = true;
                            title = AppUtils.getLocalizedText(RestaurantDetailsActivity.instance, closeDescription, AppUtils.resolveKey(closeDescription, "title"));
                            text = AppUtils.getLocalizedText(RestaurantDetailsActivity.instance, closeDescription, AppUtils.resolveKey(closeDescription, "text"));
                        }
                    }
                    // Closed takes priority: if both statuses are true, only the closed title and
                    // text are kept and isBusy stays false.
                    if (!isClose && busyDescription.getBoolean(AppUtils.resolveKey(busyDescription, "status")))
                    {
                        isBusy = true;
                        title = AppUtils.getDefaultText(RestaurantDetailsActivity.instance, busyDescription, AppUtils.resolveKey(busyDescription, "title"));
                        text = AppUtils.getDefaultText(RestaurantDetailsActivity.instance, busyDescription, AppUtils.resolveKey(busyDescription, "text"));
                    }
                    // Hours parsing has its own try, so a malformed hours block adds the item to
                    // the cart instead of reaching the closed/busy alert.
                    try
                    {
                        boolean isValidData = true;
                        // Hours count only when appWorkingHoursStatus is present, not null and
                        // equal to "1" ignoring case. Any other value, such as "0", marks the data
                        // invalid.
                        if (jsonObject.has(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")) && jsonObject.getString(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")).equalsIgnoreCase("1"))
                        {
                            String day, from, to;
                            JSONObject jsonObjectHours;
                            LocalizedCategory model_hours;
                            // A missing or null appWorkingHours leaves dayModels empty without
                            // failing.
                            if (jsonObject.has(AppUtils.resolveKey(jsonObject, "appWorkingHours")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "appWorkingHours")))
                            {
                                JSONArray jsonArray = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "appWorkingHours"));
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    jsonObjectHours = jsonArray.getJSONObject(i);
                                    // Each entry uses LocalizedCategory's name fields as slots:
                                    // nameEn holds the day, nameAr the formatted start hour,
                                    // nameHe the formatted end hour, and nameFr the area name or
                                    // an empty string. For example, {dayOfWeek: "Sunday",
                                    // fromHour, toHour, area: null} gives nameEn "Sunday" and
                                    // nameFr "".
                                    model_hours = new LocalizedCategory();
                                    // dayOfWeek, fromHour and toHour are required in every entry.
                                    // A missing one throws and sends control to the inner catch.
                                    day = jsonObjectHours.getString(AppUtils.resolveKey(jsonObjectHours, "dayOfWeek"));
                                    from = jsonObjectHours.getString(AppUtils.resolveKey(jsonObjectHours, "fromHour"));
                                    to = jsonObjectHours.getString(AppUtils.resolveKey(jsonObjectHours, "toHour"));

                                    model_hours.nameEn = day;
                                    model_hours.nameAr = AppUtils.formatHour(from);
                                    model_hours.nameHe = AppUtils.formatHour(to);

                                    // The area object is optional. Without it, or without its
                                    // name, nameFr is set to an empty string.
                                    if (jsonObjectHours.has(AppUtils.resolveKey(jsonObjectHours, "area")) && !jsonObjectHours.isNull(AppUtils.resolveKey(jsonObjectHours, "area")))
                                    {
                                        JSONObject jsonObjectTime = jsonObjectHours.getJSONObject(AppUtils.resolveKey(jsonObjectHours, "area"));
                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name")))
                                            model_hours.nameFr = AppUtils.getDefaultText(RestaurantDetailsActivity.instance, jsonObjectTime, AppUtils.resolveKey(jsonObjectTime, "name"));
                                        else
                                            model_hours.nameFr = "";

                                        // Localized area names are read but not stored.
                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_AR")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_AR")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_AR"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_HE")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_HE")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_HE"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_EN")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_EN")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_EN"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_FR")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_FR")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_FR"));
                                    } else model_hours.nameFr = "";
                                    dayModels.add(model_hours);
                                }
                            }
                            // pickupHours are parsed the same way into dayHoursModels.
                            if (jsonObject.has(AppUtils.resolveKey(jsonObject, "pickupHours")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "pickupHours")))
                            {
                                JSONArray jsonArray = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "pickupHours"));
                                for (int i = 0; i < jsonArray.length(); i++)
                                {
                                    jsonObjectHours = jsonArray.getJSONObject(i);
                                    model_hours = new LocalizedCategory();
                                    day = jsonObjectHours.getString(AppUtils.resolveKey(jsonObject, "dayOfWeek"));
                                    from = jsonObjectHours.getString(AppUtils.resolveKey(jsonObjectHours, "fromHour"));
                                    to = jsonObjectHours.getString(AppUtils.resolveKey(jsonObjectHours, "toHour"));

                                    model_hours.nameEn = day;
                                    model_hours.nameAr = AppUtils.formatHour(from);
                                    model_hours.nameHe = AppUtils.formatHour(to);

                                    if (jsonObjectHours.has(AppUtils.resolveKey(jsonObjectHours, "area")) && !jsonObjectHours.isNull(AppUtils.resolveKey(jsonObjectHours, "area")))
                                    {
                                        JSONObject jsonObjectTime = jsonObjectHours.getJSONObject(AppUtils.resolveKey(jsonObjectHours, "area"));
                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name")))
                                            model_hours.nameFr = AppUtils.getDefaultText(RestaurantDetailsActivity.instance, jsonObjectTime, AppUtils.resolveKey(jsonObjectTime, "name"));
                                        else model_hours.nameFr = "";

                                        // Localized area names are read but not stored.
                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_AR")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_AR")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_AR"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_HE")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_HE")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_HE"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_EN")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_EN")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_EN"));

                                        if (jsonObjectTime.has(AppUtils.resolveKey(jsonObjectTime, "name_FR")) && !jsonObjectTime.isNull(AppUtils.resolveKey(jsonObjectTime, "name_FR")))
                                            jsonObjectTime.getString(AppUtils.resolveKey(jsonObjectTime, "name_FR"));
                                    }
                                    else
                                        model_hours.nameFr = "";
                                    // Entries keep the order of the JSON array.
                                    dayHoursModels.add(model_hours);
                                }
                            }
                            // When AppUtils.hasItemAt reports an element at index 0 of
                            // dayHoursModels, the hours dialog is skipped and the closed/busy
                            // check decides instead.
                            if (AppUtils.hasItemAt(dayHoursModels, 0))
                                isValidData = false;
                        }
                        else
                            isValidData = false;
                        // A valid hours block ends the flow here: the hours dialog is shown and
                        // the item is not added to the cart.
                        if (isValidData)
                        {
                            AppUtils.showWorkingHours(RestaurantDetailsActivity.instance, dayModels, false, dayHoursModels, false);
                            // The activity's progressDialog is separate from the indicator that
                            // AppUtils.hideProgress hides, so it is dismissed on each path that
                            // does not call addItemToCart.
                            screen.activity.progressDialog.dismiss();
                            return;
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        screen.addItemToCart();
                        return;
                    }
                    // Reached when hours are disabled or judged invalid.
                    if (isClose || isBusy)
                    {
                        // showAlert takes the text before the title.
                        AppUtils.showAlert(RestaurantDetailsActivity.instance, text, title);
                        screen.activity.progressDialog.dismiss();
                        return;
                    }
                    else
                    {
                        // With the restaurant neither closed nor busy, the isAppEnableCloseBusyKey
                        // preference is reset to false before the item is added.
                        AppPreferences.putBoolean2(RestaurantDetailsActivity.instance, AppPreferences.isAppEnableCloseBusyKey, false);
                        screen.addItemToCart();
                        return;
                    }

                } catch (JSONException e)
                {
                    // An outer parse error, including a missing busy object, is only logged and
                    // falls through to addItemToCart below.
                    e.printStackTrace();
                }
            }
        }
        // Fallback for an unsuccessful response, a null body or an outer parse error: the add goes
        // ahead.
        screen.addItemToCart();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network failure also adds the item, so a lost details request never blocks the cart.
        AppUtils.hideProgress();
        screen.addItemToCart();
    }
}
