/*
 * Retrofit callback for a store-status request made before a cart is submitted. It reads the
 * closed and busy flags and the working and pickup hours from the response. Depending on these, it
 * shows a working-hours dialog or a closed/busy dialog and dismisses the host dialog. Otherwise it
 * clears the close/busy preference and calls submitCart. An unsuccessful response, a null body, a
 * JSONException or a network failure all lead to submitCart.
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

/**
 * Reads the host context and dialog through the screen field, and ends either by showing a dialog
 * or by calling screen.submitCart.
 */
public class WorkingHoursCallback2 implements retrofit2.Callback<JsonObject> {
    public final AddToCartClickListener screen;

    public WorkingHoursCallback2(AddToCartClickListener addToCartClickListener) {
        this.screen = addToCartClickListener;
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        JSONObject jsonObject;
        boolean isBusy;
        boolean isClosed;
        String text;
        String title;
        JSONObject area;
        // The loader is hidden first on every path, whatever the result.
        AppUtils.hideLoader();
        if (response.isSuccessful() && response.body() != null) {
            // The Gson body is turned back into text and re-parsed with org.json. Every key is
            // resolved through AppUtils.getKey before use.
            String string = response.body().toString();
            try {
                jsonObject = new JSONObject(string);
                JSONObject closeDescription = null;
                // closeDescription is optional, but busy is required. A missing busy object throws
                // JSONException, which leads to submitCart.
                if (jsonObject.has(AppUtils.getKey(jsonObject, "closeDescription"))) {
                    closeDescription = jsonObject.getJSONObject(AppUtils.getKey(jsonObject, "closeDescription"));
                }
                JSONObject busy = jsonObject.getJSONObject(AppUtils.getKey(jsonObject, "busy"));
                ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
                ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();
                // Closed takes precedence over busy. Closed text comes from getDescriptionString,
                // while busy text comes from getLocalizedString.
                if (closeDescription != null && closeDescription.getBoolean(AppUtils.getKey(closeDescription, "status"))) {
                    title = AppUtils.getDescriptionString(this.screen.host.context, closeDescription, AppUtils.getKey(closeDescription, "title"));
                    isBusy = false;
                    isClosed = true;
                    text = AppUtils.getDescriptionString(this.screen.host.context, closeDescription, AppUtils.getKey(closeDescription, "text"));
                } else if (busy.getBoolean(AppUtils.getKey(busy, "status"))) {
                    title = AppUtils.getLocalizedString(this.screen.host.context, busy, AppUtils.getKey(busy, "title"));
                    text = AppUtils.getLocalizedString(this.screen.host.context, busy, AppUtils.getKey(busy, "text"));
                    isBusy = true;
                    isClosed = false;
                } else {
                    // When the store is neither closed nor busy, title and text are both empty
                    // strings and the busy/closed dialog branch is skipped.
                    title = "";
                    text = title;
                    isBusy = false;
                    isClosed = false;
                }
                // Hours are parsed only when appWorkingHoursStatus is present, non-null and equal
                // to "1" ignoring case. A value of "0", null or a missing key leaves both lists
                // empty and the flag false.
                boolean showWorkingHours = jsonObject.has(AppUtils.getKey(jsonObject, "appWorkingHoursStatus")) && !jsonObject.isNull(AppUtils.getKey(jsonObject, "appWorkingHoursStatus")) && jsonObject.getString(AppUtils.getKey(jsonObject, "appWorkingHoursStatus")).equalsIgnoreCase("1");
                if (showWorkingHours) {
                    if (jsonObject.has(AppUtils.getKey(jsonObject, "appWorkingHours")) && !jsonObject.isNull(AppUtils.getKey(jsonObject, "appWorkingHours"))) {
                        JSONArray hoursArray = jsonObject.getJSONArray(AppUtils.getKey(jsonObject, "appWorkingHours"));
                        for (int i = 0; i < hoursArray.length(); i++) {
                            JSONObject hourObject = hoursArray.getJSONObject(i);
                            // Each hours entry reuses LocalizedCategory fields. nameEn holds the
                            // day, nameAr the formatted from-hour, nameHe the formatted to-hour,
                            // and nameFr the localized area name.
                            LocalizedCategory localizedCategory = new LocalizedCategory();
                            localizedCategory.nameEn = hourObject.getString(AppUtils.getKey(hourObject, "dayOfWeek"));
                            localizedCategory.nameAr = AppUtils.formatHour(hourObject.getString(AppUtils.getKey(hourObject, "fromHour")));
                            localizedCategory.nameHe = AppUtils.formatHour(hourObject.getString(AppUtils.getKey(hourObject, "toHour")));
                            // A missing or null area, or an area without a name, leaves nameFr as
                            // an empty string rather than null.
                            if (hourObject.has(AppUtils.getKey(hourObject, "area")) && !hourObject.isNull(AppUtils.getKey(hourObject, "area"))) {
                                JSONObject hourArea = hourObject.getJSONObject(AppUtils.getKey(hourObject, "area"));
                                if (hourArea.has(AppUtils.getKey(hourArea, "name")) && !hourArea.isNull(AppUtils.getKey(hourArea, "name"))) {
                                    localizedCategory.nameFr = AppUtils.getLocalizedString(this.screen.host.context, hourArea, AppUtils.getKey(hourArea, "name"));
                                } else {
                                    localizedCategory.nameFr = "";
                                }
                                if (hourArea.has(AppUtils.getKey(hourArea, "name_AR")) && !hourArea.isNull(AppUtils.getKey(hourArea, "name_AR"))) {
                                    hourArea.getString(AppUtils.getKey(hourArea, "name_AR"));
                                }
                                if (hourArea.has(AppUtils.getKey(hourArea, "name_HE")) && !hourArea.isNull(AppUtils.getKey(hourArea, "name_HE"))) {
                                    hourArea.getString(AppUtils.getKey(hourArea, "name_HE"));
                                }
                                if (hourArea.has(AppUtils.getKey(hourArea, "name_EN")) && !hourArea.isNull(AppUtils.getKey(hourArea, "name_EN"))) {
                                    hourArea.getString(AppUtils.getKey(hourArea, "name_EN"));
                                }
                                if (hourArea.has(AppUtils.getKey(hourArea, "name_FR")) && !hourArea.isNull(AppUtils.getKey(hourArea, "name_FR"))) {
                                    hourArea.getString(AppUtils.getKey(hourArea, "name_FR"));
                                }
                            } else {
                                localizedCategory.nameFr = "";
                            }
                            workingHours.add(localizedCategory);
                        }
                    }
                    // Pickup hours are parsed the same way, whether or not appWorkingHours was
                    // present.
                    if (jsonObject.has(AppUtils.getKey(jsonObject, "pickupHours")) && !jsonObject.isNull(AppUtils.getKey(jsonObject, "pickupHours"))) {
                        JSONArray pickupArray = jsonObject.getJSONArray(AppUtils.getKey(jsonObject, "pickupHours"));
                        for (int j = 0; j < pickupArray.length(); j++) {
                            JSONObject pickupObject = pickupArray.getJSONObject(j);
                            LocalizedCategory pickupCategory = new LocalizedCategory();
                            pickupCategory.nameEn = pickupObject.getString(AppUtils.getKey(pickupObject, "dayOfWeek"));
                            pickupCategory.nameAr = AppUtils.formatHour(pickupObject.getString(AppUtils.getKey(pickupObject, "fromHour")));
                            pickupCategory.nameHe = AppUtils.formatHour(pickupObject.getString(AppUtils.getKey(pickupObject, "toHour")));
                            if (pickupObject.has(AppUtils.getKey(pickupObject, "area")) && !pickupObject.isNull(AppUtils.getKey(pickupObject, "area"))) {
                                area = pickupObject.getJSONObject(AppUtils.getKey(pickupObject, "area"));
                                if (area.has(AppUtils.getKey(area, "name")) && !area.isNull(AppUtils.getKey(area, "name"))) {
                                    pickupCategory.nameFr = AppUtils.getLocalizedString(this.screen.host.context, area, AppUtils.getKey(area, "name"));
                                } else {
                                    pickupCategory.nameFr = "";
                                }
                                if (area.has(AppUtils.getKey(area, "name_AR")) && !area.isNull(AppUtils.getKey(area, "name_AR"))) {
                                    area.getString(AppUtils.getKey(area, "name_AR"));
                                }
                                if (area.has(AppUtils.getKey(area, "name_HE")) && !area.isNull(AppUtils.getKey(area, "name_HE"))) {
                                    area.getString(AppUtils.getKey(area, "name_HE"));
                                }
                                if (area.has(AppUtils.getKey(area, "name_EN")) && !area.isNull(AppUtils.getKey(area, "name_EN"))) {
                                    area.getString(AppUtils.getKey(area, "name_EN"));
                                }
                                if (area.has(AppUtils.getKey(area, "name_FR")) && !area.isNull(AppUtils.getKey(area, "name_FR"))) {
                                    area.getString(AppUtils.getKey(area, "name_FR"));
                                }
                            } else {
                                pickupCategory.nameFr = "";
                            }
                            pickupHours.add(pickupCategory);
                        }
                    }
                    // Inside this block the flag is recomputed from the pickup hours alone. The
                    // hours dialog is shown only when isWithinHours returns false for them, and
                    // being within pickup hours lets checkout continue. The working-hours list is
                    // used only for display.
                    if (!AppUtils.isWithinHours(pickupHours, 0)) {
                        showWorkingHours = true;
                    } else {
                        showWorkingHours = false;
                    }
                }
                // The working-hours dialog takes precedence over the closed/busy dialog. In both
                // cases the host dialog is dismissed and the cart is not submitted.
                if (showWorkingHours) {
                    AppUtils.showWorkingHoursDialog(this.screen.host.context, workingHours, false, pickupHours, false);
                    this.screen.host.dialog.dismiss();
                    return;
                } else if (isBusy || isClosed) {
                    AppUtils.showClosedDialog(this.screen.host.context, text, title);
                    this.screen.host.dialog.dismiss();
                    return;
                } else {
                    // Open and not busy: FALSE is stored under isAppEnableCloseBusyKey before the
                    // cart is submitted.
                    AppPreferences.putBoolean2(this.screen.host.context, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                    this.screen.submitCart();
                    return;
                }
            } catch (JSONException e) {
                // A malformed response does not block checkout, because the cart is submitted
                // anyway.
                e.printStackTrace();
                this.screen.submitCart();
                return;
            }
        }
        // Reached when the response is unsuccessful or has a null body, and the cart is still
        // submitted.
        this.screen.submitCart();
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable th) {
        // A network failure also hides the loader and continues to submitCart instead of stopping
        // the order.
        AppUtils.hideLoader();
        this.screen.submitCart();
    }
}
