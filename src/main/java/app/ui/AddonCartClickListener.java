/*
 * Handles a tap that adds a meal to the cart. onClick checks connectivity, then branches on
 * meal.itemCount to add, show a message or show options. addToCart checks the min/max limits of
 * the group at owner.currentPosition. When the close/busy preference is on, it first enqueues a
 * settings request handled by WorkingHoursCallback4; otherwise it calls submitAddons directly.
 * submitAddons turns the meal's addons into JSON arrays and an ID string. If none is selected it
 * asks for confirmation in a popup; otherwise it sends a restaurant status request whose
 * CartAddCallback receives everything. The owner adapter supplies the activity, the group
 * position, the cart database and the deal dialog.
 */
package app.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvalin.client.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.FoodGroup;
import app.model.RestaurantInfo;
import app.ui.helpers.ViewHelper;
import app.util.AppPreferences;
import app.util.AppUtils;

import retrofit2.Call;

/**
 * One instance holds one meal and its owning adapter. Its dialog field keeps the empty-selection
 * popup so that a later tap can dismiss it before building another.
 */
public class AddonCartClickListener implements View.OnClickListener {


    /**
     * Supplies the activity, currentPosition and groupCount, cartDatabase and dealDialog used by
     * all three methods, plus the static putAddonGroups helper.
     */
    public final RestaurantSearchAdapter owner;

    public final TextView labelText;
    public final ImageView icon;
    public final RestaurantInfo meal;
    /**
     * Null until submitAddons first finds addons with nothing selected; after that it holds the
     * most recently built popup.
     */
    public Dialog dialog;

    public AddonCartClickListener(RestaurantSearchAdapter owner, RestaurantInfo meal, TextView labelText, ImageView icon) {
        this.owner = owner;
        this.meal = meal;
        this.labelText = labelText;
        this.icon = icon;
    }


