/*
 * Handles the app-settings reply that RestaurantCartClickListener requests when the close/busy
 * preference is on, and decides whether the cart add goes ahead. A closure notice is read from the
 * body, then a busy notice. When appWorkingHoursStatus is "1", delivery and pickup hours are
 * parsed into LocalizedCategory lists. Exactly one outcome follows: a working-hours dialog, a
 * close/busy info dialog, or clearing the preference and adding the items. A transport failure, an
 * unsuccessful or empty reply, or a JSON error also falls back to adding the items.
 */
package app.ui.listeners2;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.RestaurantDetailsActivity;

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

public class WorkingHoursCallback implements Callback<JsonObject> {
   /**
    * The parent gives access to addItemsToCart and, through its activity, to the restaurant
    * screen's loading dialog.
    */
   public final RestaurantCartClickListener parent;

   public WorkingHoursCallback(RestaurantCartClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onFailure(Call<JsonObject> call, Throwable ignored) {
      AppUtils.hideLoading();
      // A transport failure does not block the add; the items are written anyway.
      this.parent.addItemsToCart();
   }

   @Override
   public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
      AppUtils.hideLoading();
      // A non-2xx or empty reply also falls back to adding the items.
      if (!response.isSuccessful() || response.body() == null) {
         this.parent.addItemsToCart();
         return;
      }
      String rawJsonString = response.body().toString();
      try {
         JSONObject jsonObject = new JSONObject(rawJsonString);
         // closeDescription is optional. When it is absent, closeDescObj stays null and the
         // closure branch is skipped.
         JSONObject closeDescObj = null;
         if (jsonObject.has(AppUtils.resolveKey(jsonObject, "closeDescription"))) {
            closeDescObj = jsonObject.getJSONObject(AppUtils.resolveKey(jsonObject, "closeDescription"));
         }
         // busy is required. If it is missing, getJSONObject throws and the catch block adds the
         // items.
         JSONObject busyDescObj = jsonObject.getJSONObject(AppUtils.resolveKey(jsonObject, "busy"));
         ArrayList<LocalizedCategory> workingHoursList = new ArrayList<>();
         ArrayList<LocalizedCategory> workingHoursListPickup = new ArrayList<>();
         final String msg;
         final String title;
         boolean closeDialog = false;
         boolean busyDialog = false;
         // Closure takes precedence over busy: if both statuses are true, only the closure text is
         // used. Closure text uses getLocalizedText, while busy text uses
         // getLocalizedTextOrDefault.
         if (closeDescObj != null && closeDescObj.getBoolean(AppUtils.resolveKey(closeDescObj, "status"))) {
            title = AppUtils.getLocalizedText(RestaurantDetailsActivity.activeInstance, closeDescObj, AppUtils.resolveKey(closeDescObj, "title"));
            msg = AppUtils.getLocalizedText(RestaurantDetailsActivity.activeInstance, closeDescObj, AppUtils.resolveKey(closeDescObj, "text"));
            closeDialog = true;
         } else if (busyDescObj.getBoolean(AppUtils.resolveKey(busyDescObj, "status"))) {
            title = AppUtils.getLocalizedTextOrDefault(RestaurantDetailsActivity.activeInstance, busyDescObj, AppUtils.resolveKey(busyDescObj, "title"));
            msg = AppUtils.getLocalizedTextOrDefault(RestaurantDetailsActivity.activeInstance, busyDescObj, AppUtils.resolveKey(busyDescObj, "text"));
            busyDialog = true;
         } else {
            // Both strings are empty here. They are read only when closeDialog or busyDialog is
            // true.
            msg = title = "";
         }

         boolean shouldShowHours = false;

         // Hours are parsed only when appWorkingHoursStatus is present, not null, and equals "1"
         // ignoring case. Otherwise shouldShowHours stays false.
         if (jsonObject.has(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")) && jsonObject.getString(AppUtils.resolveKey(jsonObject, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {

            // working hours parse
            if (jsonObject.has(AppUtils.resolveKey(jsonObject, "appWorkingHours")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "appWorkingHours"))) {

               // Each entry fills LocalizedCategory fields as slots. dayOfWeek goes to nameEn, the
               // formatted fromHour to nameAr, the formatted toHour to nameHe, and the localized
               // area name to nameFr. A missing area or name gives "".
               JSONArray arrayWorkingHours = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "appWorkingHours"));
               for (int i = 0; i < arrayWorkingHours.length(); i++) {
                  JSONObject workingHourObj = arrayWorkingHours.getJSONObject(i);
                  LocalizedCategory category = new LocalizedCategory();
                  category.nameEn = workingHourObj.getString(AppUtils.resolveKey(workingHourObj, "dayOfWeek"));
                  category.nameAr = AppUtils.formatHour(workingHourObj.getString(AppUtils.resolveKey(workingHourObj, "fromHour")));
                  // A missing dayOfWeek, fromHour or toHour throws. That abandons the whole parse
                  // and adds the items through the catch block.
                  category.nameHe = AppUtils.formatHour(workingHourObj.getString(AppUtils.resolveKey(workingHourObj, "toHour")));

                  if (workingHourObj.has(AppUtils.resolveKey(workingHourObj, "area")) && !workingHourObj.isNull(AppUtils.resolveKey(workingHourObj, "area"))) {
                     JSONObject area = workingHourObj.getJSONObject(AppUtils.resolveKey(workingHourObj, "area"));

                     if (area.has(AppUtils.resolveKey(area, "name")) && !area.isNull(AppUtils.resolveKey(area, "name"))) {
                        category.nameFr = AppUtils.getLocalizedTextOrDefault(RestaurantDetailsActivity.activeInstance, area, AppUtils.resolveKey(area, "name"));

                     } else {
                        category.nameFr = "";
                     }
                     // the per-language names are read but not stored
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
                     category.nameFr = "";
                  }
                  workingHoursList.add(category);
               }

            }

            // pickup hours parse
            if (jsonObject.has(AppUtils.resolveKey(jsonObject, "pickupHours")) && !jsonObject.isNull(AppUtils.resolveKey(jsonObject, "pickupHours"))) {
               // Pickup hours are parsed the same way into the second list.
               JSONArray arrayPickupHours = jsonObject.getJSONArray(AppUtils.resolveKey(jsonObject, "pickupHours"));
               for (int i = 0; i < arrayPickupHours.length(); i++) {
                  JSONObject pickupHourObj = arrayPickupHours.getJSONObject(i);
                  LocalizedCategory category = new LocalizedCategory();
                  category.nameEn = pickupHourObj.getString(AppUtils.resolveKey(pickupHourObj, "dayOfWeek"));
                  category.nameAr = AppUtils.formatHour(pickupHourObj.getString(AppUtils.resolveKey(pickupHourObj, "fromHour")));
                  category.nameHe = AppUtils.formatHour(pickupHourObj.getString(AppUtils.resolveKey(pickupHourObj, "toHour")));

                  if (pickupHourObj.has(AppUtils.resolveKey(pickupHourObj, "area")) && !pickupHourObj.isNull(AppUtils.resolveKey(pickupHourObj, "area"))) {
                     JSONObject area = pickupHourObj.getJSONObject(AppUtils.resolveKey(pickupHourObj, "area"));

                     if (area.has(AppUtils.resolveKey(area, "name")) && !area.isNull(AppUtils.resolveKey(area, "name"))) {
                        category.nameFr = AppUtils.getLocalizedTextOrDefault(RestaurantDetailsActivity.activeInstance, area, AppUtils.resolveKey(area, "name"));

                     } else {
                        category.nameFr = "";
                     }
                     // the per-language names are read but not stored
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
                     category.nameFr = "";
                  }
                  workingHoursListPickup.add(category);
               }
            }


            // The hours dialog is chosen only when hasItemsFrom is false for the pickup list; the
            // delivery list does not enter this check.
            if (!AppUtils.hasItemsFrom(workingHoursListPickup, 0))
               shouldShowHours = true;
         }

         // The hours dialog takes precedence over the close/busy dialog. Both of these branches
         // dismiss the loading dialog without adding items.
         if (shouldShowHours) {
            AppUtils.showWorkingHoursDialog(RestaurantDetailsActivity.activeInstance, workingHoursList, false, workingHoursListPickup, false);
            parent.activity.loadingDialog.dismiss();
         } else if (closeDialog || busyDialog) {
            AppUtils.showInfoDialog(RestaurantDetailsActivity.activeInstance, msg, title);
            parent.activity.loadingDialog.dismiss();
         } else {
            // When nothing blocks, the preference is turned off before adding, so later clicks in
            // RestaurantCartClickListener skip this request.
            AppPreferences.putBoolean2(RestaurantDetailsActivity.activeInstance, AppPreferences.isAppEnableCloseBusyKey, false);
            parent.addItemsToCart();
         }

      } catch (JSONException je) {
         // Any parse error falls back to adding the items.
         je.printStackTrace();
         this.parent.addItemsToCart();
      }
   }

}
