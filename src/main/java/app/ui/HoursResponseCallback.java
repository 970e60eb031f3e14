/*
 * Retrofit callback that handles a store-hours response after dismissing the loading indicator. It
 * re-parses the body with org.json, checks the close status and then the busy status, and reads
 * working-hour and pickup-hour slots into LocalizedCategory objects. One of three outcomes
 * follows: the hours are saved and the dialog dismissed, a closed or busy message is shown and the
 * dialog dismissed, or the preference is cleared and buildCartAndSave continues. Network failure,
 * an unsuccessful response, a null body or any JSONException all go straight to buildCartAndSave.
 */
package app.ui;

import com.google.gson.JsonObject;

import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoursResponseCallback implements retrofit2.Callback<JsonObject> {
  /**
   * The handler supplies the context and dialog through its controller. Its buildCartAndSave
   * method is the normal continuation.
   */
  public final MealCartClickHandler view;

  public HoursResponseCallback(MealCartClickHandler callbacks) {
    this.view = callbacks;
  }

  @Override
  public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
    AppUtils.dismissLoading();
    if (!response.isSuccessful() || response.body() == null) {
      this.view.buildCartAndSave();
      return;
    }

    // The Gson JsonObject is serialized back to text so it can be parsed with org.json below.
    String responseString = response.body().toString();

    try {
      JSONObject obj = new JSONObject(responseString);
      boolean isClosed = false;
      boolean isBusy = false;
      JSONObject closeObj = null;
      String msgTitle = "", msg = "";
      if (obj.has(AppUtils.localizedKey(obj, "closeDescription")))
        closeObj = obj.getJSONObject(AppUtils.localizedKey(obj, "closeDescription"));

      // Unlike closeDescription, the busy object is required. If it is missing, getJSONObject
      // throws JSONException, which leads to buildCartAndSave in the catch block.
      JSONObject busyObj=obj.getJSONObject(AppUtils.localizedKey(obj, "busy"));
      ArrayList<LocalizedCategory> weekSlots = new ArrayList<>();
      ArrayList<LocalizedCategory> pickUpSlots = new ArrayList<>();

      // Closed takes precedence, so at most one of isClosed and isBusy becomes true. Each case
      // takes its title and text from its own object.
      if (closeObj != null && closeObj.getBoolean(AppUtils.localizedKey(closeObj, "status"))) {
        isClosed = true;
        msgTitle = AppUtils.getLocalizedText(view.controller.context, closeObj, AppUtils.localizedKey(closeObj, "title"));
        msg = AppUtils.getLocalizedText(view.controller.context, closeObj, AppUtils.localizedKey(closeObj, "text"));
      } else if(busyObj.getBoolean(AppUtils.localizedKey(busyObj, "status"))){
        isBusy = true;
        msgTitle = AppUtils.getLocalizedTextFallback(view.controller.context, busyObj, AppUtils.localizedKey(busyObj, "title"));
        msg = AppUtils.getLocalizedTextFallback(view.controller.context, busyObj, AppUtils.localizedKey(busyObj, "text"));
      }


      boolean isError = false;
      // Slots are parsed only when appWorkingHoursStatus is present, non-null and equal to "1".
      // Otherwise isError stays false and only the close and busy flags decide the outcome.
      if (obj.has(AppUtils.localizedKey(obj, "appWorkingHoursStatus")) && !obj.isNull(AppUtils.localizedKey(obj, "appWorkingHoursStatus"))) {


        if (obj.getString(AppUtils.localizedKey(obj, "appWorkingHoursStatus")).equalsIgnoreCase("1")) {

          if (obj.has(AppUtils.localizedKey(obj, "appWorkingHours")) && !obj.isNull(AppUtils.localizedKey(obj, "appWorkingHours"))) {
            JSONArray array = obj.getJSONArray(AppUtils.localizedKey(obj, "appWorkingHours"));
            for (int i = 0; i < array.length(); i++) {
              JSONObject object = array.getJSONObject(i);
              // Each slot reuses LocalizedCategory fields: nameEn holds the day, nameAr the
              // formatted start time, nameHe the formatted end time, and nameFr the area name or
              // "".
              LocalizedCategory ss = new LocalizedCategory();
              ss.nameEn = object.getString(AppUtils.localizedKey(object, "dayOfWeek"));
              ss.nameAr = AppUtils.formatTime(object.getString(AppUtils.localizedKey(object, "fromHour")));
              ss.nameHe = AppUtils.formatTime(object.getString(AppUtils.localizedKey(object, "toHour")));
              if (object.has(AppUtils.localizedKey(object, "area")) && !object.isNull(AppUtils.localizedKey(object, "area"))) {
                JSONObject object1 = object.getJSONObject(AppUtils.localizedKey(object, "area"));
                if (object1.has(AppUtils.localizedKey(object1, "name")) && !object1.isNull(AppUtils.localizedKey(object1, "name"))) {
                  ss.nameFr = AppUtils.getLocalizedTextFallback(view.controller.context, object1, AppUtils.localizedKey(object1, "name"));
                } else
                  ss.nameFr = "";

                if (object1.has(AppUtils.localizedKey(object1, "name_AR")) && !object1.isNull(AppUtils.localizedKey(object1, "name_AR"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_AR"));
                }
                if (object1.has(AppUtils.localizedKey(object1, "name_HE")) && !object1.isNull(AppUtils.localizedKey(object1, "name_HE"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_HE"));
                }

                if (object1.has(AppUtils.localizedKey(object1, "name_EN")) && !object1.isNull(AppUtils.localizedKey(object1, "name_EN"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_EN"));
                }
                if (object1.has(AppUtils.localizedKey(object1, "name_FR")) && !object1.isNull(AppUtils.localizedKey(object1, "name_FR"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_FR"));
                }
              } else
                ss.nameFr = "";
              weekSlots.add(ss);
            }

          }

          // Pickup hours are parsed the same way as working hours, into pickUpSlots.
          if ((obj.has(AppUtils.localizedKey(obj, "pickupHours")) && !obj.isNull(AppUtils.localizedKey(obj, "pickupHours")))) {
            JSONArray array = obj.getJSONArray(AppUtils.localizedKey(obj, "pickupHours"));
            for (int i = 0; i < array.length(); i++) {
              JSONObject object = array.getJSONObject(i);
              LocalizedCategory ss = new LocalizedCategory();
              ss.nameEn = object.getString(AppUtils.localizedKey(object, "dayOfWeek"));
              ss.nameAr = AppUtils.formatTime(object.getString(AppUtils.localizedKey(object, "fromHour")));
              ss.nameHe = AppUtils.formatTime(object.getString(AppUtils.localizedKey(object, "toHour")));
              if (object.has(AppUtils.localizedKey(object, "area")) && !object.isNull(AppUtils.localizedKey(object, "area"))) {
                JSONObject object1 = object.getJSONObject(AppUtils.localizedKey(object, "area"));
                if (object1.has(AppUtils.localizedKey(object1, "name")) && !object1.isNull(AppUtils.localizedKey(object1, "name"))) {
                  ss.nameFr = AppUtils.getLocalizedTextFallback(view.controller.context, object1, AppUtils.localizedKey(object1, "name"));
                } else
                  ss.nameFr = "";

                if (object1.has(AppUtils.localizedKey(object1, "name_AR")) && !object1.isNull(AppUtils.localizedKey(object1, "name_AR"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_AR"));
                }
                if (object1.has(AppUtils.localizedKey(object1, "name_HE")) && !object1.isNull(AppUtils.localizedKey(object1, "name_HE"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_HE"));
                }

                if (object1.has(AppUtils.localizedKey(object1, "name_EN")) && !object1.isNull(AppUtils.localizedKey(object1, "name_EN"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_EN"));
                }
                if (object1.has(AppUtils.localizedKey(object1, "name_FR")) && !object1.isNull(AppUtils.localizedKey(object1, "name_FR"))) {
                  object1.getString(AppUtils.localizedKey(object1, "name_FR"));
                }
              } else
                ss.nameFr = "";
              pickUpSlots.add(ss);
            }
          }

          // isError is set whenever AppUtils.hasEntry reports false for index 0 of the pickup
          // slots.
          if (!AppUtils.hasEntry(pickUpSlots, 0))
            isError = true;
          else
            isError = false;

        }

      }

      // The error case is checked first, so when it applies the hours are saved and no closed or
      // busy message is shown, even if one was parsed.
      if (isError) {
        AppUtils.saveHours(view.controller.context, weekSlots, false, pickUpSlots, false);
        view.controller.dialog.dismiss();
      } else if (isClosed || isBusy) {
        AppUtils.showDialogMessage(view.controller.context, msg, msgTitle);
        view.controller.dialog.dismiss();
      } else {
        // Only this open path resets the close/busy preference to false before continuing to
        // buildCartAndSave.
        AppPreferences.putBoolean2(view.controller.context, AppPreferences.isAppEnableCloseBusyKey, Boolean.FALSE);
        view.buildCartAndSave();
      }

    } catch (JSONException e) {
      e.printStackTrace();
      view.buildCartAndSave();
    }
  }

  @Override
  public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
    // A transport failure is handled like an unsuccessful response: loading is dismissed and the
    // flow continues to buildCartAndSave.
    AppUtils.dismissLoading();
    view.buildCartAndSave();
  }
}
