/*
 * Reads the server's restaurant status reply for a CartPopup and decides which dialog, if any,
 * comes next. An optional "closeDescription" object and a required "busy" object supply the title
 * and text. When "appWorkingHoursStatus" is "1", lists of working hours and pickup hours are built
 * from the response arrays. If AppUtils.isIndexValid finds no entry at index 0 of the pickup list,
 * both lists are saved and the cart dialog is dismissed. Otherwise a closed or busy state shows
 * the busy dialog, and with neither state the close/busy preference is cleared and the owner's
 * error view is shown. Failed calls, bad responses and JSON errors all end in owner.showError().
 */
package app.meal;

import com.google.gson.JsonObject;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.util.AppUtils.formatTime;
import static app.util.AppUtils.getKey;
import static app.util.AppUtils.getLocalizedText;
import static app.util.AppUtils.getLocalizedValue;

public class WorkingHoursResponseHandler implements Callback<JsonObject> {
    /**
     * Gives access to parent, whose context and cartDialog are used below, and to showError(),
     * through which every failure is reported.
     */
    public final CartPopup owner;

    public WorkingHoursResponseHandler(CartPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtils.hideLoading();

        owner.showError();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideLoading();

        // An unsuccessful status or missing body goes straight to the error view without any
        // parsing.
        if (!response.isSuccessful() || response.body() == null) {
            owner.showError();
            return;
        }

        String responseBody = response.body().toString();
        try {
            final JSONObject main = new JSONObject(responseBody);
            final JSONObject closeDescription;
            // closeDescription is optional and stays null when absent, while a missing busy object
            // throws a JSONException and ends in showError().
            if (main.has(getKey(main, "closeDescription"))) {
                closeDescription = main.getJSONObject(getKey(main, "closeDescription"));
            } else {
                closeDescription = null;
            }

            JSONObject busy = main.getJSONObject(AppUtils.getKey(main, "busy"));

            String title = "";
            String text = "";
            boolean isCalendarShown = false;
            boolean isResCloseDialogShown = false;
            boolean isResBusyDialogShown = false;

            ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
            ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();

            // Closed takes precedence over busy: when closeDescription's status is true, busy's
            // status is never read, and the texts come from getLocalizedText.
            if (closeDescription != null && closeDescription.getBoolean(getKey(closeDescription, "status"))) {
                isResCloseDialogShown = true;

                title = getLocalizedText(owner.parent, closeDescription, getKey(closeDescription, "title"));
                text = getLocalizedText(owner.parent, closeDescription, getKey(closeDescription, "text"));
            }
            else if (busy.getBoolean(getKey(busy, "status"))) {
                isResBusyDialogShown = true;

                title = getLocalizedValue(owner.parent, busy, getKey(busy, "title"));
                text = getLocalizedValue(owner.parent, busy, getKey(busy, "text"));
            }

            // Hours are collected only when appWorkingHoursStatus is present, non-null and equal
            // to "1" ignoring case; otherwise isCalendarShown stays false.
            if (main.has(getKey(main, "appWorkingHoursStatus")) && !main.isNull(getKey(main, "appWorkingHoursStatus")) && main.getString(getKey(main, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                if (main.has(getKey(main, "appWorkingHours")) && !main.isNull(getKey(main, "appWorkingHours"))) {
                    JSONArray workingHoursArr = main.getJSONArray(getKey(main, "appWorkingHours"));

                    for (int x = 0; x < workingHoursArr.length(); x++) {
                        JSONObject obj = workingHoursArr.getJSONObject(x);
                        // The LocalizedCategory name fields are used as columns: nameEn holds the
                        // day, nameAr the formatted start hour, nameHe the formatted end hour, and
                        // nameFr the area name.
                        LocalizedCategory from = new LocalizedCategory();
                        from.nameEn = obj.getString(getKey(obj, "dayOfWeek"));
                        from.nameAr = formatTime(obj.getString(getKey(obj, "fromHour")));
                        from.nameHe = formatTime(obj.getString(getKey(obj, "toHour")));

                        // In every branch nameFr gets a value, the localized area name or an empty
                        // string when the area or its name is missing or null.
                        if (obj.has(getKey(obj, "area")) && !obj.isNull(getKey(obj, "area"))) {
                            JSONObject area = obj.getJSONObject(getKey(obj, "area"));
                            if (area.has(getKey(area, "name")) && !area.isNull(getKey(area, "name"))) {
                                from.nameFr = getLocalizedValue(owner.parent, area, getKey(area, "name"));
                            }
                            else {
                                from.nameFr = "";
                            }

                            if (area.has(getKey(area, "name_AR")) && !area.isNull(getKey(area, "name_AR"))) {
                                area.getString(getKey(area, "name_AR"));
                            }

                            if (area.has(getKey(area, "name_HE")) && !area.isNull(getKey(area, "name_HE"))) {
                                area.getString(getKey(area, "name_HE"));
                            }

                            if (area.has(getKey(area, "name_EN")) && !area.isNull(getKey(area, "name_EN"))) {
                                area.getString(getKey(area, "name_EN"));
                            }

                            if (area.has(getKey(area, "name_FR")) && !area.isNull(getKey(area, "name_FR"))) {
                                area.getString(getKey(area, "name_FR"));
                            }

                        }
                        else {
                            from.nameFr = "";
                        }

                        workingHours.add(from);
                    }
                }

                // Pickup hours use the same field mapping as working hours and are parsed even
                // when appWorkingHours is absent.
                if (main.has(getKey(main, "pickupHours")) && !main.isNull(getKey(main, "pickupHours"))) {
                    JSONArray pickupHoursArr = main.getJSONArray(getKey(main, "pickupHours"));

                    for (int x = 0; x < pickupHoursArr.length(); x++) {
                        JSONObject obj = pickupHoursArr.getJSONObject(x);
                        LocalizedCategory pickup = new LocalizedCategory();
                        pickup.nameEn = obj.getString(getKey(obj, "dayOfWeek"));
                        pickup.nameAr = formatTime(obj.getString(getKey(obj, "fromHour")));
                        pickup.nameHe = formatTime(obj.getString(getKey(obj, "toHour")));
                        if (obj.has(getKey(obj, "area")) && !obj.isNull(getKey(obj, "area"))) {
                            JSONObject area = obj.getJSONObject(getKey(obj, "area"));
                            if (area.has(getKey(area, "name")) && !area.isNull(getKey(area, "name"))) {
                                pickup.nameFr = getLocalizedValue(owner.parent, area, getKey(area, "name"));
                            }
                            else {
                                pickup.nameFr = "";
                            }

                            if (area.has(getKey(area, "name_AR")) && !area.isNull(getKey(area, "name_AR"))) {
                                area.getString(getKey(area, "name_AR"));
                            }

                            if (area.has(getKey(area, "name_HE")) && !area.isNull(getKey(area, "name_HE"))) {
                                area.getString(getKey(area, "name_HE"));
                            }

                            if (area.has(getKey(area, "name_EN")) && !area.isNull(getKey(area, "name_EN"))) {
                                area.getString(getKey(area, "name_EN"));
                            }

                            if (area.has(getKey(area, "name_FR")) && !area.isNull(getKey(area, "name_FR"))) {
                                area.getString(getKey(area, "name_FR"));
                            }

                        }
                        else {
                            pickup.nameFr = "";
                        }

                        pickupHours.add(pickup);
                    }
                }

                // An empty pickup list selects the save-and-dismiss path below; working hours
                // alone do not prevent it.
                if (!AppUtils.isIndexValid(pickupHours, 0)) {
                    isCalendarShown = true;
                }
            }

            if (isCalendarShown) {
                // The return makes this path win over the closed and busy handling, even when one
                // of their flags was set above.
                AppUtils.saveWorkingHours(owner.parent, workingHours, false, pickupHours, false);
                owner.parent.cartDialog.dismiss();
                return;
            }

            // check if restaurant closed/or in busy state
            if (isResCloseDialogShown || isResBusyDialogShown) {
                // Text is passed before title in this call.
                AppUtils.showBusyDialog(owner.parent, text, title);
                owner.parent.cartDialog.dismiss();
            }
            else {
                // With neither state set, the stored close/busy flag is set to false before the
                // error view is shown.
                AppPreferences.putBoolean2(owner.parent, AppPreferences.isAppEnableCloseBusyKey, false);
                owner.showError();
            }

        }
        catch (JSONException e) {
            // Any missing required key or wrong value type in the reply ends here, after the stack
            // trace, with the error view.
            e.printStackTrace();
            owner.showError();
        }
    }

}
