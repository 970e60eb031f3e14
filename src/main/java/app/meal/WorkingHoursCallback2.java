/*
 * Handles the reply to a request for the store's closed/busy status and its working and pickup
 * hours, reporting to an ItemPopup and its activity. Every path first hides the loading indicator.
 * A failed call, an unsuccessful reply, an empty body or a JSONException each end in
 * target.showErrorState(). A good body is parsed again as org.json, and the closed block wins over
 * the busy block for the dialog title and text. When app working hours are switched on and no
 * pickup hour was read, a working-hours dialog is shown instead; when neither closed nor busy
 * applies, a stored preference flag is set to false.
 */
package app.meal;

import static app.util.AppPreferences.isAppEnableCloseBusyKey;
import static app.util.AppPreferences.putBoolean2;
import static app.util.AppUtils.getKey;
import static app.util.AppUtils.getLocalizedText;
import static app.util.AppUtils.getLocalizedTextAlt;
import static app.util.AppUtils.hasItemAt;
import static app.util.AppUtils.hideLoading;
import static app.util.AppUtils.parseHour;
import static app.util.AppUtils.showMessageDialog;
import static app.util.AppUtils.showWorkingHoursDialog;

import com.google.gson.JsonObject;

import app.category.model.LocalizedCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback untuk cek status tutup/sibuk dan jam kerja toko
 */
public class WorkingHoursCallback2 implements Callback<JsonObject> {

    /**
     * Popup whose activity supplies the context, the localised text and the progressDialog, and
     * which shows the error state on each failure path.
     */
    public final WorkingHoursActivity.ItemPopup target;

