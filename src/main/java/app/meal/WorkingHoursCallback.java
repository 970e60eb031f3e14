/*
 * A Retrofit callback that decides, from a response carrying close, busy and hour data, whether
 * the caller's flow may continue. A transport failure, an unsuccessful response, a missing body or
 * a JSON parse error all end in resultCallback.proceed(), so the flow goes on. Otherwise the
 * callback reads the close and busy notices and, when hour checking is switched on, the
 * working-hour and pickup-hour lists. A failed pickup-hours check shows an hours dialog and an
 * active notice shows a message dialog; both dismiss the activity's loadingDialog without
 * proceeding. Only when neither applies does it store false under isAppEnableCloseBusyKey and
 * proceed.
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

public class WorkingHoursCallback implements Callback<JsonObject> {
    /**
     * Supplies the activity used for dialogs, strings and preferences. It also supplies the
     * proceed() continuation, which is called on every path that lets the flow go on.
     */
    public final ResultCallback2 resultCallback;

    public WorkingHoursCallback(ResultCallback2 resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The progress dialog is hidden first on both callbacks, so it is closed whatever the
        // outcome.
        AppUtils.hideProgressDialog();
        // A network or conversion failure counts as no restriction: the flow continues without any
        // dialog.
        this.resultCallback.proceed();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        AppUtils.hideProgressDialog();
        boolean successful = response.isSuccessful();
        Object body = response.body();
        // A status outside 200–299 or an empty body gives nothing to check, so the flow simply
        // continues.
        if (!successful || body == null) {
            this.resultCallback.proceed();
        } else {
            // The Gson tree is turned back into text and parsed again with org.json, which the
            // rest of this method uses.
            String responseString = body.toString();
            try {
                JSONObject jSONObject = new JSONObject(responseString);
                String eTxtStr = "";
                String eTtlStr = "";
                JSONObject eObj = null;
                if (jSONObject.has(AppUtils.resolveKey(jSONObject, "closeDescription"))) {
                    eObj = jSONObject.getJSONObject(AppUtils.resolveKey(jSONObject, "closeDescription"));
                }
                // closeDescription may be absent and leave eObj null, but busy is read with
                // getJSONObject, which throws JSONException when the key is missing. The outer
                // catch then proceeds.
                JSONObject bObj = jSONObject.getJSONObject(AppUtils.resolveKey(jSONObject, "busy"));
                ArrayList<LocalizedCategory> hoursList = new ArrayList<>();
                ArrayList<LocalizedCategory> pickupHoursList = new ArrayList<>();
                boolean eStatus = false;
                boolean bStatus = false;
                // An active close notice wins over the busy one: busy is read only when there is
                // no close notice with status true. Close text comes from getLocalizedDescription
                // and busy text from getLocalizedString.
                if (eObj != null && eObj.getBoolean(AppUtils.resolveKey(eObj, "status"))) {
                    eStatus = true;
                    eTtlStr = AppUtils.getLocalizedDescription(resultCallback.activity, eObj, AppUtils.resolveKey(eObj, "title"));
                    eTxtStr = AppUtils.getLocalizedDescription(resultCallback.activity, eObj, AppUtils.resolveKey(eObj, "text"));
                } else if (bObj.getBoolean(AppUtils.resolveKey(bObj, "status"))) {
                    bStatus = true;
                    eTtlStr = AppUtils.getLocalizedString(resultCallback.activity, bObj, AppUtils.resolveKey(bObj, "title"));
                    eTxtStr = AppUtils.getLocalizedString(resultCallback.activity, bObj, AppUtils.resolveKey(bObj, "text"));
                }
                // Becomes true only when hour checking is on and the pickup-hours check fails. It
                // selects the hours dialog below.
                boolean TempBool = false;
                // Hour checking runs only when appWorkingHoursStatus is present, not null and the
                // string "1", ignoring case. Otherwise both lists stay empty and only the close
                // and busy notices decide the outcome.
                if (jSONObject.has(AppUtils.resolveKey(jSONObject, "appWorkingHoursStatus")) && !jSONObject.isNull(AppUtils.resolveKey(jSONObject, "appWorkingHoursStatus")) && jSONObject.getString(AppUtils.resolveKey(jSONObject, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                    try {
                        if (jSONObject.has(AppUtils.resolveKey(jSONObject, "appWorkingHours")) && !jSONObject.isNull(AppUtils.resolveKey(jSONObject, "appWorkingHours"))) {
                            // A missing or null appWorkingHours leaves hoursList empty. The list
                            // is only passed to the dialog for display.
                            JSONArray appWorkingHours = jSONObject.getJSONArray(AppUtils.resolveKey(jSONObject, "appWorkingHours"));
                            // Each entry becomes a LocalizedCategory whose name fields hold other
                            // data. nameEn gets the day of week, nameAr the formatted start hour
                            // and nameHe the formatted end hour. nameFr gets the localized area
                            // name, or empty when the area or its name is missing.
                            for (int i = 0; i < appWorkingHours.length(); i++) {
                                JSONObject awhJSONObject = appWorkingHours.getJSONObject(i);
                                LocalizedCategory localizedCategory = new LocalizedCategory();
                                localizedCategory.nameEn = awhJSONObject.getString(AppUtils.resolveKey(awhJSONObject, "dayOfWeek"));
                                localizedCategory.nameAr = AppUtils.formatHour(awhJSONObject.getString(AppUtils.resolveKey(awhJSONObject, "fromHour")));
                                localizedCategory.nameHe = AppUtils.formatHour(awhJSONObject.getString(AppUtils.resolveKey(awhJSONObject, "toHour")));
                                if (awhJSONObject.has(AppUtils.resolveKey(awhJSONObject, "area")) && !awhJSONObject.isNull(AppUtils.resolveKey(awhJSONObject, "area"))) {
                                    JSONObject awhAreaJSONObject = awhJSONObject.getJSONObject(AppUtils.resolveKey(awhJSONObject, "area"));
                                    if (awhAreaJSONObject.has(AppUtils.resolveKey(awhAreaJSONObject, "name")) && !awhAreaJSONObject.isNull(AppUtils.resolveKey(awhAreaJSONObject, "name"))) {
                                        localizedCategory.nameFr = AppUtils.getLocalizedString(resultCallback.activity, awhAreaJSONObject, AppUtils.resolveKey(awhAreaJSONObject, "name"));
                                    } else {
                                        localizedCategory.nameFr = "";
                                    }
                                    if (awhAreaJSONObject.has(AppUtils.resolveKey(awhAreaJSONObject, "name_AR")) && !awhAreaJSONObject.isNull(AppUtils.resolveKey(awhAreaJSONObject, "name_AR"))) {
                                        awhAreaJSONObject.getString(AppUtils.resolveKey(awhAreaJSONObject, "name_AR"));
                                    }
                                    if (awhAreaJSONObject.has(AppUtils.resolveKey(awhAreaJSONObject, "name_HE")) && !awhAreaJSONObject.isNull(AppUtils.resolveKey(awhAreaJSONObject, "name_HE"))) {
                                        awhAreaJSONObject.getString(AppUtils.resolveKey(awhAreaJSONObject, "name_HE"));
                                    }
                                    if (awhAreaJSONObject.has(AppUtils.resolveKey(awhAreaJSONObject, "name_EN")) && !awhAreaJSONObject.isNull(AppUtils.resolveKey(awhAreaJSONObject, "name_EN"))) {
                                        awhAreaJSONObject.getString(AppUtils.resolveKey(awhAreaJSONObject, "name_EN"));
                                    }
                                    if (awhAreaJSONObject.has(AppUtils.resolveKey(awhAreaJSONObject, "name_FR")) && !awhAreaJSONObject.isNull(AppUtils.resolveKey(awhAreaJSONObject, "name_FR"))) {
                                        awhAreaJSONObject.getString(AppUtils.resolveKey(awhAreaJSONObject, "name_FR"));
                                    }
                                } else {
                                    localizedCategory.nameFr = "";
                                }
                                hoursList.add(localizedCategory);
                            }
                        }
                        if (jSONObject.has(AppUtils.resolveKey(jSONObject, "pickupHours")) && !jSONObject.isNull(AppUtils.resolveKey(jSONObject, "pickupHours"))) {
                            // Pickup entries are mapped into the same field layout as the working
                            // hours above, and they fill pickupHoursList.
                            JSONArray appWorkingHours2 = jSONObject.getJSONArray(AppUtils.resolveKey(jSONObject, "pickupHours"));
                            for (int i2 = 0; i2 < appWorkingHours2.length(); i2++) {
                                JSONObject awhJSONObject2 = appWorkingHours2.getJSONObject(i2);
                                LocalizedCategory localizedCategory2 = new LocalizedCategory();
                                localizedCategory2.nameEn = awhJSONObject2.getString(AppUtils.resolveKey(awhJSONObject2, "dayOfWeek"));
                                localizedCategory2.nameAr = AppUtils.formatHour(awhJSONObject2.getString(AppUtils.resolveKey(awhJSONObject2, "fromHour")));
                                localizedCategory2.nameHe = AppUtils.formatHour(awhJSONObject2.getString(AppUtils.resolveKey(awhJSONObject2, "toHour")));
                                if (awhJSONObject2.has(AppUtils.resolveKey(awhJSONObject2, "area")) && !awhJSONObject2.isNull(AppUtils.resolveKey(awhJSONObject2, "area"))) {
                                    JSONObject awhAreaJSONObject2 = awhJSONObject2.getJSONObject(AppUtils.resolveKey(awhJSONObject2, "area"));
                                    if (awhAreaJSONObject2.has(AppUtils.resolveKey(awhAreaJSONObject2, "name")) && !awhAreaJSONObject2.isNull(AppUtils.resolveKey(awhAreaJSONObject2, "name"))) {
                                        localizedCategory2.nameFr = AppUtils.getLocalizedString(resultCallback.activity, awhAreaJSONObject2, AppUtils.resolveKey(awhAreaJSONObject2, "name"));
                                    } else {
                                        localizedCategory2.nameFr = "";
                                    }
                                    if (awhAreaJSONObject2.has(AppUtils.resolveKey(awhAreaJSONObject2, "name_AR")) && !awhAreaJSONObject2.isNull(AppUtils.resolveKey(awhAreaJSONObject2, "name_AR"))) {
                                        awhAreaJSONObject2.getString(AppUtils.resolveKey(awhAreaJSONObject2, "name_AR"));
                                    }
                                    if (awhAreaJSONObject2.has(AppUtils.resolveKey(awhAreaJSONObject2, "name_HE")) && !awhAreaJSONObject2.isNull(AppUtils.resolveKey(awhAreaJSONObject2, "name_HE"))) {
                                        awhAreaJSONObject2.getString(AppUtils.resolveKey(awhAreaJSONObject2, "name_HE"));
                                    }
                                    if (awhAreaJSONObject2.has(AppUtils.resolveKey(awhAreaJSONObject2, "name_EN")) && !awhAreaJSONObject2.isNull(AppUtils.resolveKey(awhAreaJSONObject2, "name_EN"))) {
                                        awhAreaJSONObject2.getString(AppUtils.resolveKey(awhAreaJSONObject2, "name_EN"));
                                    }
                                    if (awhAreaJSONObject2.has(AppUtils.resolveKey(awhAreaJSONObject2, "name_FR")) && !awhAreaJSONObject2.isNull(AppUtils.resolveKey(awhAreaJSONObject2, "name_FR"))) {
                                        awhAreaJSONObject2.getString(AppUtils.resolveKey(awhAreaJSONObject2, "name_FR"));
                                    }
                                } else {
                                    localizedCategory2.nameFr = "";
                                }
                                pickupHoursList.add(localizedCategory2);
                            }
                        }
                        // Show the hours dialog when the check over the pickup hours fails
                        if (!AppUtils.isWithinWorkingHours(pickupHoursList, 0)) {
                            // Only pickupHoursList goes into the check. hoursList is carried along
                            // for display alone.
                            TempBool = true;
                        }
                    } catch (JSONException e2) {
                        // A parse error inside the hours block drops the checks and continues the
                        // flow. The return skips both dialogs and the preference write.
                        e2.printStackTrace();
                        this.resultCallback.proceed();
                        return;
                    }
                }
                // Precedence is the hours dialog first, then the close or busy message, then
                // proceeding. For example, a busy notice together with failed pickup hours shows
                // only the hours dialog.
                if (TempBool) {
                    AppUtils.showWorkingHoursDialog(resultCallback.activity, hoursList, false, pickupHoursList, false);
                    // Both dialog paths end without calling proceed, so the flow stops at the
                    // dialog.
                    resultCallback.activity.loadingDialog.dismiss();
                } else if (eStatus || bStatus) {
                    AppUtils.showMessageDialog(resultCallback.activity, eTxtStr, eTtlStr);
                    resultCallback.activity.loadingDialog.dismiss();
                } else {
                    // Reached only when nothing blocks the flow. The stored flag is cleared before
                    // the flow continues.
                    AppPreferences.putBoolean2(resultCallback.activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                    this.resultCallback.proceed();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.resultCallback.proceed();
                return;
            }
        }
    }
}
