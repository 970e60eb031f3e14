/*
 * Handles the reply to a request whose JSON body reports a closed or busy status and working and
 * pickup hours, and decides whether to stop or continue through presenter.submitAddons(). Applied
 * hours, or a closed or busy status, end with presenter.owner.dialog being dismissed. Every other
 * outcome calls submitAddons: network failure, an unsuccessful or empty response, malformed JSON,
 * or no status at all. The callback reads presenter.owner's context and dialog, so both must still
 * be usable when Retrofit delivers the result.
 */
package app.ui;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;

public class WorkingHoursCallback4 implements Callback<JsonObject> {
    /**
     * Supplies submitAddons, which continues the flow, and owner, whose context and dialog are
     * used for messages and dismissal.
     */
    public final AddonCartClickListener presenter;

    public WorkingHoursCallback4(AddonCartClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // A transport failure is not shown to the user; the flow continues with submitAddons
        // exactly as when no closed or busy status is found.
        AppUtils.hideLoading();
        presenter.submitAddons();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden before any branch, so the indicator is cleared on every path, including early
        // returns and caught parse errors.
        AppUtils.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            // The Gson tree is serialized and reparsed with org.json, so all later lookups throw
            // JSONException on missing keys or wrong types.
            String hours = response.body().toString();

            try {
                JSONObject jObj = new JSONObject(hours);
                // closeDescription is optional: when its resolved key is absent, close is null and
                // only busy is checked.
                JSONObject close = jObj.has(AppUtils.resolveKey(jObj, "closeDescription")) ?
                        jObj.getJSONObject(AppUtils.resolveKey(jObj, "closeDescription")) : null;
                // busy is required: a missing or non-object value throws JSONException, which
                // reaches the outer catch and calls submitAddons.
                JSONObject busy = jObj.getJSONObject(AppUtils.resolveKey(jObj, "busy"));

                boolean isClose = false;
                boolean isBusy = false;
                String title = "", message = "";

                // Closed takes precedence over busy; when close.status is true, busy.status is
                // never read. A missing status key throws and counts as a parse failure.
                if (close != null && close.getBoolean(AppUtils.resolveKey(close, "status"))) {
                    isClose = true;
                    title = AppUtils.getLocalizedText(
                            presenter.owner.context, close, AppUtils.resolveKey(close, "title"));
                    message = AppUtils.getLocalizedText(
                            presenter.owner.context, close, AppUtils.resolveKey(close, "text"));
                } else if (busy.getBoolean(AppUtils.resolveKey(busy, "status"))) {
                    isBusy = true;
                    title = AppUtils.getLocalizedValue(presenter.owner.context, busy, AppUtils.resolveKey(busy, "title"));
                    message = AppUtils.getLocalizedValue(presenter.owner.context, busy, AppUtils.resolveKey(busy, "text"));
                }

                // Each LocalizedCategory is used as a row: nameEn holds dayOfWeek, nameAr and
                // nameHe hold fromHour and toHour after AppUtils.parseHour, and nameFr holds the
                // area name or an empty string.
                List<LocalizedCategory> workingHours = new ArrayList<>();
                List<LocalizedCategory> pickupHours = new ArrayList<>();
                // Hours are parsed only when appWorkingHoursStatus is present, not null, and equal
                // to "1" ignoring case; any other value or a missing key goes straight to the
                // closed/busy check.
                if (jObj.has(AppUtils.resolveKey(jObj, "appWorkingHoursStatus")) &&
                        !jObj.isNull(AppUtils.resolveKey(jObj, "appWorkingHoursStatus")) &&
                        jObj.getString(AppUtils.resolveKey(jObj, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                    // A malformed hours entry skips the closed/busy message entirely, because this
                    // catch calls submitAddons and returns.
                    try {
                        if (jObj.has(AppUtils.resolveKey(jObj, "appWorkingHours")) &&
                                !jObj.isNull(AppUtils.resolveKey(jObj, "appWorkingHours"))) {
                            JSONArray workingHoursArray =
                                    jObj.getJSONArray(AppUtils.resolveKey(jObj, "appWorkingHours"));
                            for (int index = 0; index < workingHoursArray.length(); index++) {
                                JSONObject obj = workingHoursArray.getJSONObject(index);
                                LocalizedCategory category = new LocalizedCategory();
                                category.nameEn = obj.getString(AppUtils.resolveKey(obj, "dayOfWeek"));
                                category.nameAr = AppUtils.parseHour(obj.getString(AppUtils.resolveKey(obj, "fromHour")));
                                category.nameHe = AppUtils.parseHour(obj.getString(AppUtils.resolveKey(obj, "toHour")));
                                // Both the missing-area case and the area-without-name case set
                                // nameFr to an empty string, so every path sets it.
                                if (obj.has(AppUtils.resolveKey(obj, "area")) &&
                                        !obj.isNull(AppUtils.resolveKey(obj, "area"))) {
                                    JSONObject area = obj.getJSONObject(AppUtils.resolveKey(obj, "area"));
                                    if (area.has(AppUtils.resolveKey(area, "name")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name"))) {
                                        category.nameFr = AppUtils.getLocalizedValue(
                                                presenter.owner.context, area, AppUtils.resolveKey(area, "name"));
                                    } else category.nameFr = "";

                                    if (area.has(AppUtils.resolveKey(area, "name_AR")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_AR"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_AR"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_HE")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_HE"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_HE"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_EN")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_EN"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_EN"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_FR")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_FR"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_FR"));
                                    }
                                } else category.nameFr = "";
                                workingHours.add(category);
                            }
                        }
                        // pickupHours uses the same field mapping as appWorkingHours, and each
                        // list is filled independently of whether the other key is present.
                        if (jObj.has(AppUtils.resolveKey(jObj, "pickupHours")) &&
                                !jObj.isNull(AppUtils.resolveKey(jObj, "pickupHours"))) {
                            JSONArray pickupHoursArray =
                                    jObj.getJSONArray(AppUtils.resolveKey(jObj, "pickupHours"));
                            for (int index = 0; index < pickupHoursArray.length(); index++) {
                                JSONObject obj = pickupHoursArray.getJSONObject(index);
                                LocalizedCategory category = new LocalizedCategory();
                                category.nameEn = obj.getString(AppUtils.resolveKey(obj, "dayOfWeek"));
                                category.nameAr = AppUtils.parseHour(obj.getString(AppUtils.resolveKey(obj, "fromHour")));
                                category.nameHe = AppUtils.parseHour(obj.getString(AppUtils.resolveKey(obj, "toHour")));
                                if (obj.has(AppUtils.resolveKey(obj, "area")) &&
                                        !obj.isNull(AppUtils.resolveKey(obj, "area"))) {
                                    JSONObject area = obj.getJSONObject(AppUtils.resolveKey(obj, "area"));
                                    if (area.has(AppUtils.resolveKey(area, "name")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name"))) {
                                        category.nameFr = AppUtils.getLocalizedValue(
                                                presenter.owner.context, area, AppUtils.resolveKey(area, "name"));
                                    } else category.nameFr = "";

                                    if (area.has(AppUtils.resolveKey(area, "name_AR")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_AR"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_AR"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_HE")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_HE"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_HE"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_EN")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_EN"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_EN"));
                                    }
                                    if (area.has(AppUtils.resolveKey(area, "name_FR")) &&
                                            !area.isNull(AppUtils.resolveKey(area, "name_FR"))) {
                                        area.getString(AppUtils.resolveKey(area, "name_FR"));
                                    }
                                } else category.nameFr = "";
                                pickupHours.add(category);
                            }
                        }
                        // When AppUtils.isEmptyAt(pickupHours, 0) returns false, the hours are
                        // applied and the dialog dismissed, returning before the closed/busy check
                        // and submitAddons. Otherwise control falls through to that check even
                        // though the hours were parsed.
                        if (!AppUtils.isEmptyAt(pickupHours, 0)) {
                            AppUtils.applyWorkingHours(presenter.owner.context, workingHours, false, pickupHours, false);
                            presenter.owner.dialog.dismiss();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.submitAddons();
                        return;
                    }
                }
                // A closed or busy status shows its title and message and dismisses the dialog
                // without submitting. Only when neither applies is isAppEnableCloseBusyKey stored
                // as false before submitAddons runs.
                if (isClose || isBusy) {
                    AppUtils.showMessage(presenter.owner.context, message, title);
                    presenter.owner.dialog.dismiss();
                    return;
                } else AppPreferences.putBoolean2(
                        presenter.owner.context, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);

                presenter.submitAddons();
            } catch (JSONException e) {
                // A parse error outside the hours block, such as a missing busy object, is logged
                // and submission continues.
                e.printStackTrace();
                presenter.submitAddons();
            }
        } else {
            // An unsuccessful HTTP status or a null body also continues with submitAddons instead
            // of showing an error.
            presenter.submitAddons();
        }
    }
}