    @Override
    public void onClick(View view) {

        // Checked before any branching so no dialog or request starts while offline; addToCart and
        // submitAddons check again before their own requests.
        if (!AppUtils.isInternetConnected(owner.activity))
        {
            AppUtils.showNoInternet(owner.activity);
            return;
        }

        // itemCount picks the path: 1 adds only if ordering is possible now or the fallback test
        // passes, 2 and 3 show a busy or coming-soon message, 4 always adds, and any other value
        // depends on photos index 0.
        if (meal.itemCount == 1)
        {
            if (meal.isAcceptingOrders() &&
                    meal.isOpenNow())
            {
                addToCart();
            }
            else
            {
                // Fallback used when the meal is closed or not accepting orders. Adding still
                // proceeds if delivers is true, pageIndex is positive and passes isIndexValid on
                // photos, and totalCount is positive and passes isValidCount. A pageIndex of 0
                // always fails here.
                if(meal.delivers && meal.pageIndex >0 && AppUtils.isIndexValid(meal.photos,meal.pageIndex) && meal.totalCount>0 && AppUtils.isValidCount(meal.totalCount)){
                    addToCart();
                }else{
                    // The title is the meal name plus a space, with the closed text appended by
                    // appendResString; the body suggests choosing another restaurant.
                    StringBuilder sub1 = new StringBuilder().append(meal.name).append(" ");
                    String sub2 = ViewHelper.appendResString(owner.activity, R.string.is_close, sub1);
                    String sub3 = owner.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);

                    AppUtils.showMessageDialog(owner.activity, sub2, sub3);

                }


            }


        }
        else if (meal.itemCount == 2)
        {
            StringBuilder sub1 = new StringBuilder().append(meal.name).append(" ");
            String sub2 = ViewHelper.appendResString(owner.activity, R.string.is_busy, sub1);
            String sub3 = owner.activity.getString(R.string.You_can_choose_another_restaurants_in_the_app);

            AppUtils.showMessageDialog(owner.activity, sub2, sub3);

        }
        else if (meal.itemCount == 3)
        {
            StringBuilder sub1 = new StringBuilder().append(meal.name).append(" ");
            String sub2 = ViewHelper.appendResString(owner.activity, R.string.will_be_soon_in_Haat, sub1);

            // The coming-soon message is shown with an empty body.
            AppUtils.showMessageDialog(owner.activity, sub2, "");

        }
        else if (meal.itemCount == 4)
        {
            addToCart();

        }
        else
        {
            // Default branch: it adds when photos index 0 passes isIndexValid, and otherwise hands
            // photos to showOptions instead of adding.
            if (AppUtils.isIndexValid(meal.photos, 0))
            {
                addToCart();
            }
            else
            {
                AppUtils.showOptions(owner.activity, meal.photos);
            }
        }
    }

    /**
     * Every adding path in onClick ends here, whether the meal is open or the fallback test
     * passed.
     */
    public final void addToCart() {


        // Check group limit values
        if (meal.groups.size() != 0)
        {
            // Only the group at owner.currentPosition is checked, and only while groupCount is at
            // least that position; a meal with no groups skips the check.
            if (owner.groupCount >= owner.currentPosition)
            {
                FoodGroup group1 = meal.groups.get(owner.currentPosition);

                // Check for select min/max limit
                if (!AppUtils.checkGroupLimits(owner.activity,
                        group1.maxSelect,
                        group1.minSelect,
                        group1.items,
                        false))
                {
                    // A failed min/max check ends the add, so neither the settings request nor
                    // submitAddons runs.
                    return;
                }

            }
        }


        // With the close/busy preference off, no settings request is made and submitAddons runs at
        // once.
        if (AppPreferences.getBoolean2(owner.activity, AppPreferences.isAppEnableCloseBusyKey))
        {
            if (AppUtils.isInternetConnected(owner.activity))
            {
                AppUtils.showProgress(owner.activity, false, false);

                // The area id defaults to 0 and takes the stored selection unless that is -1. For
                // example, stored 12 gives AppSettings?AreaId=12, and stored -1 gives
                // AppSettings?AreaId=0, appended to baseUrl.
                String areaId = "0";

                if ((!AppPreferences.getString2(owner.activity, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")))
                {
                    areaId = AppPreferences.getString2(owner.activity, AppPreferences.selectedAreaIdKey);
                }

                ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

                String baseURL = ViewHelper.appendFourStringsToString(new StringBuilder(), AppUtils.baseUrl, "api/restaurantsdata/AppSettings", "?AreaId=", areaId);

                // With no stored language the language_arebic resource is used. The legacy Hebrew
                // code iw is sent as he and en as en-US; other codes pass unchanged.
                String appLanguageCode = owner.activity.getString(R.string.language_arebic);


                if (AppPreferences.getString2(owner.activity, AppPreferences.selectedLanguageKey) != null)
                {
                    appLanguageCode = AppPreferences.getString2(owner.activity, AppPreferences.selectedLanguageKey);
                }


                if (appLanguageCode.equalsIgnoreCase("iw"))
                {
                    appLanguageCode = "he";
                }
                else if (appLanguageCode.equalsIgnoreCase("en"))
                {
                    appLanguageCode = "en-US";
                }


                // Anonymous users get getTerms. Logged-in users get getAccountInfo with their
                // stored token instead, against the same URL and language.
                Call<JsonObject> userTermsCheckApi = apiService.getTerms(baseURL, appLanguageCode);

                if (AppPreferences.getBoolean2(owner.activity, AppPreferences.isLoginKey))
                {
                    userTermsCheckApi = apiService.getAccountInfo(baseURL, AppPreferences.getString2(owner.activity, AppPreferences.loginUserTokenKey), appLanguageCode);
                }

                // The response is handled by WorkingHoursCallback4, which is given this listener.
                userTermsCheckApi.enqueue(new WorkingHoursCallback4(this));
            }
            else
            {
                AppUtils.showNoInternet(owner.activity);
            }
        }
        else
        {
            submitAddons();
        }

    }

    /**
     * Builds two arrays. submitAddonsList gets one object per selected sub-addon of an enabled
     * addon. addonsDataList gets one summary object per addon, selected or not. addonsIDs joins
     * token:label pairs with commas.
     */
    public final void submitAddons() {


        JSONObject addonJsonObject;
        JSONArray submitAddonsList = new JSONArray();
        JSONArray addonsDataList = new JSONArray();
        String addonsIDs = "";

        // The visibility flag is read from the first addon only and is later sent as the string 1
        // or 0.
        boolean isAddonsVisibleType = (meal.addons != null) && (meal.addons.size() != 0) && meal.addons.get(0).visible;


        // Null addons skip the loop, leaving both arrays empty and addonsIDs blank, so the
        // empty-selection popup below is also skipped.
        for (int i = 0; meal.addons != null && i < meal.addons.size(); i++)
        {

            // A disabled addon adds no selection entries but still gets a summary object below.
            if (meal.addons.get(i).enabled)
            {

                for (int j = 0; j < meal.addons.get(i).contacts.size(); j++)
                {

                    if (meal.addons.get(i).contacts.get(j).selected)
                    {

                        // Add each selected sub-addon
                        addonJsonObject = new JSONObject();

                        // A JSONException leaves a partly filled object, which is still appended
                        // afterwards.
                        try
                        {
                            addonJsonObject.put("addons_name", meal.addons.get(i).userName);
                            addonJsonObject.put("addons_ValuePriority", meal.addons.get(i).currentPage);
                            addonJsonObject.put("addons_ValueGroup", meal.addons.get(i).pageSize);

                            addonJsonObject.put("addons_name_AR", meal.addons.get(i).email);
                            addonJsonObject.put("addons_name_HE", meal.addons.get(i).phone);
                            addonJsonObject.put("addons_name_EN", meal.addons.get(i).address);
                            addonJsonObject.put("addons_name_FR", meal.addons.get(i).city);

                            addonJsonObject.put("addons_img", meal.addons.get(i).country);

                            addonJsonObject.put("addons_id", meal.addons.get(i).token);

                            addonJsonObject.put("addons_price", meal.addons.get(i).zipCode);

                            addonJsonObject.put("addons_price_default", meal.addons.get(i).avatarUrl);

                            addonJsonObject.put("addons_MealContentType", meal.addons.get(i).selectedIndex);

                            addonJsonObject.put("addons_AmountableDefaultAmount", meal.addons.get(i).sortOrder);

                            addonJsonObject.put("addons_AmountableMaxAmount", meal.addons.get(i).pageCount);

                            addonJsonObject.put("addons_AmountablePrices", meal.addons.get(i).message);

                            addonJsonObject.put("addons_qty", meal.addons.get(i).zoomLevel);
                            addonJsonObject.put("addons_isCocaColaBrand", meal.addons.get(i).locked);
                            addonJsonObject.put("addons_HideExtra", meal.addons.get(i).checked);

                            addonJsonObject.put("addons_sub_name",meal.addons.get(i).contacts.get(j).value);
                            addonJsonObject.put("addons_sub_id",meal.addons.get(i).contacts.get(j).label);

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }


                        // Example: tokens 7 and 9 with selected labels a and b give 7:a,9:b; only
                        // later pairs get a leading comma.
                        if (addonsIDs.length() == 0)
                        {
                            addonsIDs = meal.addons.get(i).token + ":" + meal.addons.get(i).contacts.get(j).label;
                        }
                        else
                        {
                            addonsIDs = addonsIDs + "," + meal.addons.get(i).token + ":" + meal.addons.get(i).contacts.get(j).label;
                        }


                        submitAddonsList.put(addonJsonObject);

                    }
                }
            }

            // Built for every addon. Compared with the selection object it has empty sub fields,
            // adds the hide, not-available and non-modifiable flags and group data, and has no
            // addons_qty.
            addonJsonObject = new JSONObject();

            try
            {
                addonJsonObject.put("addons_name", meal.addons.get(i).userName);
                addonJsonObject.put("addons_ValuePriority", meal.addons.get(i).currentPage);
                addonJsonObject.put("addons_ValueGroup",meal.addons.get(i).pageSize);

                addonJsonObject.put("addons_name_AR", meal.addons.get(i).email);
                addonJsonObject.put("addons_name_HE", meal.addons.get(i).phone);
                addonJsonObject.put("addons_name_EN", meal.addons.get(i).address);
                addonJsonObject.put("addons_name_FR", meal.addons.get(i).city);

                addonJsonObject.put("addons_img", meal.addons.get(i).country);

                addonJsonObject.put("addons_id", meal.addons.get(i).token);

                addonJsonObject.put("addons_price", meal.addons.get(i).zipCode);

                addonJsonObject.put("addons_price_default", meal.addons.get(i).avatarUrl);

                addonJsonObject.put("addons_MealContentType", meal.addons.get(i).selectedIndex);

                addonJsonObject.put("addons_AmountableDefaultAmount", meal.addons.get(i).sortOrder);

                addonJsonObject.put("addons_AmountableMaxAmount", meal.addons.get(i).pageCount);

                addonJsonObject.put("addons_AmountablePrices", meal.addons.get(i).message);

                addonJsonObject.put("addons_HideExtra", meal.addons.get(i).checked);

                addonJsonObject.put("addons_sub_name", "");
                addonJsonObject.put("addons_sub_id", "");
                addonJsonObject.put("addons_Hide", meal.addons.get(i).expanded);
                addonJsonObject.put("addons_NotAvailable", meal.addons.get(i).dirty);
                addonJsonObject.put("addons_NonModifiable", meal.addons.get(i).ready);
                addonJsonObject.put("addons_isCocaColaBrand", meal.addons.get(i).locked);

                // Group data for the meal is written into this same object by the adapter's static
                // helper.
                RestaurantSearchAdapter.putAddonGroups(owner, addonJsonObject, meal);
                addonJsonObject.put("addonsIsDisablePizzaQuarter", meal.hasOnline);
                addonJsonObject.put("addonsIsPartialMealContentPricing", meal.open);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            addonsDataList.put(addonJsonObject);

        }

        // If addons available but nothing selected show empty popup
        if ((meal.addons != null) && (meal.addons.size() != 0) && (submitAddonsList.length() == 0))
        {
            //Check for the dialog existance
            try
            {
                // A popup still on screen is dismissed before the field is replaced, so only one
                // is shown at a time.
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }


                dialog = new Dialog(owner.activity, R.style.AppCompatAlertDialogStyleBig);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final Window window = dialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Back presses and outside taps don't close it; only the two button listeners act
                // on it.
                dialog.setCancelable(false);

                LayoutInflater layoutInflater = LayoutInflater.from(owner.activity);
                final View deleteDialogView = layoutInflater.inflate(R.layout.custom_dialog_add_addons, null);

                final TextView yesButton = deleteDialogView.findViewById(R.id.txt_yes);
                yesButton.setText(owner.activity.getResources().getString(R.string.continue1));
                final TextView noButton = deleteDialogView.findViewById(R.id.txt_no);
                noButton.setText(owner.activity.getResources().getString(R.string.Back));
                TextView header = deleteDialogView.findViewById(R.id.tv_msg);

                header.setText(owner.activity.getResources().getString(R.string.adding_to_the_cart_empty_meals));

                final JSONArray paramFinalAddonsDataList = addonsDataList;
                final String paramFinalAddonsIDs = addonsIDs;
                final boolean isAddonsVisible = isAddonsVisibleType;

                // Continue passes Dry meal, the ID string, the summary array as a JSON string and
                // the 1/0 flag. No selection list is passed, because it is empty on this path.
                yesButton.setOnClickListener(new RestaurantStatusClickListener(this, "Dry meal", paramFinalAddonsIDs, String.valueOf(paramFinalAddonsDataList), isAddonsVisible ? "1" : "0"));

                noButton.setOnClickListener(new DismissHolderClickListener(this));

                dialog.setContentView(deleteDialogView);
                // The popup isn't shown on a finishing activity, and any exception while building
                // it is only logged.
                if(!owner.activity.isFinishing())
                {
                    dialog.show();
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            // Returning here skips the status request and leaves owner.dealDialog open.
            return;
        }

        final JSONArray paramFinalSubmitAddonsList = submitAddonsList;
        final JSONArray paramFinalAddonsDataList = addonsDataList;
        final String paramFinalAddonsIDs = addonsIDs;
        final boolean isAddonsVisible = isAddonsVisibleType;



        if (AppUtils.isInternetConnected(owner.activity))
        {
            String business_id = meal.branchId;

            AppUtils.showProgress(owner.activity, false, false);

            // The status URL is baseUrl + api/restaurantsdata/v1/RestaurantStatus?Id= + the meal's
            // branchId.
            String baseURL = ViewHelper.appendThreeStringsToString(new StringBuilder(), AppUtils.baseUrl, "api/restaurantsdata/v1/RestaurantStatus?Id=", business_id);

            String prevOrderCurrency = "";

            // Reads every cart row for this branch and keeps column 2 of the last one. With no
            // rows or a null cursor, prevOrderCurrency stays empty.
            Cursor c = owner.cartDatabase.findCartItems(business_id);
            if (c != null)
            {
                while (c.moveToNext())
                {
                    prevOrderCurrency = c.getString(2);
                }
                c.close();
            }

            ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

            String appLanguageCode = owner.activity.getString(R.string.language_arebic);


            if (AppPreferences.getString2(owner.activity, AppPreferences.selectedLanguageKey) != null)
            {
                appLanguageCode = AppPreferences.getString2(owner.activity, AppPreferences.selectedLanguageKey);
            }


            if (appLanguageCode.equalsIgnoreCase("iw"))
            {
                appLanguageCode = "he";
            }
            else if (appLanguageCode.equalsIgnoreCase("en"))
            {
                appLanguageCode = "en-US";
            }

            // Same split as in addToCart: getAppConfig without a token, or getProfile with the
            // stored token when logged in.
            Call<JsonObject> reviewDetail = apiService.getAppConfig(baseURL,appLanguageCode);


            if (AppPreferences.getBoolean2(owner.activity, AppPreferences.isLoginKey))
            {
                reviewDetail = apiService.getProfile(baseURL,AppPreferences.getString2(owner.activity,AppPreferences.loginUserTokenKey),appLanguageCode);
            }


            final String finalAddonsIDs = paramFinalAddonsIDs;
            final JSONArray finalAddonsDataList = paramFinalAddonsDataList;
            final boolean finalIsAddonsVisible = isAddonsVisible;

            // CartAddCallback receives the previous cart value, the activity, both arrays as JSON
            // strings, the ID string and the 1/0 flag.
            reviewDetail.enqueue(new CartAddCallback(this, prevOrderCurrency, owner.activity, String.valueOf(paramFinalSubmitAddonsList), finalAddonsIDs, String.valueOf(finalAddonsDataList), finalIsAddonsVisible ? "1" : "0"));

        }
        else
        {

            AppUtils.showNoInternet(owner.activity);
        }

        // Runs whether or not the request was sent, but not on the popup path, which returned
        // earlier.
        owner.dealDialog.dismiss();

    }

}
