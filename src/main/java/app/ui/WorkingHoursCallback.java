/*
 * Decides what the order sheet does after the server reports the restaurant's working state.
 * Network failure, an unsuccessful or empty response, and malformed JSON all fall through to
 * host.saveCartItems(), so the order continues. A valid response picks one of three outcomes. If
 * hour display is enabled and pickup hours exist, the hours dialog opens. If the restaurant is
 * closed or busy, an alert shows the server's title and text. Otherwise the close/busy preference
 * is cleared and the cart is saved. The progress indicator is dismissed first in both callbacks,
 * and the dialog outcomes also dismiss cartHolder.detailDialog.
 */
package app.ui;

import com.google.gson.JsonObject;

import app.model.api.DeliveryWorkingHoursItem;
import app.model.api.PickupWorkingHoursItem;
import com.google.gson.Gson;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkingHoursCallback implements retrofit2.Callback<JsonObject> {
    /**
     * Supplies saveCartItems() and the cartHolder whose activity and detailDialog are used for
     * every outcome.
     */
    public final OrderSheet host;

    public WorkingHoursCallback(OrderSheet orderSheet) {
        this.host = orderSheet;
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable throwable) {
        AppUtils.dismissProgress();
        // A failed request is treated like an open restaurant: the cart is saved without any
        // alert.
        this.host.saveCartItems();
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        AppUtils.dismissProgress();
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The Gson body is re-parsed into org.json through its string form; every key
                // below is first passed through AppUtils.resolveKey.
                JSONObject jsonResponse = new JSONObject(response.body().toString());
                JSONObject jsonClosed = null;
                if (jsonResponse.has(AppUtils.resolveKey(jsonResponse, "closeDescription"))) {
                    jsonClosed = jsonResponse.getJSONObject(AppUtils.resolveKey(jsonResponse, "closeDescription"));
                }
                // Unlike closeDescription, "busy" is required: if it is missing, getJSONObject
                // throws JSONException, which the catch turns into saveCartItems().
                JSONObject jsonBusy = jsonResponse.getJSONObject(AppUtils.resolveKey(jsonResponse, "busy"));
                ArrayList<DeliveryWorkingHoursItem> workingHours = new ArrayList<>();
                ArrayList<PickupWorkingHoursItem> pickupHours = new ArrayList<>();
                String title;
                String text;
                boolean isClosed;
                boolean isBusy;
                // Closed takes priority over busy. A closed status uses getTextForLanguage for its
                // texts, while busy uses getTextOrDefault, and a missing "status" key in either
                // object throws JSONException.
                if (jsonClosed != null && jsonClosed.getBoolean(AppUtils.resolveKey(jsonClosed, "status"))) {
                    title = AppUtils.getTextForLanguage(this.host.cartHolder.activity, jsonClosed, AppUtils.resolveKey(jsonClosed, "title"));
                    text = AppUtils.getTextForLanguage(this.host.cartHolder.activity, jsonClosed, AppUtils.resolveKey(jsonClosed, "text"));
                    isClosed = true;
                    isBusy = false;
                } else if (jsonBusy.getBoolean(AppUtils.resolveKey(jsonBusy, "status"))) {
                    title = AppUtils.getTextOrDefault(this.host.cartHolder.activity, jsonBusy, AppUtils.resolveKey(jsonBusy, "title"));
                    text = AppUtils.getTextOrDefault(this.host.cartHolder.activity, jsonBusy, AppUtils.resolveKey(jsonBusy, "text"));
                    isClosed = false;
                    isBusy = true;
                } else {
                    // Neither closed nor busy, so there is no alert text and both flags are false,
                    // which leads to saving the cart unless the hours dialog is chosen.
                    title = "";
                    text = "";
                    isClosed = false;
                    isBusy = false;
                }
                boolean showHours;
                // Hours are considered only when appWorkingHoursStatus is present, not null and
                // equal to "1" ignoring case; any other value leaves both lists empty and
                // showHours false.
                if (jsonResponse.has(AppUtils.resolveKey(jsonResponse, "appWorkingHoursStatus")) && !jsonResponse.isNull(AppUtils.resolveKey(jsonResponse, "appWorkingHoursStatus")) && jsonResponse.getString(AppUtils.resolveKey(jsonResponse, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {
                    // The area name is read but the hours dialog shows only the days and hours.
                    String areaName;
                    JSONObject jsonHour;
                    JSONObject jsonArea;
                    if (jsonResponse.has(AppUtils.resolveKey(jsonResponse, "appWorkingHours")) && !jsonResponse.isNull(AppUtils.resolveKey(jsonResponse, "appWorkingHours"))) {
                        JSONArray workingHoursArray = jsonResponse.getJSONArray(AppUtils.resolveKey(jsonResponse, "appWorkingHours"));
                        // Each entry is read as the hours dialog reads it (dayOfWeek, fromHour, toHour).
                        for (int i = 0; i < workingHoursArray.length(); i++) {
                            jsonHour = workingHoursArray.getJSONObject(i);
                            // A new Gson instance maps each array entry through its JSON text into
                            // a DeliveryWorkingHoursItem.
                            DeliveryWorkingHoursItem hour = new Gson().fromJson(jsonHour.toString(), DeliveryWorkingHoursItem.class);
                            if (jsonHour.has(AppUtils.resolveKey(jsonHour, "area")) && !jsonHour.isNull(AppUtils.resolveKey(jsonHour, "area"))) {
                                jsonArea = jsonHour.getJSONObject(AppUtils.resolveKey(jsonHour, "area"));
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name"))) {
                                    areaName = AppUtils.getTextOrDefault(this.host.cartHolder.activity, jsonArea, AppUtils.resolveKey(jsonArea, "name"));
                                } else {
                                    areaName = "";
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_AR")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_AR"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_AR"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_HE")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_HE"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_HE"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_EN")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_EN"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_EN"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_FR")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_FR"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_FR"));
                                }
                            } else {
                                areaName = "";
                            }
                            // The entry is kept whether or not it has an area, so the list length
                            // always equals the array length.
                            workingHours.add(hour);
                        }
                    }
                    if (jsonResponse.has(AppUtils.resolveKey(jsonResponse, "pickupHours")) && !jsonResponse.isNull(AppUtils.resolveKey(jsonResponse, "pickupHours"))) {
                        JSONArray pickupHoursArray = jsonResponse.getJSONArray(AppUtils.resolveKey(jsonResponse, "pickupHours"));
                        for (int i = 0; i < pickupHoursArray.length(); i++) {
                            jsonHour = pickupHoursArray.getJSONObject(i);
                            // Pickup entries are mapped the same way, into PickupWorkingHoursItem.
                            PickupWorkingHoursItem hour = new Gson().fromJson(jsonHour.toString(), PickupWorkingHoursItem.class);
                            if (jsonHour.has(AppUtils.resolveKey(jsonHour, "area")) && !jsonHour.isNull(AppUtils.resolveKey(jsonHour, "area"))) {
                                jsonArea = jsonHour.getJSONObject(AppUtils.resolveKey(jsonHour, "area"));
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name"))) {
                                    areaName = AppUtils.getTextOrDefault(this.host.cartHolder.activity, jsonArea, AppUtils.resolveKey(jsonArea, "name"));
                                } else {
                                    areaName = "";
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_AR")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_AR"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_AR"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_HE")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_HE"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_HE"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_EN")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_EN"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_EN"));
                                }
                                if (jsonArea.has(AppUtils.resolveKey(jsonArea, "name_FR")) && !jsonArea.isNull(AppUtils.resolveKey(jsonArea, "name_FR"))) {
                                    jsonArea.getString(AppUtils.resolveKey(jsonArea, "name_FR"));
                                }
                            } else {
                                areaName = "";
                            }
                            pickupHours.add(hour);
                        }
                    }
                    // Only the pickup list decides. With status "1", three delivery entries and an
                    // empty or missing pickupHours, showHours is false and the closed/busy/save
                    // branches run instead.
                    showHours = !AppUtils.isListEmptyFrom(pickupHours, 0);
                } else {
                    showHours = false;
                }
                if (showHours) {
                    // The hours dialog takes precedence over a closed or busy alert. It receives
                    // both lists, and the order sheet's detail dialog is closed without saving the
                    // cart.
                    AppUtils.showWorkingHours(this.host.cartHolder.activity, workingHours, false, pickupHours, false);
                    this.host.cartHolder.detailDialog.dismiss();
                } else if (!isClosed && !isBusy) {
                    // The open state is recorded by storing false under isAppEnableCloseBusyKey
                    // before the cart is saved.
                    AppPreferences.putBoolean2(this.host.cartHolder.activity, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
                    this.host.saveCartItems();
                } else {
                    // showAlert receives the text before the title, and the detail dialog is
                    // closed without saving the cart.
                    AppUtils.showAlert(this.host.cartHolder.activity, text, title);
                    this.host.cartHolder.detailDialog.dismiss();
                }
            } catch (JSONException e) {
                // A parse error is logged and the order continues as if the restaurant were open.
                e.printStackTrace();
                this.host.saveCartItems();
            }
        } else {
            // Reached for non-2xx responses or a null body; the cart is saved the same way as on
            // failure.
            this.host.saveCartItems();
        }
    }
}
