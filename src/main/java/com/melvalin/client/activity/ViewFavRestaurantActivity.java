/*
 * Shows the signed-in user's favorite restaurants in a two-column grid. On each resume it either
 * restarts the app after a language change in settings, or requests the favorites list with the
 * user token and a language code while a shimmer placeholder is shown; the response callback is
 * handed this activity. populateRestaurants turns the returned JSON array into StoreDetails rows,
 * reorders them by status and installs FavRestaurantAdapter, or shows the no-data text when
 * nothing was parsed. The adapter binds each card's badges, images and open/closed label, working
 * the label out from weekly hours when the status alone does not decide it. The static instance
 * field is shared by the instance methods, the static parser and the adapter's construction.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonArray;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.ui.listeners2.FavRestaurantClickListener;
import app.ui.listeners2.FavoriteRemoveClickListener;
import app.ui.listeners2.FavoriteRestaurantCallback;
import app.ui.listeners2.RestaurantPreDrawListener;
import app.meal.MealParser;
import app.model.StoreDetails;
import app.category.model.LocalizedCategory;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout and initial view setup come from the overridden hooks; the annotated views are only
 * usable after ButterKnife binds them in onCreate.
 */
public class ViewFavRestaurantActivity extends MealParser {

    /**
     * Made visible while the favorites request is pending; onResume hides the grid and the no-data
     * text at the same time, so only this placeholder shows.
     */
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.tv_name_tool_bar)
    public TextView tvNameToolBar;
    @BindView(R.id.recycle_view_all_restaurant)
    public RecyclerView recycleViewAllRestaurant;
    /**
     * Shown instead of the grid when populateRestaurants ends with an empty list.
     */
    @BindView(R.id.txtNoData)
    public TextView txtNoData;

    @BindView(R.id.rlViewIsRadiusRestricted)
    public RelativeLayout rlViewIsRadiusRestricted;

    @BindView(R.id.txtRadiusRestrictionLabel)
    public TextView txtRadiusRestrictionLabel;

    /**
     * Latest favorites request, kept so onDestroy can cancel it; each online onResume replaces it
     * with a new call.
     */
    public Call<JsonArray> call;
    /**
     * Most recent activity, set in setupViews; onResume, populateRestaurants and the adapter's
     * construction all read it, so they rely on setupViews having run first.
     */
    @SuppressLint("StaticFieldLeak")
    public static ViewFavRestaurantActivity instance = null;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_fav_restaurant;
    }


    @Override
    public void setupViews() {
        // Stored here because the static populateRestaurants has no other way to reach a context
        // for localization and for the adapter's activity.
        instance = this;
        tvNameToolBar.setText(this.getResources().getString(R.string.favorites));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded to Android M (API 23) and newer; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarLight(this, true);
        }
        // The @BindView fields and the @OnClick handler are only connected after this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_btn_back})
    public void onViewClicked(View view) {
        // The handler is registered for the back button only, so this check passes for every click
        // it receives.
        if (view.getId() == R.id.img_btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is routed through goBack instead of the platform's default back
        // behavior.
        goBack();
    }

    @Override
    public void onDestroy() {
        // isExecuted is true once enqueue has run, so a call that was created but never enqueued
        // is left alone; an in-flight request is cancelled when the screen goes away.
        if (call != null && call.isExecuted())
            call.cancel();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The language-change flag is one-shot: it is cleared before the restart, so the next
        // resume takes the normal path instead of restarting again.
        if (AppPreferences.getBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.restartApp(instance);
        } else {
            // Offline, nothing is requested and the grid keeps whatever it showed before; only the
            // no-network message appears.
            if (AppUtils.isNetworkAvailable(instance)) {
                // Both result views are hidden so only the shimmer is visible until the response
                // is handled.
                recycleViewAllRestaurant.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                mShimmerViewContainer.setVisibility(View.VISIBLE);
                String url = AppUtils.baseUrl + "api/restaurants-data/user-favorites";

                // The default language comes from a string resource; a stored selected language,
                // when present, replaces it.
                String language = getString(R.string.language_arebic);

                if (AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey) != null) {
                    language = AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey);
                }

                // Maps the stored code to the one sent with the request: "iw" becomes "he", "en"
                // becomes "en-US", and any other code, such as "ar", is passed unchanged.
                if (language.equalsIgnoreCase("iw")) {
                    language = "he";
                } else if (language.equalsIgnoreCase("en")) {
                    language = "en-US";
                }

                //Create call object for the request.
                ApiService apiInterface = ApiClients.getDefaultClient().create(ApiService.class);
                // The call is kept in the field for onDestroy; it carries the URL, the user token
                // from preferences and the mapped language.
                call = apiInterface.listBookings(url, AppPreferences.getString2(instance, AppPreferences.loginUserTokenKey), language);
                //Enqueue call to retrieve response data asynchronously
                call.enqueue(new FavoriteRestaurantCallback(this));
            } else {
                AppUtils.showNoNetworkMessage(instance);
            }
        }

    }

    /**
     * Converts the favorites JSON array into StoreDetails rows and shows them on viewFavRes.
     * Several JSON values go into StoreDetails fields named for other things: id into storeCity,
     * status into reviewCount, discount text into storeEmail, currency symbol into storeArea, and
     * so on; the adapter reads them back from those same fields. Any JSONException stops parsing,
     * keeps the rows already built and skips the reordering, so an exception on item 3 shows items
     * 0 to 2 in response order.
     */
    public static void populateRestaurants(ViewFavRestaurantActivity viewFavRes, JSONArray array) {
        ArrayList<StoreDetails> restaurants = new ArrayList<>();
        try {
            int i;
            for (i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);

                StoreDetails storeDetails = new StoreDetails();
                // Every key is passed through AppUtils.getJsonKey before lookup; the id is read
                // with getString, so a numeric id such as 42 is stored as the text "42".
                storeDetails.storeCity = item.getString(AppUtils.getJsonKey(item, "id"));
                // Name and address are localized by AppUtils.getLocalizedField, using the static
                // instance as the context.
                storeDetails.storeName = AppUtils.getLocalizedField(instance, item, AppUtils.getJsonKey(item, "name"));

                if (item.has(AppUtils.getJsonKey(item, "name_AR")) && !item.isNull(AppUtils.getJsonKey(item, "name_AR"))) {
                    item.getString(AppUtils.getJsonKey(item, "name_AR"));
                }
                if (item.has(AppUtils.getJsonKey(item, "name_HE")) && !item.isNull(AppUtils.getJsonKey(item, "name_HE"))) {
                    item.getString(AppUtils.getJsonKey(item, "name_HE"));
                }
                if (item.has(AppUtils.getJsonKey(item, "name_EN")) && !item.isNull(AppUtils.getJsonKey(item, "name_EN"))) {
                    item.getString(AppUtils.getJsonKey(item, "name_EN"));
                }
                if (item.has(AppUtils.getJsonKey(item, "name_FR")) && !item.isNull(AppUtils.getJsonKey(item, "name_FR"))) {
                    item.getString(AppUtils.getJsonKey(item, "name_FR"));
                }

                storeDetails.storeAddress = AppUtils.getLocalizedField(instance, item, AppUtils.getJsonKey(item, "address"));

                if (item.has(AppUtils.getJsonKey(item, "address_AR")) && !item.isNull(AppUtils.getJsonKey(item, "address_AR"))) {
                    item.getString(AppUtils.getJsonKey(item, "address_AR"));
                }

                if (item.has(AppUtils.getJsonKey(item, "address_HE")) && !item.isNull(AppUtils.getJsonKey(item, "address_HE"))) {
                    item.getString(AppUtils.getJsonKey(item, "address_HE"));
                }

                if (item.has(AppUtils.getJsonKey(item, "address_EN")) && !item.isNull(AppUtils.getJsonKey(item, "address_EN"))) {
                    item.getString(AppUtils.getJsonKey(item, "address_EN"));
                }

                if (item.has(AppUtils.getJsonKey(item, "address_FR")) && !item.isNull(AppUtils.getJsonKey(item, "address_FR"))) {
                    item.getString(AppUtils.getJsonKey(item, "address_FR"));
                }


                // A missing status becomes 0; a status that is present but not an integer makes
                // getInt throw, which ends parsing for the whole array.
                if (item.has(AppUtils.getJsonKey(item, "status"))) {
                    storeDetails.reviewCount = item.getInt(AppUtils.getJsonKey(item, "status"));
                } else {
                    storeDetails.reviewCount = 0;
                }


                // For this screen the website is always blank and open is always true.
                storeDetails.storeWebsite = "";
                storeDetails.open = true;

                // A missing key, a JSON null and the literal string "null" all leave the path
                // empty.
                String smallImage = "";

                if (item.has(AppUtils.getJsonKey(item, "smallImage")) && !item.isNull(AppUtils.getJsonKey(item, "smallImage"))) {
                    if (!item.getString(AppUtils.getJsonKey(item, "smallImage")).equalsIgnoreCase("null")) {
                        smallImage = item.getString(AppUtils.getJsonKey(item, "smallImage"));
                    }
                }
                String serverImage = "";

                // Same rule as the small image: absent, JSON null or "null" leaves it empty.
                if (item.has(AppUtils.getJsonKey(item, "serverImage")) && !item.isNull(AppUtils.getJsonKey(item, "serverImage"))) {
                    if (!item.getString(AppUtils.getJsonKey(item, "serverImage")).equalsIgnoreCase("null")) {
                        serverImage = item.getString(AppUtils.getJsonKey(item, "serverImage"));
                    }
                }

                // Both image paths are packed into one string joined by ">", which the adapter
                // splits again. Example: "s.jpg" and "b.jpg" give "s.jpg>b.jpg", and a missing
                // small image gives ">b.jpg".
                storeDetails.storeImage = smallImage + ">" + serverImage;

                //prepare discount object
                if (item.has(AppUtils.getJsonKey(item, "restaurantDiscountDetails")) && !item.isNull(AppUtils.getJsonKey(item, "restaurantDiscountDetails"))) {
                    // Only when discount details exist and are not null: eligibility goes to
                    // favorite, the discount text to storeEmail, the maximum percentage to
                    // minOrder and the percentage to deliveryFee. Without the object these fields
                    // keep whatever a new StoreDetails gives them.
                    JSONObject restaurantDiscountDetailsObject = item.getJSONObject(AppUtils.getJsonKey(item, "restaurantDiscountDetails"));

                    if (restaurantDiscountDetailsObject.has(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "isEligibleForDiscount")) && !restaurantDiscountDetailsObject.isNull(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "isEligibleForDiscount"))) {
                        storeDetails.favorite = restaurantDiscountDetailsObject.getBoolean(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "isEligibleForDiscount"));
                    }
                    // The adapter shows the free-delivery badge with this text whenever it is
                    // non-empty.
                    storeDetails.storeEmail = AppUtils.getDiscountText(instance, restaurantDiscountDetailsObject);

                    if (restaurantDiscountDetailsObject.has(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "maxDiscountPercentage")) && !restaurantDiscountDetailsObject.isNull(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "maxDiscountPercentage"))) {
                        storeDetails.minOrder = restaurantDiscountDetailsObject.getInt(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "maxDiscountPercentage"));
                    }

                    if (restaurantDiscountDetailsObject.has(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "discountPercentage")) && !restaurantDiscountDetailsObject.isNull(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "discountPercentage"))) {
                        storeDetails.deliveryFee = restaurantDiscountDetailsObject.getInt(AppUtils.getJsonKey(restaurantDiscountDetailsObject, "discountPercentage"));
                    }
                }

                if (item.has(AppUtils.getJsonKey(item, "currencyData")) && !item.isNull(AppUtils.getJsonKey(item, "currencyData"))) {
                    JSONObject currencyDataObject = item.getJSONObject(AppUtils.getJsonKey(item, "currencyData"));
                    if (currencyDataObject.has(AppUtils.getJsonKey(currencyDataObject, "symbol")) && !currencyDataObject.isNull(AppUtils.getJsonKey(currencyDataObject, "symbol"))) {
                        // The raw symbol is converted by AppUtils.toCurrencySymbol before it is
                        // stored in storeArea.
                        storeDetails.storeArea = AppUtils.toCurrencySymbol(currencyDataObject.getString(AppUtils.getJsonKey(currencyDataObject, "symbol")));
                    }
                }
                // hasCocaColaBrand drives the card's fifaLayout badge, and iftarSupported below
                // drives its iftarLayout badge.
                if (item.has(AppUtils.getJsonKey(item, "hasCocaColaBrand")) && !item.isNull(AppUtils.getJsonKey(item, "hasCocaColaBrand"))) {
                    storeDetails.delivers = item.getBoolean(AppUtils.getJsonKey(item, "hasCocaColaBrand"));
                }
                if (item.has(AppUtils.getJsonKey(item, "iftarSupported")) && !item.isNull(AppUtils.getJsonKey(item, "iftarSupported"))) {
                    storeDetails.pickup = item.getBoolean(AppUtils.getJsonKey(item, "iftarSupported"));
                }

                String businessTypeStr = "";
                if (item.has(AppUtils.getJsonKey(item, "businessType")) && !item.isNull(AppUtils.getJsonKey(item, "businessType"))) {
                    businessTypeStr = item.getString(AppUtils.getJsonKey(item, "businessType"));
                }
                // The comparison ignores case, so "market" or "MARKET" also set booked; a missing
                // businessType stays "" and gives false.
                boolean booked = businessTypeStr.equalsIgnoreCase("Market");

                storeDetails.booked = booked;

                restaurants.add(storeDetails);
            }

            // Rows are regrouped as live, then busy, then closed, then soon; within each group the
            // response order is kept.
            if (restaurants.size() != 0) {
                ArrayList<StoreDetails> livelist = new ArrayList<>();
                ArrayList<StoreDetails> busylist = new ArrayList<>();
                ArrayList<StoreDetails> soonList = new ArrayList<>();
                ArrayList<StoreDetails> closeList = new ArrayList<>();

                for (i = 0; i < restaurants.size(); i++) {
                    boolean isBusy = false;
                    boolean isSoon = false;
                    boolean isLive = false;

                    // Status decides the group: 1 is closed, 2 busy, 3 soon and 4 live; any other
                    // value is live only when AppUtils.hasHoursAt(reviews, 0) is true and closed
                    // otherwise. Example: status 0 with no hours ends up in closeList.
                    if (restaurants.get(i).reviewCount == 1) {
                        isLive = false;
                        isBusy = false;
                        isSoon = false;
                    } else if (restaurants.get(i).reviewCount == 2) {
                        isLive = true;
                        isBusy = true;
                        isSoon = false;
                    } else if (restaurants.get(i).reviewCount == 3) {
                        isLive = true;
                        isBusy = false;
                        isSoon = true;
                    } else if (restaurants.get(i).reviewCount == 4 || AppUtils.hasHoursAt(restaurants.get(i).reviews, 0)) {
                        isLive = true;
                        isBusy = false;
                        isSoon = false;
                    }

                    // Busy is tested before live because status 2 sets both flags; in any other
                    // order busy rows would be filed as live.
                    if (isBusy) {
                        busylist.add(restaurants.get(i));
                    } else if (isSoon) {
                        soonList.add(restaurants.get(i));
                    } else if (isLive) {
                        livelist.add(restaurants.get(i));
                    } else {
                        closeList.add(restaurants.get(i));
                    }
                }

                // The same list object is cleared and refilled, so the reordered rows replace the
                // parsed ones in place.
                restaurants.clear();
                //first set all opened restaurants
                restaurants.addAll(livelist);
                //then busy restaurants
                restaurants.addAll(busylist);
                //then closed restaurants
                restaurants.addAll(closeList);
                //Then soon restaurants
                restaurants.addAll(soonList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Also runs after a JSONException, so a partial list is still displayed.
        if (restaurants.size() > 0) {
            // A new layout manager and a new adapter are installed on every call, replacing the
            // previous ones.
            viewFavRes.recycleViewAllRestaurant.setLayoutManager(new GridLayoutManager(viewFavRes, 2));
            viewFavRes.recycleViewAllRestaurant.setNestedScrollingEnabled(false);
            // The inner-class adapter is created through viewFavRes, but the activity it holds is
            // the static instance.
            FavRestaurantAdapter restaurantAdapter = viewFavRes.new FavRestaurantAdapter(instance, restaurants);
            viewFavRes.recycleViewAllRestaurant.setAdapter(restaurantAdapter);
            viewFavRes.txtNoData.setVisibility(View.GONE);
            viewFavRes.recycleViewAllRestaurant.setVisibility(View.VISIBLE);
        } else {
            viewFavRes.txtNoData.setVisibility(View.VISIBLE);
            viewFavRes.recycleViewAllRestaurant.setVisibility(View.GONE);
        }
    }


    /**
     * Binds StoreDetails rows into restaurant cards. Holders are recycled, so each bind resets
     * every badge's visibility and every text color before applying the row's own values.
     */
    public class FavRestaurantAdapter extends RecyclerView.Adapter {
        public ArrayList<StoreDetails> restaurants;
        /**
         * Used for resources, strings, Glide requests and the discount view.
         */
        public Activity activity;

        public FavRestaurantAdapter(Activity activity, ArrayList<StoreDetails> restaurants) {
            this.restaurants = restaurants;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return restaurants != null ? restaurants.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final RestaurantViewHolder restaurantViewHolder = (RestaurantViewHolder) holder;
            // Hidden first and shown again only when storeEmail holds discount text, so a recycled
            // card never keeps another row's badge.
            restaurantViewHolder.freeDeliveryLayout.setVisibility(View.GONE);
            if (!AppUtils.isNullOrEmpty(restaurants.get(position).storeEmail)) {
                restaurantViewHolder.freeDeliveryLayout.setVisibility(View.VISIBLE);
                restaurantViewHolder.freeDeliveryLabel.setText(restaurants.get(position).storeEmail);
            }
            // A new pre-draw listener is given the adapter, the holder and the position on every
            // bind.
            restaurantViewHolder.imageView.getViewTreeObserver().addOnPreDrawListener(new RestaurantPreDrawListener(FavRestaurantAdapter.this, restaurantViewHolder, position));

            restaurantViewHolder.fifaLayout.setVisibility(View.GONE);
            if (restaurants.get(position).delivers) {
                restaurantViewHolder.fifaLayout.setVisibility(View.VISIBLE);
            }

            restaurantViewHolder.iftarLayout.setVisibility(View.GONE);
            if (restaurants.get(position).pickup) {
                restaurantViewHolder.iftarLayout.setVisibility(View.VISIBLE);
            }

            // favorite holds discount eligibility; when true, minOrder (maximum percentage) and
            // deliveryFee (percentage) are passed to AppUtils.bindDiscountView with the flags true
            // and false.
            if (restaurants.get(position).favorite) {
                restaurantViewHolder.discountLayout.setVisibility(View.VISIBLE);
                AppUtils.bindDiscountView(activity, restaurants.get(position).minOrder, restaurants.get(position).deliveryFee, restaurantViewHolder.saleTextView, restaurantViewHolder.discountLinearLayout, restaurantViewHolder.saleValueTextView, restaurantViewHolder.upToTextView, true, false);
            } else {
                restaurantViewHolder.discountLayout.setVisibility(View.GONE);
            }

            restaurantViewHolder.nameTextView.setText(restaurants.get(position).storeName);

            // An address that is null or the text "null" is shown as empty.
            if (restaurants.get(position).storeAddress == null || restaurants.get(position).storeAddress.equalsIgnoreCase("null")) {
                restaurantViewHolder.addressTextView.setText("");
            } else {
                restaurantViewHolder.addressTextView.setText(restaurants.get(position).storeAddress);
            }

            // Rejects null, empty and "null" strings; anything else, even ">", moves on to
            // splitting.
            if (restaurants.get(position).storeImage != null && !restaurants.get(position).storeImage.equalsIgnoreCase("") && !restaurants.get(position).storeImage.equalsIgnoreCase("null")) {

                String smallImage = "";
                String serverImage = "";

                // String.split drops trailing empty parts, so "s.jpg>" yields one element and ">"
                // yields none, and both then fail the length check below.
                String[] images = restaurants.get(position).storeImage.split(">");

                // both image paths must be usable, otherwise neither is loaded
                if (images.length > 1
                        && images[0] != null && !images[0].isEmpty() && !images[0].equalsIgnoreCase("null")
                        && images[1] != null && !images[1].isEmpty() && !images[1].equalsIgnoreCase("null")) {
                    // Both paths get AppUtils.imageBaseUrl prepended; when the check fails, both
                    // stay "" and Glide is still called with those empty strings.
                    smallImage = AppUtils.imageBaseUrl + images[0];
                    serverImage = AppUtils.imageBaseUrl + images[1];
                }

                // An IllegalArgumentException from Glide is only printed, and binding continues
                // with the rest of the card.
                try {
                    if (AppUtils.isContextValid(activity)) {
                        // Loads the large image, with the small one as a thumbnail request and the
                        // horizontal placeholder in the meantime; nothing is loaded when
                        // AppUtils.isContextValid rejects the activity.
                        Glide.with(activity)
                                .load(serverImage)
                                .centerCrop()
                                .thumbnail(Glide.with(activity).load(smallImage).centerCrop())
                                .placeholder(R.drawable.place_holder_horizontal)
                                .centerCrop()
                                .into(restaurantViewHolder.imageView);
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }

            } else {
                // Clearing cancels any pending Glide load on this view, so a late result from a
                // recycled row cannot overwrite the placeholder set next.
                if (AppUtils.isContextValid(activity)) {
                    Glide.with(activity).clear(restaurantViewHolder.imageView);
                }
                restaurantViewHolder.imageView.setImageResource(R.drawable.place_holder_horizontal);
            }

            // Default colors are restored before the status branch because the soon branch
            // recolors the label, background, name and address; without this, a recycled card
            // would keep those colors.
            restaurantViewHolder.isOpenTextView.setTextColor(activity.getResources().getColor(R.color.white));
            restaurantViewHolder.bgLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            restaurantViewHolder.nameTextView.setTextColor(activity.getResources().getColor(R.color.black));
            restaurantViewHolder.addressTextView.setTextColor(activity.getResources().getColor(R.color.black));

            // Statuses 1 to 4 pick the label directly (closed, busy, soon, opened); any other
            // value falls through to the weekly-hours check below.
            if (restaurants.get(position).reviewCount == 1) {
                restaurantViewHolder.isOpenTextView.setVisibility(View.VISIBLE);
                restaurantViewHolder.isOpenTextView.setText(activity.getString(R.string.closed));
                restaurantViewHolder.isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));

            } else if (restaurants.get(position).reviewCount == 2) {
                restaurantViewHolder.isOpenTextView.setVisibility(View.VISIBLE);
                restaurantViewHolder.isOpenTextView.setText(activity.getString(R.string.busy));
                restaurantViewHolder.isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_orange));

            } else if (restaurants.get(position).reviewCount == 3) {
                restaurantViewHolder.isOpenTextView.setVisibility(View.VISIBLE);
                restaurantViewHolder.isOpenTextView.setText(activity.getString(R.string.soon));
                restaurantViewHolder.isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white));
                restaurantViewHolder.isOpenTextView.setTextColor(activity.getResources().getColor(R.color.soon_bg_text));
                restaurantViewHolder.bgLayout.setBackgroundColor(activity.getResources().getColor(R.color.soon_bg_text));
                restaurantViewHolder.nameTextView.setTextColor(activity.getResources().getColor(R.color.white));
                restaurantViewHolder.addressTextView.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (restaurants.get(position).reviewCount == 4) {
                restaurantViewHolder.isOpenTextView.setVisibility(View.VISIBLE);
                restaurantViewHolder.isOpenTextView.setText(getString(R.string.opened));
                restaurantViewHolder.isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
            } else {

                // Each reviews entry is read as a weekday in nameEn, a start time in nameAr and a
                // finish time in nameHe.
                ArrayList<LocalizedCategory> reviews = restaurants.get(position).reviews;
                TextView isOpenTextView = restaurantViewHolder.isOpenTextView;


                Calendar calendar = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is compared with the
                // text in nameEn, so on a Tuesday the entry whose nameEn is "3" matches.
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                boolean isClose = true;

                String openStartStr = "", openFinishStr = "", openBeforeYesterStartStr = "", openBeforeYesterFinishStr = "";

                // A null or empty list leaves isClose true, so the card shows closed.
                if (reviews != null && reviews.size() != 0) {
                    // Every entry is scanned, so if several match today the last one wins. The
                    // entry just before the match supplies the previous day's hours, wrapping to
                    // the last entry when the match is at index 0; that pairing is only the
                    // previous day if the list is in weekday order.
                    for (int z = 0; z < reviews.size(); z++) {
                        String weekDay = reviews.get(z).nameEn;
                        String startAt = reviews.get(z).nameAr;
                        String finishAt = reviews.get(z).nameHe;

                        if (weekDay.equalsIgnoreCase(String.valueOf(day))) {
                            openStartStr = startAt;
                            openFinishStr = finishAt;
                            isClose = false;

                            if (z == 0) {
                                openBeforeYesterStartStr = reviews.get(reviews.size() - 1).nameAr;
                                openBeforeYesterFinishStr = reviews.get(reviews.size() - 1).nameHe;
                            } else {
                                openBeforeYesterStartStr = reviews.get(z - 1).nameAr;
                                openBeforeYesterFinishStr = reviews.get(z - 1).nameHe;
                            }

                        }
                    }
                }
                // The label is set to "opened" before any parsing. If a time string is not a plain
                // integer, the catch below swallows the NumberFormatException and the row shows
                // "closed".
                if (!isClose) {
                    try {
                        isOpenTextView.setVisibility(View.VISIBLE);
                        isOpenTextView.setText(activity.getString(R.string.opened));
                        isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                        // replace removes every ".0", so "600.0" becomes "600" before parseInt.
                        openStartStr = openStartStr.replace(".0", "");
                        openFinishStr = openFinishStr.replace(".0", "");

                        openBeforeYesterStartStr = openBeforeYesterStartStr.replace(".0", "");
                        openBeforeYesterFinishStr = openBeforeYesterFinishStr.replace(".0", "");

                        int openT = Integer.parseInt(openStartStr);
                        int closeT = Integer.parseInt(openFinishStr);

                        int openBeforeYesteryT = Integer.parseInt(openBeforeYesterStartStr);
                        int closeBeforeYesteryT = Integer.parseInt(openBeforeYesterFinishStr);

                        Calendar rightNow = Calendar.getInstance();
                        int hr = rightNow.get(Calendar.HOUR_OF_DAY);           // return the hour in 24 hrs format (ranging from 0-23)

                        int min = rightNow.get(Calendar.MINUTE);        // return the minute

                        // The result is minutes since midnight: 14:30 gives 14*60+30 = 870. At
                        // hour 0 the minutes are already the total, so skipping the multiplication
                        // changes nothing.
                        if (hr > 0) {
                            hr = hr * 60;
                            min = min + hr;
                        }

                        int currentTime = min;

                        boolean open = false;

                        //Check open time
                        if (openBeforeYesteryT > closeBeforeYesteryT) { // technique to know that hr-time is in between or next-day. (work with 24 hours time only)
                            // The previous day's window crosses midnight when its start is greater
                            // than its finish; current times from 0 up to that finish then count
                            // as open. Example: yesterday 1200 to 120, now 01:00 = 60, and 60 ≤
                            // 120, so open is set and today's check is skipped.
                            if (currentTime >= 0 && currentTime <= closeBeforeYesteryT) {
                                open = true;
                                isOpenTextView.setVisibility(View.VISIBLE);
                                isOpenTextView.setText(activity.getString(R.string.opened));
                                isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                            }
                        }
                        // Today's window is tested only when the previous day's window did not
                        // already cover the current time.
                        if(!open) {
                            // A start greater than the finish means today's window crosses
                            // midnight: the card is open from the start up to 2400, or from 0 up
                            // to the finish. Example: 1200 to 180 gives opened at 60 and closed at
                            // 600.
                            if (openT > closeT) { // technique to know that hr-time is in between or next-day. (work with 24 hours time only)

                                if (openT <= currentTime && currentTime <= 2400) {
                                    isOpenTextView.setVisibility(View.VISIBLE);
                                    isOpenTextView.setText(activity.getString(R.string.opened));
                                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                } else if (currentTime <= closeT && currentTime >= 0) {
                                    isOpenTextView.setVisibility(View.VISIBLE);
                                    isOpenTextView.setText(activity.getString(R.string.opened));
                                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                } else {
                                    isOpenTextView.setVisibility(View.VISIBLE);
                                    isOpenTextView.setText(activity.getString(R.string.closed));
                                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                }
                            } else {
                                // Same-day window, inclusive at both ends: 480 to 1320 gives
                                // opened at 870 and closed at 1330.
                                if (openT <= currentTime && currentTime <= closeT) {
                                    isOpenTextView.setVisibility(View.VISIBLE);
                                    isOpenTextView.setText(activity.getString(R.string.opened));
                                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                                } else {
                                    isOpenTextView.setVisibility(View.VISIBLE);
                                    isOpenTextView.setText(activity.getString(R.string.closed));
                                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isOpenTextView.setText(activity.getString(R.string.closed));
                        isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                    }
                } else {
                    // No entry matches today, so the card shows closed.
                    isOpenTextView.setVisibility(View.VISIBLE);
                    isOpenTextView.setText(activity.getString(R.string.closed));
                    isOpenTextView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));

                }

            }

            // The click listeners receive the adapter, the row and the position at bind time; on
            // this screen the like button is always shown and is wired to
            // FavoriteRemoveClickListener.
            StoreDetails restaurant = restaurants.get(position);
            restaurantViewHolder.rowLayout.setOnClickListener(new FavRestaurantClickListener(FavRestaurantAdapter.this, restaurant, position));
            restaurantViewHolder.likeImageView.setVisibility(View.VISIBLE);
            restaurantViewHolder.likeImageView.setOnClickListener(new FavoriteRemoveClickListener(FavRestaurantAdapter.this, position, restaurant));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The row is inflated without being attached to the parent; RecyclerView attaches it
            // itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_restaurant_tag_items, null);
            return new RestaurantViewHolder(v);
        }

        /**
         * Holds the card's views, looked up once per holder so that binding does not search the
         * view tree again.
         */
        public class RestaurantViewHolder extends RecyclerView.ViewHolder {
            public TextView nameTextView;
            public TextView isOpenTextView;
            public TextView addressTextView;
            public ImageView imageView;
            public LinearLayout rowLayout;
            public LinearLayout bgLayout;
            public RelativeLayout fifaLayout;
            public RelativeLayout iftarLayout;
            public RelativeLayout discountLayout;
            public RelativeLayout freeDeliveryLayout;
            public TextView freeDeliveryLabel;
            public TextView saleValueTextView;
            public TextView saleTextView;
            public TextView upToTextView;
            public LinearLayout discountLinearLayout;
            public ImageView likeImageView;

            public RestaurantViewHolder(View view) {
                super(view);
                freeDeliveryLayout = view.findViewById(R.id.rlViewResSupportFreeDelivery);
                freeDeliveryLabel = view.findViewById(R.id.txtFreeDeliveryLabel);
                discountLayout = view.findViewById(R.id.rlViewResDiscount);
                fifaLayout = view.findViewById(R.id.rlViewResFifa);
                iftarLayout = view.findViewById(R.id.rlViewResIftar);
                saleTextView = view.findViewById(R.id.txtViewSaleRes);
                discountLinearLayout = view.findViewById(R.id.llViewDiscountRes);
                saleValueTextView = view.findViewById(R.id.txtSaleValueRes);
                upToTextView = view.findViewById(R.id.txtUpTo);
                bgLayout = view.findViewById(R.id.llBgRes);
                nameTextView = view.findViewById(R.id.txt_restaurant_name);
                addressTextView = view.findViewById(R.id.txt_restaurant_address);
                imageView = view.findViewById(R.id.img_restaurant);
                isOpenTextView = view.findViewById(R.id.txt_restaurant_is_open);
                rowLayout = view.findViewById(R.id.llRow);
                likeImageView = view.findViewById(R.id.imgBtnLike);
            }
        }
    }
}
