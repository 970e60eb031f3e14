/*
 * Handles the server reply checked before adding to the cart. It decides whether to show a
 * working-hours dialog, a closed or busy message, or to go on and save. Both callbacks hide the
 * progress indicator first. Network errors, unsuccessful responses, empty bodies and JSON errors
 * all end in presenter.buildAddonsAndSave(), so those cases do not block the add. When a dialog is
 * shown, the holder's dialog is dismissed and nothing is saved.
 */
package app.ui;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkingHoursResponseCallback implements Callback<JsonObject> {
    /**
     * Supplies, through its holder, the activity and dialog used here, and the buildAddonsAndSave
     * step that continues the add.
     */
    public final AddonsClickHandler presenter;

    public WorkingHoursResponseCallback(AddonsClickHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A failed call still lets the add go ahead once progress is hidden.
        AppUtils.hideProgress();
        presenter.buildAddonsAndSave();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideProgress();
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    JSONObject root = new JSONObject(response.body().toString());
                    // Every key is resolved through AppUtils.getJsonKey against its own object.
                    // closeDescription is optional, but busy is read with getJSONObject, so a
                    // missing busy throws JSONException and ends in the catch, which still saves.
                    JSONObject closeDescription = root.has(AppUtils.getJsonKey(root, "closeDescription")) ? root.getJSONObject(AppUtils.getJsonKey(root, "closeDescription")) : null;
                    JSONObject busy = root.getJSONObject(AppUtils.getJsonKey(root, "busy"));
                    ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
                    ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();
                    String title = "";
                    String text = "";
                    boolean showWorkingHoursDialog = false;
                    boolean isClosed = false;
                    boolean isBusy = false;
                    // Closed takes priority: when both statuses are true, only the closed title
                    // and text are kept. Closed text comes from getLocalizedTextFromObject, busy
                    // text from getLocalizedText.
                    if (closeDescription != null && closeDescription.getBoolean(AppUtils.getJsonKey(closeDescription, "status"))) {
                        isClosed = true;
                        title = AppUtils.getLocalizedTextFromObject(presenter.holder.activity, closeDescription, AppUtils.getJsonKey(closeDescription, "title"));
                        text = AppUtils.getLocalizedTextFromObject(presenter.holder.activity, closeDescription, AppUtils.getJsonKey(closeDescription, "text"));
                    } else if (busy.getBoolean(AppUtils.getJsonKey(busy, "status"))) {
                        isBusy = true;
                        title = AppUtils.getLocalizedText(presenter.holder.activity, busy, AppUtils.getJsonKey(busy, "title"));
                        text = AppUtils.getLocalizedText(presenter.holder.activity, busy, AppUtils.getJsonKey(busy, "text"));
                    }
                    // Hour lists are built only when appWorkingHoursStatus is the string "1";
                    // otherwise both stay empty and no hours dialog is shown.
                    if (root.has(AppUtils.getJsonKey(root, "appWorkingHoursStatus")) && !root.isNull(AppUtils.getJsonKey(root, "appWorkingHoursStatus")) && root.getString(AppUtils.getJsonKey(root, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                        if (root.has(AppUtils.getJsonKey(root, "appWorkingHours")) && !root.isNull(AppUtils.getJsonKey(root, "appWorkingHours"))) {
                            JSONArray workingHoursArray = root.getJSONArray(AppUtils.getJsonKey(root, "appWorkingHours"));
                            for (int i = 0; i < workingHoursArray.length(); i++) {
                                JSONObject day = workingHoursArray.getJSONObject(i);
                                // Each day is stored in LocalizedCategory fields: nameEn holds the
                                // day, nameAr the formatted start hour, nameHe the formatted end
                                // hour, and nameFr the localized area name, or "" when the area or
                                // its name is missing or null.
                                LocalizedCategory localizedCategory = new LocalizedCategory();
                                localizedCategory.nameEn = day.getString(AppUtils.getJsonKey(day, "dayOfWeek"));
                                localizedCategory.nameAr = AppUtils.formatTime(day.getString(AppUtils.getJsonKey(day, "fromHour")));
                                localizedCategory.nameHe = AppUtils.formatTime(day.getString(AppUtils.getJsonKey(day, "toHour")));
                                if (day.has(AppUtils.getJsonKey(day, "area")) && !day.isNull(AppUtils.getJsonKey(day, "area"))) {
                                    JSONObject area = day.getJSONObject(AppUtils.getJsonKey(day, "area"));
                                    if (area.has(AppUtils.getJsonKey(area, "name")) && !area.isNull(AppUtils.getJsonKey(area, "name"))) {
                                        localizedCategory.nameFr = AppUtils.getLocalizedText(presenter.holder.activity, area, AppUtils.getJsonKey(area, "name"));
                                    } else {
                                        localizedCategory.nameFr = "";
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_AR")) && !area.isNull(AppUtils.getJsonKey(area, "name_AR"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_AR"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_HE")) && !area.isNull(AppUtils.getJsonKey(area, "name_HE"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_HE"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_EN")) && !area.isNull(AppUtils.getJsonKey(area, "name_EN"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_EN"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_FR")) && !area.isNull(AppUtils.getJsonKey(area, "name_FR"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_FR"));
                                    }
                                } else {
                                    localizedCategory.nameFr = "";
                                }
                                workingHours.add(localizedCategory);
                            }
                        }
                        // Pickup hours are parsed the same way into the second list.
                        if (root.has(AppUtils.getJsonKey(root, "pickupHours")) && !root.isNull(AppUtils.getJsonKey(root, "pickupHours"))) {
                            JSONArray pickupHoursArray = root.getJSONArray(AppUtils.getJsonKey(root, "pickupHours"));
                            for (int i = 0; i < pickupHoursArray.length(); i++) {
                                JSONObject day = pickupHoursArray.getJSONObject(i);
                                LocalizedCategory localizedCategory2 = new LocalizedCategory();
                                localizedCategory2.nameEn = day.getString(AppUtils.getJsonKey(day, "dayOfWeek"));
                                localizedCategory2.nameAr = AppUtils.formatTime(day.getString(AppUtils.getJsonKey(day, "fromHour")));
                                localizedCategory2.nameHe = AppUtils.formatTime(day.getString(AppUtils.getJsonKey(day, "toHour")));
                                if (day.has(AppUtils.getJsonKey(day, "area")) && !day.isNull(AppUtils.getJsonKey(day, "area"))) {
                                    JSONObject area = day.getJSONObject(AppUtils.getJsonKey(day, "area"));
                                    if (area.has(AppUtils.getJsonKey(area, "name")) && !area.isNull(AppUtils.getJsonKey(area, "name"))) {
                                        localizedCategory2.nameFr = AppUtils.getLocalizedText(presenter.holder.activity, area, AppUtils.getJsonKey(area, "name"));
                                    } else {
                                        localizedCategory2.nameFr = "";
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_AR")) && !area.isNull(AppUtils.getJsonKey(area, "name_AR"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_AR"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_HE")) && !area.isNull(AppUtils.getJsonKey(area, "name_HE"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_HE"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_EN")) && !area.isNull(AppUtils.getJsonKey(area, "name_EN"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_EN"));
                                    }
                                    if (area.has(AppUtils.getJsonKey(area, "name_FR")) && !area.isNull(AppUtils.getJsonKey(area, "name_FR"))) {
                                        area.getString(AppUtils.getJsonKey(area, "name_FR"));
                                    }
                                } else {
                                    localizedCategory2.nameFr = "";
                                }
                                pickupHours.add(localizedCategory2);
                            }
                        }
                        // Only pickupHours at index 0 is checked, through AppUtils.isMissingAt, so
                        // working hours alone never turn the dialog on.
                        if (!AppUtils.isMissingAt(pickupHours, 0)) {
                            showWorkingHoursDialog = true;
                        }
                    }
                    // The hours dialog wins over the closed or busy message; for example, a closed
                    // reply that also has pickup hours shows the hours dialog, not the closed
                    // text.
                    if (showWorkingHoursDialog) {
                        AppUtils.showWorkingHoursDialog(presenter.holder.activity, workingHours, false, pickupHours, false);
                        presenter.holder.dialog.dismiss();
                    } else if (isClosed || isBusy) {
                        AppUtils.showInfoDialog(presenter.holder.activity, text, title);
                        presenter.holder.dialog.dismiss();
                    } else {
                        // Neither closed nor busy, and no hours dialog: isAppEnableCloseBusyKey is
                        // stored as false before saving.
                        AppPreferences.putBoolean2(presenter.holder.activity, AppPreferences.isAppEnableCloseBusyKey, false);
                        presenter.buildAddonsAndSave();
                    }
                } catch (JSONException e) {
                    // A malformed body, such as one missing busy, is printed and the add still
                    // proceeds.
                    e.printStackTrace();
                    presenter.buildAddonsAndSave();
                }
            } else {
                // A successful response with no body also proceeds to save.
                presenter.buildAddonsAndSave();
            }
        } else {
            presenter.buildAddonsAndSave();
        }
    }
}