    public WorkingHoursCallback2(WorkingHoursActivity.ItemPopup target) {
        this.target = target;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Loading is hidden before the error state, so the indicator does not stay up after a
        // network or conversion failure.
        hideLoading();

        target.showErrorState();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        hideLoading();
        // A non-2xx status or a null body is handled the same way as onFailure.
        if (!response.isSuccessful() || response.body() == null) {
            target.showErrorState();
            return;
        }
        // The Gson tree is turned back into text and parsed as an org.json JSONObject, which every
        // lookup below reads; each key is resolved through getKey against the object it is read
        // from.
        String jsonString = response.body().toString();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject closeDescriptionObj = null;
            // closeDescription is optional and stays null when absent, but busy is read with
            // getJSONObject and throws JSONException if missing, which ends in showErrorState.
            if (jsonObject.has(getKey(jsonObject, "closeDescription"))) {
                closeDescriptionObj = jsonObject.getJSONObject(getKey(jsonObject, "closeDescription"));
            }
            JSONObject busyDescriptionObj = jsonObject.getJSONObject(getKey(jsonObject, "busy"));
            String msg = "";
            String title = "";
            boolean isCloseStatus = false;
            boolean isBusyStatus = false;
            // A closed status takes precedence: the busy block is checked only when
            // closeDescription is absent or its status is false, and each block uses its own
            // localisation helper.
            if (closeDescriptionObj != null && closeDescriptionObj.getBoolean(getKey(closeDescriptionObj, "status"))) {
                title = getLocalizedText(target.activity, closeDescriptionObj, getKey(closeDescriptionObj, "title"));
                msg = getLocalizedText(target.activity, closeDescriptionObj, getKey(closeDescriptionObj, "text"));
                isCloseStatus = true;
            } else if (busyDescriptionObj.getBoolean(getKey(busyDescriptionObj, "status"))) {
                title = getLocalizedTextAlt(target.activity, busyDescriptionObj, getKey(busyDescriptionObj, "title"));
                msg = getLocalizedTextAlt(target.activity, busyDescriptionObj, getKey(busyDescriptionObj, "text"));
                isBusyStatus = true;
            }
            // Working Hours & pickup hours
            ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
            ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();
            boolean allowPaySteadFrag = false;
            // Hours are parsed only when appWorkingHoursStatus is the string "1", ignoring case;
            // any other value, null or absence leaves both lists empty and skips the hours dialog.
            if (jsonObject.has(getKey(jsonObject, "appWorkingHoursStatus")) && !jsonObject.isNull(getKey(jsonObject, "appWorkingHoursStatus")) && jsonObject.getString(getKey(jsonObject, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {

                if (jsonObject.has(getKey(jsonObject, "appWorkingHours")) && !jsonObject.isNull(getKey(jsonObject, "appWorkingHours"))) {// appWorkingHours
                    JSONArray arr = jsonObject.getJSONArray(getKey(jsonObject, "appWorkingHours"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject object = arr.getJSONObject(i);
                        LocalizedCategory workingHour = new LocalizedCategory();
                        // Each row reuses LocalizedCategory fields: nameEn holds dayOfWeek, nameAr
                        // the parsed from-hour, nameHe the parsed to-hour, and nameFr the
                        // localised area name, or an empty string when the area or its name is
                        // missing.
                        workingHour.nameEn = object.getString(getKey(object, "dayOfWeek"));
                        workingHour.nameAr = parseHour(object.getString(getKey(object, "fromHour")));
                        workingHour.nameHe = parseHour(object.getString(getKey(object, "toHour")));
                        if (object.has(getKey(object, "area")) && !object.isNull(getKey(object, "area"))) {
                            JSONObject area = object.getJSONObject(getKey(object, "area"));
                            if (area.has(getKey(area, "name")) && !area.isNull(getKey(area, "name"))) {
                                workingHour.nameFr = getLocalizedTextAlt(target.activity, area, getKey(area, "name"));
                            } else {
                                workingHour.nameFr = "";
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
                        } else {
                            workingHour.nameFr = "";
                        }
                        workingHours.add(workingHour);
                    }
                }

                // Pickup hours use the same field mapping as working hours but go into a separate
                // list.
                if (jsonObject.has(getKey(jsonObject, "pickupHours")) && !jsonObject.isNull(getKey(jsonObject, "pickupHours"))) {
                    JSONArray arr = jsonObject.getJSONArray(getKey(jsonObject, "pickupHours"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject object = arr.getJSONObject(i);

                        LocalizedCategory pickupHour = new LocalizedCategory();
                        pickupHour.nameEn = object.getString(getKey(object, "dayOfWeek"));
                        pickupHour.nameAr = parseHour(object.getString(getKey(object, "fromHour")));
                        pickupHour.nameHe = parseHour(object.getString(getKey(object, "toHour")));

                        if (object.has(getKey(object, "area")) && !object.isNull(getKey(object, "area"))) {
                            JSONObject area = object.getJSONObject(getKey(object, "area"));
                            if (area.has(getKey(area, "name")) && !area.isNull(getKey(area, "name"))) {
                                pickupHour.nameFr = getLocalizedTextAlt(target.activity, area, getKey(area, "name"));
                            } else {
                                pickupHour.nameFr = "";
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
                        } else {
                            pickupHour.nameFr = "";
                        }
                        pickupHours.add(pickupHour);
                    }
                }
                // When hasItemAt finds nothing at index 0 of the pickup list, the working-hours
                // dialog is chosen; for example, two working-hour rows and no pickupHours key lead
                // to that dialog.
                if (!hasItemAt(pickupHours, 0)) {
                    allowPaySteadFrag = true;
                }
            }
            // This path overrides the closed/busy result: the computed title and message are not
            // shown, and it returns before the preference write.
            if (allowPaySteadFrag) {
                showWorkingHoursDialog(target.activity, workingHours, false, pickupHours, false);
                target.activity.progressDialog.dismiss();
                return;
            }
            // Neither closed nor busy: the isAppEnableCloseBusyKey preference is stored as false,
            // and the popup falls back to its error state instead of showing a message dialog.
            if (!isCloseStatus && !isBusyStatus) {
                putBoolean2(target.activity, isAppEnableCloseBusyKey, false);
                target.showErrorState();
                return;
            }
            // Exactly one of closed or busy is set here, and msg and title come from that block.
            showMessageDialog(target.activity, msg, title);
            target.activity.progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            target.showErrorState();
        }
    }
}
