/*
 * Handles the AppSettings reply for the cart dialog by reading the closed and busy flags,
 * optionally building working-hours and pickup-hours lists, and then choosing one outcome. The
 * hours dialog takes priority over the closed or busy dialog, and both of those dismiss the cart
 * dialog instead of refreshing the cart. When neither dialog applies, the stored close/busy flag
 * is cleared and the cart is refreshed. Parse errors and HTTP errors also fall back to refreshing
 * the cart.
 */
package app.ui.listeners3;

import com.google.gson.JsonObject;
import com.melvalin.client.fragment.FragmentCart.CartAdapter.CartGroupAdapter.CartItemAdapter.CartDialogHolder;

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

/**
 * Handles the AppSettings reply for the cart dialog. It shows either the hours dialog or the
 * closed/busy dialog, closing the cart dialog, or it clears the close/busy preference. Every other
 * path ends in updateCart().
 */
public class AppSettingsCallback2 implements Callback<JsonObject> {
    /**
     * Each outcome of both callbacks acts on this holder: its updateCart(), or its adapter's cart
     * dialog and activity.
     */
    public final CartDialogHolder holder;

    public AppSettingsCallback2(CartDialogHolder holder) {
        this.holder = holder;
    }

    /**
     * Unlike onResponse, this refreshes the cart even when the fragment is detached. Only the
     * error dialog needs an attached fragment and a call that was not cancelled, and it gets code
     * 0 because there is no HTTP response.
     */
    @Override // retrofit2.Callback
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        AppUtils.dismissProgress();
        this.holder.updateCart();
        if (this.holder.itemAdapter.groupAdapter.cartAdapter.fragment.isAdded() && !call.isCanceled()) {
            AppUtils.showApiError(this.holder.itemAdapter.groupAdapter.cartAdapter.fragment.getActivity(), 0, throwable.getMessage(), "api/restaurantsdata/AppSettings");
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        boolean isBusy;
        boolean isClosed;
        // i holds the index just handled by the working-hours loop.
        int i;
        // When the fragment is detached nothing happens at all, not even dismissing the progress
        // indicator.
        if (this.holder.itemAdapter.groupAdapter.cartAdapter.fragment.isAdded()) {
            AppUtils.dismissProgress();
            // Only HTTP 200 with a body counts as success; any other successful code, such as 204,
            // takes the error branch below.
            if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
                // The Gson body is turned back into text and parsed with org.json, so every key
                // can be read through AppUtils.resolveKey.
                String body = response.body().toString();
                try {
                    JSONObject settings = new JSONObject(body);
                    // closeDescription is optional and becomes null when absent, but busy is
                    // required. A missing busy key throws into the outer catch, which only
                    // refreshes the cart.
                    JSONObject closeDescription = settings.has(AppUtils.resolveKey(settings, "closeDescription")) ? settings.getJSONObject(AppUtils.resolveKey(settings, "closeDescription")) : null;
                    JSONObject busy = settings.getJSONObject(AppUtils.resolveKey(settings, "busy"));
                    boolean showWorkingHours = false;
                    String title = "";
                    String text = title;
                    // The reply counts as closed only when closeDescription exists and its status
                    // is true. Its title and text come from getLocalizedText, while the busy texts
                    // below use getLocalizedString.
                    if (closeDescription == null || !closeDescription.getBoolean(AppUtils.resolveKey(closeDescription, "status"))) {
                        isBusy = false;
                        isClosed = false;
                    } else {
                        title = AppUtils.getLocalizedText(this.holder.itemAdapter.activity, closeDescription, AppUtils.resolveKey(closeDescription, "title"));
                        text = AppUtils.getLocalizedText(this.holder.itemAdapter.activity, closeDescription, AppUtils.resolveKey(closeDescription, "text"));
                        isBusy = false;
                        isClosed = true;
                    }
                    // Busy is read only when the reply is not closed, so closed wins. With both
                    // statuses true, the closed title and text are kept and isBusy stays false.
                    if (!isClosed) {
                        if (busy.getBoolean(AppUtils.resolveKey(busy, "status"))) {
                            title = AppUtils.getLocalizedString(this.holder.itemAdapter.activity, busy, AppUtils.resolveKey(busy, "title"));
                            text = AppUtils.getLocalizedString(this.holder.itemAdapter.activity, busy, AppUtils.resolveKey(busy, "text"));
                            isBusy = true;
                        }
                    }
                    // Each entry reuses the LocalizedCategory fields: nameEn holds dayOfWeek,
                    // nameAr the formatted fromHour, nameHe the formatted toHour, and nameFr the
                    // localized area name or an empty string.
                    ArrayList<LocalizedCategory> workingHours = new ArrayList<>();
                    ArrayList<LocalizedCategory> pickupHours = new ArrayList<>();
                    // Hours are parsed only when appWorkingHoursStatus is present, not null and
                    // equal to "1" ignoring case. Otherwise both lists stay empty and
                    // showWorkingHours stays false.
                    if (settings.has(AppUtils.resolveKey(settings, "appWorkingHoursStatus")) && !settings.isNull(AppUtils.resolveKey(settings, "appWorkingHoursStatus")) && settings.getString(AppUtils.resolveKey(settings, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                        try {
                            if (settings.has(AppUtils.resolveKey(settings, "appWorkingHours")) && !settings.isNull(AppUtils.resolveKey(settings, "appWorkingHours"))) {
                                JSONArray workingHoursArray = settings.getJSONArray(AppUtils.resolveKey(settings, "appWorkingHours"));
                                // The index moves forward through i, which is set to the current
                                // index at the end of each pass, so the loop visits 0, 1, 2 and so
                                // on like a plain counter.
                                for (int index = 0; index < workingHoursArray.length(); index = i + 1) {
                                    JSONObject workingHour = workingHoursArray.getJSONObject(index);
                                    LocalizedCategory localizedCategory = new LocalizedCategory();
                                    localizedCategory.nameEn = workingHour.getString(AppUtils.resolveKey(workingHour, "dayOfWeek"));
                                    localizedCategory.nameAr = AppUtils.formatHour(workingHour.getString(AppUtils.resolveKey(workingHour, "fromHour")));
                                    localizedCategory.nameHe = AppUtils.formatHour(workingHour.getString(AppUtils.resolveKey(workingHour, "toHour")));
                                    // A missing or null area gives an empty area name rather than
                                    // an error, while a missing dayOfWeek, fromHour or toHour
                                    // throws into the inner catch.
                                    if (workingHour.has(AppUtils.resolveKey(workingHour, "area")) && !workingHour.isNull(AppUtils.resolveKey(workingHour, "area"))) {
                                        JSONObject area = workingHour.getJSONObject(AppUtils.resolveKey(workingHour, "area"));
                                        if (area.has(AppUtils.resolveKey(area, "name")) && !area.isNull(AppUtils.resolveKey(area, "name"))) {
                                            localizedCategory.nameFr = AppUtils.getLocalizedString(this.holder.itemAdapter.activity, area, AppUtils.resolveKey(area, "name"));
                                        } else {
                                            localizedCategory.nameFr = "";
                                        }
                                        if (area.has(AppUtils.resolveKey(area, "name_AR")) && !area.isNull(AppUtils.resolveKey(area, "name_AR"))) {
                                            area.getString(AppUtils.resolveKey(area, "name_AR"));
                                        }
                                        if (area.has(AppUtils.resolveKey(area, "name_HE")) && !area.isNull(AppUtils.resolveKey(area, "name_HE"))) {
                                            area.getString(AppUtils.resolveKey(area, "name_HE"));
                                        }
                                        if (area.has(AppUtils.resolveKey(area, "name_EN")) && !area.isNull(AppUtils.resolveKey(area, "name_EN"))) {
                                            area.getString(AppUtils.resolveKey(area, "name_EN"));
                                        }
                                        if (area.has(AppUtils.resolveKey(area, "name_FR")) && !area.isNull(AppUtils.resolveKey(area, "name_FR"))) {
                                            area.getString(AppUtils.resolveKey(area, "name_FR"));
                                        }
                                    } else {
                                        localizedCategory.nameFr = "";
                                    }
                                    workingHours.add(localizedCategory);
                                    i = index;
                                }
                            }
                            // Pickup hours are parsed exactly like working hours, but into their
                            // own list.
                            if (settings.has(AppUtils.resolveKey(settings, "pickupHours")) && !settings.isNull(AppUtils.resolveKey(settings, "pickupHours"))) {
                                JSONArray pickupHoursArray = settings.getJSONArray(AppUtils.resolveKey(settings, "pickupHours"));
                                for (int pickupIndex = 0; pickupIndex < pickupHoursArray.length(); pickupIndex++) {
                                    JSONObject pickupHour = pickupHoursArray.getJSONObject(pickupIndex);
                                    LocalizedCategory pickupCategory = new LocalizedCategory();
                                    pickupCategory.nameEn = pickupHour.getString(AppUtils.resolveKey(pickupHour, "dayOfWeek"));
                                    pickupCategory.nameAr = AppUtils.formatHour(pickupHour.getString(AppUtils.resolveKey(pickupHour, "fromHour")));
                                    pickupCategory.nameHe = AppUtils.formatHour(pickupHour.getString(AppUtils.resolveKey(pickupHour, "toHour")));
                                    if (pickupHour.has(AppUtils.resolveKey(pickupHour, "area")) && !pickupHour.isNull(AppUtils.resolveKey(pickupHour, "area"))) {
                                        JSONObject pickupArea = pickupHour.getJSONObject(AppUtils.resolveKey(pickupHour, "area"));
                                        if (pickupArea.has(AppUtils.resolveKey(pickupArea, "name")) && !pickupArea.isNull(AppUtils.resolveKey(pickupArea, "name"))) {
                                            pickupCategory.nameFr = AppUtils.getLocalizedString(this.holder.itemAdapter.activity, pickupArea, AppUtils.resolveKey(pickupArea, "name"));
                                        } else {
                                            pickupCategory.nameFr = "";
                                        }
                                        if (pickupArea.has(AppUtils.resolveKey(pickupArea, "name_AR")) && !pickupArea.isNull(AppUtils.resolveKey(pickupArea, "name_AR"))) {
                                            pickupArea.getString(AppUtils.resolveKey(pickupArea, "name_AR"));
                                        }
                                        if (pickupArea.has(AppUtils.resolveKey(pickupArea, "name_HE")) && !pickupArea.isNull(AppUtils.resolveKey(pickupArea, "name_HE"))) {
                                            pickupArea.getString(AppUtils.resolveKey(pickupArea, "name_HE"));
                                        }
                                        if (pickupArea.has(AppUtils.resolveKey(pickupArea, "name_EN")) && !pickupArea.isNull(AppUtils.resolveKey(pickupArea, "name_EN"))) {
                                            pickupArea.getString(AppUtils.resolveKey(pickupArea, "name_EN"));
                                        }
                                        if (pickupArea.has(AppUtils.resolveKey(pickupArea, "name_FR")) && !pickupArea.isNull(AppUtils.resolveKey(pickupArea, "name_FR"))) {
                                            pickupArea.getString(AppUtils.resolveKey(pickupArea, "name_FR"));
                                        }
                                    } else {
                                        pickupCategory.nameFr = "";
                                    }
                                    pickupHours.add(pickupCategory);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed hours entry ends the whole reply here: the cart is
                            // refreshed, and no dialog or preference change follows, even if
                            // closed or busy was set above.
                            e.printStackTrace();
                            this.holder.updateCart();
                            return;
                        }
                        // The decision rests only on pickupHours, as judged by
                        // AppUtils.isListEmpty; entries in workingHours alone never set it.
                        showWorkingHours = !AppUtils.isListEmpty(pickupHours, 0);
                    }
                    if (showWorkingHours) {
                        // Both lists go to the hours dialog, and the cart dialog is closed; the
                        // cart is not refreshed on this path.
                        AppUtils.showWorkingHoursDialog(this.holder.itemAdapter.activity, workingHours, false, pickupHours, false);
                        this.holder.itemAdapter.cartDialog.dismiss();
                    } else if (isClosed || isBusy) {
                        // The text is passed before the title, and the cart dialog is closed
                        // without refreshing the cart.
                        AppUtils.showClosedDialog(this.holder.itemAdapter.activity, text, title);
                        this.holder.itemAdapter.cartDialog.dismiss();
                    } else {
                        // With no hours dialog and neither closed nor busy, the stored close/busy
                        // flag is set to false before the cart refresh.
                        AppPreferences.putBoolean2(this.holder.itemAdapter.activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                        this.holder.updateCart();
                    }
                } catch (JSONException e) {
                    // Covers a body that is not valid JSON or lacks the busy object; the cart
                    // still refreshes and no error dialog is shown.
                    e.printStackTrace();
                    this.holder.updateCart();
                }
            } else if (!call.isCanceled()) {
                AppUtils.showApiError(this.holder.itemAdapter.groupAdapter.cartAdapter.fragment.getActivity(), response.code(), AppSettingsCallback.readErrorBody(response), "api/restaurantsdata/AppSettings");
                this.holder.updateCart();
            } else {
                this.holder.updateCart();
            }
        }
    }
}
