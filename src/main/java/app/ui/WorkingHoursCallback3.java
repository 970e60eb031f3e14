/*
 * Decides whether to save the cart or show a dialog from a working-hours response, reading close,
 * busy and schedule data. Every path hides the loading indicator first. A request failure,
 * non-success response, empty body or JSON error falls back to saving the cart through the
 * listener. When the working-hours flag is set and the pickup slots are not blocked, the schedule
 * dialog wins over close and busy messages; otherwise a close or busy state shows a message
 * dialog, and with neither the close/busy preference is cleared and the cart is saved. Both dialog
 * paths dismiss the holder's detail dialog.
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

public class WorkingHoursCallback3 implements Callback<JsonObject> {
    /**
     * Listener whose holder supplies the activity and detail dialog, and whose saveCartItems runs
     * on each fallback path.
     */
    public final CartAddListener callback;

    public WorkingHoursCallback3(CartAddListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        AppUtils.hideLoading();
        callback.saveCartItems();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson tree is reserialised and reparsed with org.json, so every later lookup
                // uses JSONObject methods that throw JSONException on missing keys or wrong types.
                JSONObject workingHours = new JSONObject(response.body().toString());
                String message;
                String title;
                int isClosed;
                int isBusyDialogEnable;
                int showWorkingHours = 0;
                JSONObject closeObj = null;

                // Keys are looked up through resolveKey for both the has check and the get;
                // closeDescription is optional, so a missing one leaves closeObj null.
                if (workingHours.has(AppUtils.resolveKey(workingHours,"closeDescription"))) {
                    closeObj = workingHours.getJSONObject(AppUtils.resolveKey(workingHours,"closeDescription"));
                }
                // Unlike closeDescription, busy is read without a has check, so a response lacking
                // it throws JSONException and ends in the catch, which saves the cart.
                JSONObject busyObj = workingHours.getJSONObject(AppUtils.resolveKey(workingHours,"busy"));

                // appWorkingHours entries fill timeSlots and pickupHours entries fill
                // deliveryTimeSlots; each LocalizedCategory reuses its name fields: day in nameEn,
                // formatted start in nameAr, formatted end in nameHe and area name in nameFr.
                ArrayList<LocalizedCategory> timeSlots = new ArrayList<>();
                ArrayList<LocalizedCategory> deliveryTimeSlots = new ArrayList<>();

                // Handle close description, then busy state
                if (closeObj != null && closeObj.getBoolean(AppUtils.resolveKey(closeObj,"status"))) {
                    // A closed state takes precedence: when its status is true the busy object is
                    // not consulted, and close texts use the close-specific localizer.
                    title = AppUtils.getLocalizedCloseString(callback.holder.activity, closeObj, AppUtils.resolveKey(closeObj,"title"));
                    message = AppUtils.getLocalizedCloseString(callback.holder.activity, closeObj, AppUtils.resolveKey(closeObj,"text"));
                    isClosed = 1;
                    isBusyDialogEnable = 0;
                } else if (busyObj.getBoolean(AppUtils.resolveKey(busyObj,"status"))) {
                    title = AppUtils.getLocalizedString(callback.holder.activity, busyObj, AppUtils.resolveKey(busyObj, "title"));
                    message = AppUtils.getLocalizedString(callback.holder.activity, busyObj, AppUtils.resolveKey(busyObj, "text"));
                    isClosed = 0;
                    isBusyDialogEnable = 1;
                } else {
                    title = "";
                    message = "";
                    isClosed = 0;
                    isBusyDialogEnable = 0;
                }

                // PARSE WORKING HOURS & Pickup Hours
                if (workingHours.has(AppUtils.resolveKey(workingHours,"appWorkingHoursStatus")) && !workingHours.isNull(AppUtils.resolveKey(workingHours,"appWorkingHoursStatus")) && workingHours.getString(AppUtils.resolveKey(workingHours,"appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                    // A missing or null appWorkingHours leaves timeSlots empty, but pickup hours
                    // are still parsed.
                    if (workingHours.has(AppUtils.resolveKey(workingHours,"appWorkingHours")) && !workingHours.isNull(AppUtils.resolveKey(workingHours,"appWorkingHours"))) {
                        JSONArray hoursArray = workingHours.getJSONArray(AppUtils.resolveKey(workingHours,"appWorkingHours"));
                        for (int i = 0; i < hoursArray.length(); i++) {
                            JSONObject hourObj = hoursArray.getJSONObject(i);
                            LocalizedCategory model = new LocalizedCategory();
                            // Day, start and end are required in each entry; a missing one throws
                            // and the whole response falls back to saving the cart.
                            model.nameEn = hourObj.getString(AppUtils.resolveKey(hourObj,"dayOfWeek"));
                            model.nameAr = AppUtils.formatHour(hourObj.getString(AppUtils.resolveKey(hourObj,"fromHour")));
                            model.nameHe = AppUtils.formatHour(hourObj.getString(AppUtils.resolveKey(hourObj,"toHour")));
                            // Area is optional; without it, or without its name, nameFr becomes an
                            // empty string rather than null.
                            if (hourObj.has(AppUtils.resolveKey(hourObj,"area")) && !hourObj.isNull(AppUtils.resolveKey(hourObj,"area"))) {
                                JSONObject areaObj = hourObj.getJSONObject(AppUtils.resolveKey(hourObj,"area"));
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name"))) {
                                    model.nameFr = AppUtils.getLocalizedString(callback.holder.activity, areaObj, AppUtils.resolveKey(areaObj,"name"));
                                } else {
                                    model.nameFr = "";
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_AR")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_AR"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_AR"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_HE")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_HE"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_HE"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_EN")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_EN"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_EN"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_FR")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_FR"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_FR"));
                                }
                            } else {
                                model.nameFr = "";
                            }
                            timeSlots.add(model);
                        }
                    }
                    // Pickup hours
                    if (workingHours.has(AppUtils.resolveKey(workingHours, "pickupHours")) && !workingHours.isNull(AppUtils.resolveKey(workingHours, "pickupHours"))) {
                        // Parsed exactly like appWorkingHours, but entries go to
                        // deliveryTimeSlots, which the blocked-slot check below reads.
                        JSONArray hoursArray = workingHours.getJSONArray(AppUtils.resolveKey(workingHours, "pickupHours"));
                        for (int i = 0; i < hoursArray.length(); i++) {
                            JSONObject hourObj = hoursArray.getJSONObject(i);
                            LocalizedCategory model = new LocalizedCategory();
                            model.nameEn = hourObj.getString(AppUtils.resolveKey(hourObj, "dayOfWeek"));
                            model.nameAr = AppUtils.formatHour(hourObj.getString(AppUtils.resolveKey(hourObj, "fromHour")));
                            model.nameHe = AppUtils.formatHour(hourObj.getString(AppUtils.resolveKey(hourObj, "toHour")));
                            if (hourObj.has(AppUtils.resolveKey(hourObj, "area")) && !hourObj.isNull(AppUtils.resolveKey(hourObj, "area"))) {
                                JSONObject areaObj = hourObj.getJSONObject(AppUtils.resolveKey(hourObj, "area"));
                                if (areaObj.has(AppUtils.resolveKey(areaObj, "name")) && !areaObj.isNull(AppUtils.resolveKey(areaObj, "name"))) {
                                    model.nameFr = AppUtils.getLocalizedString(callback.holder.activity, areaObj, AppUtils.resolveKey(areaObj, "name"));
                                } else {
                                    model.nameFr = "";
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_AR")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_AR"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_AR"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_HE")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_HE"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_HE"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_EN")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_EN"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_EN"));
                                }
                                if (areaObj.has(AppUtils.resolveKey(areaObj,"name_FR")) && !areaObj.isNull(AppUtils.resolveKey(areaObj,"name_FR"))) {
                                    areaObj.getString(AppUtils.resolveKey(areaObj,"name_FR"));
                                }
                            } else {
                                model.nameFr = "";
                            }
                            deliveryTimeSlots.add(model);
                        }
                    }
                    // Show the working hours dialog unless the pickup slots are blocked
                    showWorkingHours = !AppUtils.isSlotBlocked(deliveryTimeSlots, 0) ? 1 : 0;
                }

                // The hours dialog takes priority over close and busy messages; it receives both
                // lists and the detail dialog is dismissed instead of saving.
                if (showWorkingHours != 0) {
                    AppUtils.showWorkingHoursDialog(callback.holder.activity, timeSlots, false, deliveryTimeSlots, false);
                    callback.holder.detailDialog.dismiss();
                } else if (isClosed == 0 && isBusyDialogEnable == 0) {
                    AppPreferences.putBoolean2(callback.holder.activity, AppPreferences.isAppEnableCloseBusyKey, false);

                    callback.saveCartItems();
                } else {
                    AppUtils.showMessageDialog(callback.holder.activity, message, title);
                    callback.holder.detailDialog.dismiss();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                callback.saveCartItems();
            }
        } else {
            callback.saveCartItems();
        }
    }
}
