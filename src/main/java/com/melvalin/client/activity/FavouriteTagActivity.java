/*
 * Shows a list of favourite stores, or the stores under one tag, fetched from the backend and
 * drawn in either a big-card or a small-row layout. onResume starts the work. On the tag path it
 * may first hand the activity to a location listener; otherwise it calls loadFavourites, whose
 * callback fills the shared favouriteItems list and attaches a FavouriteTagAdapter. The adapter
 * reads the stored big/small preference each time it binds a row, so the toggle buttons only write
 * that preference and ask for a rebind. cancelPendingRequests runs on back, pause, stop, destroy
 * and before each new load, so only one favourites call is live at a time.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.api.ApiClients;
import app.api.ApiService;
import app.meal.MealParser;
import app.model.IntentModel;
import app.model.store.StoreElement;
import app.ui.listeners2.EnableButtonsRunnable2;
import app.ui.listeners2.FavouriteTagCallback;
import app.ui.listeners2.FavouriteTagClickListener;
import app.ui.listeners2.FavouriteTagItemActionListener;
import app.ui.listeners2.FavouriteTagItemClickListener;
import app.ui.listeners2.FavouriteTagItemSelectListener;
import app.ui.listeners2.FavouriteTagItemTapListener;
import app.ui.listeners2.FavouriteTagListToken;
import app.ui.listeners2.FavouriteTagLocationListener;
import app.util.AppUtils;
import app.util.AppPreferences;
import app.util.EventLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose layout comes from getLayoutResId. Its views are injected by ButterKnife, and its
 * screen mode (favourite restaurants, favourite markets or one tag) is fixed by the intent extras
 * read in setupViews.
 */
@SuppressLint("NonConstantResourceId")
public class FavouriteTagActivity extends MealParser {

    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;
    @BindView(R.id.txtScreenTitle)
    public TextView txtScreenTitle;
    @BindView(R.id.imgBtnBigItemView)
    public ImageView imgBtnBigItemView;
    @BindView(R.id.imgBtnSmallItemView)
    public ImageView imgBtnSmallItemView;
    @BindView(R.id.recycleViewFavTag)
    public RecyclerView recycleViewFavTag;
    @BindView(R.id.llViewShimmerSmallView)
    public LinearLayout llViewShimmerSmallView;
    @BindView(R.id.llViewShimmerBigView)
    public LinearLayout llViewShimmerBigView;
    @BindView(R.id.rlViewShimmer)
    public RelativeLayout rlViewShimmer;
    @BindView(R.id.txtNoData)
    public TextView txtNoData;

    /**
     * Context passed to every AppUtils helper. It is set in setupViews and again in onResume if
     * still null, so callbacks and click handlers can use it without their own null checks.
     */
    public FavouriteTagActivity currentActivity;
    public boolean isFromRestaurant = false;
    public boolean isFromTagItem = false;
    /**
     * Set from the "isFromDeepLinkClick" extra; when true, back navigation rebuilds the task
     * around DashboardActivity instead of just finishing.
     */
    public boolean isFromDeepLink;
    public int tagId = 0;
    /**
     * Read only by loadFavourites. When either coordinate is null the tag URL carries no latitude
     * and longitude parameters.
     */
    public Double latitude;
    public Double longitude;
    public String tagName = "";
    public LocationProvider.LocationListener locationListener;
    public LocationProvider locationProvider;
    /**
     * The single in-flight favourites request. cancelPendingRequests cancels it, and the response
     * callbacks check its cancelled state to decide whether to show an error dialog.
     */
    public Call<JsonElement> favouritesCall;
    /**
     * Same list instance the adapter holds as items, so rows removed by the adapter also disappear
     * from here. updateViewToggle depends on that when it uses this size for its rebind range.
     */
    public List<StoreElement> favouriteItems;
    public FavouriteTagAdapter adapter;

    @Override
    public void onBackPressed() {
        // Cancel first so a late response cannot show a failure dialog or touch views after the
        // screen has gone.
        cancelPendingRequests();

        if (isFromDeepLink) {
            Intent intent = new Intent(FavouriteTagActivity.this, DashboardActivity.class);
            // The clear-task and new-task flags remove this activity's task, so the dashboard
            // becomes the root when the screen was entered from a link with nothing behind it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // Finishes in every case, including the deep-link case after the dashboard has been
        // started.
        AppUtils.finishWithTransition(currentActivity);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favourite_tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar style call is made only on API 23 (M) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarStyle(FavouriteTagActivity.this, false);
        }
        // Populates the @BindView fields. Every later method that touches views assumes this has
        // run.
        ButterKnife.bind(FavouriteTagActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here also covers a call started by a resume that was never followed by pause
        // or stop.
        cancelPendingRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled call still reaches onFailure, but the isCanceled check there suppresses the
        // error dialog, so leaving the screen shows nothing.
        cancelPendingRequests();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (currentActivity == null) {
            currentActivity = FavouriteTagActivity.this;
        }

        // Without a network connection no request is made and the shimmer stays hidden; the
        // no-internet screen is shown instead.
        if (AppUtils.isNetworkAvailable(currentActivity)) {
            rlViewShimmer.setVisibility(View.VISIBLE);
            // Only the tag screen uses location. Favourite restaurant and market lists load at
            // once with no coordinates.
            if (isFromTagItem) {
                if (AppUtils.hasLocationPermission(currentActivity)) {
                    if (AppUtils.isLocationEnabled(currentActivity)) {
                        // On this path loadFavourites is not called here; the listener gets this
                        // activity and location is requested. The request is made only when
                        // location permission is held and location services are on; otherwise the
                        // list loads without coordinates.
                        locationListener = new FavouriteTagLocationListener(this);

                        LocationProvider.LocationRequestBuilder locationRequestBuilder = new LocationProvider.LocationRequestBuilder();
                        locationRequestBuilder.activity = currentActivity;
                        locationRequestBuilder.listener = locationListener;
                        locationProvider = locationRequestBuilder.build();
                        locationProvider.requestLocation();
                    } else {
                        loadFavourites(isFromTagItem, tagId);
                    }
                } else {
                    loadFavourites(isFromTagItem, tagId);
                }
            } else {
                loadFavourites(isFromTagItem, tagId);
            }
        } else {
            AppUtils.showNoInternetScreen(currentActivity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingRequests();
    }

    /**
     * Handles the back button and the two layout-mode buttons. A mode button does something only
     * when it would change the current mode, so tapping the already active mode is ignored.
     */
    @OnClick({R.id.imgBtnBack, R.id.imgBtnBigItemView, R.id.imgBtnSmallItemView})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBtnBigItemView:
                if (!AppUtils.isBigItemView(currentActivity)) {
                    // Both buttons are disabled and re-enabled 200 ms later by
                    // EnableButtonsRunnable2, which stops rapid taps from flipping the preference
                    // again while rows rebind.
                    imgBtnSmallItemView.setEnabled(false);
                    imgBtnBigItemView.setEnabled(false);
                    // The static refreshRequired flag is raised whenever the layout preference
                    // changes.
                    AppUtils.refreshRequired = true;
                    if (AppUtils.isContextValid(currentActivity)) {
                        // The preference is written before updateViewToggle, because that method
                        // and onBindViewHolder both read the mode back through
                        // AppUtils.isBigItemView.
                        AppPreferences.putBoolean2(currentActivity, AppPreferences.isShowVerticalItemBigViewKey, true);
                    }

                    updateViewToggle();
                    new Handler().postDelayed(new EnableButtonsRunnable2(this), 200);
                }
                break;
            case R.id.imgBtnBack:
                onBackPressed();
                break;
            case R.id.imgBtnSmallItemView:
                // Mirror of the big-view case: it acts only when the big view is currently active,
                // and it stores false.
                if (AppUtils.isBigItemView(currentActivity)) {
                    imgBtnSmallItemView.setEnabled(false);
                    imgBtnBigItemView.setEnabled(false);
                    AppUtils.refreshRequired = true;
                    if (AppUtils.isContextValid(currentActivity)) {
                        AppPreferences.putBoolean2(currentActivity, AppPreferences.isShowVerticalItemBigViewKey, false);
                    }

                    updateViewToggle();
                    new Handler().postDelayed(new EnableButtonsRunnable2(this), 200);
                }

                break;
        }
    }

    @Override
    public void setupViews() {

        // Read the screen mode from the intent. The tag extras matter only when
        // "isFromClickTagItem" is true; otherwise tagId stays 0 and the title depends on
        // "isFromRestaurant".
        currentActivity = FavouriteTagActivity.this;
        AppUtils.attachTouchListener(imgBtnBack);
        AppUtils.attachTouchListener(imgBtnBigItemView);
        AppUtils.attachTouchListener(imgBtnSmallItemView);

        isFromRestaurant = getIntent().getBooleanExtra("isFromRestaurant", false);
        isFromTagItem = getIntent().getBooleanExtra("isFromClickTagItem", false);
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLinkClick", false);
        tagId = 0;
        tagName = "";
        if (isFromTagItem) {
            tagId = getIntent().getIntExtra("valueTagId", 0);
            // getStringExtra returns null when the extra is absent, so tagName can be null here
            // despite the "" set just above.
            tagName = getIntent().getStringExtra("strTagName");
            txtScreenTitle.setText(tagName);
        } else {
            if (isFromRestaurant) {
                txtScreenTitle.setText(getString(R.string.favourite_restaurants));
            } else {
                txtScreenTitle.setText(getString(R.string.favourite_markets));


            }
        }

        // Picks the shimmer placeholder that matches the stored layout mode, so loading looks like
        // the rows that will follow.
        if (AppUtils.isBigItemView(currentActivity)) {
            llViewShimmerSmallView.setVisibility(View.GONE);
            llViewShimmerBigView.setVisibility(View.VISIBLE);
        } else {
            llViewShimmerSmallView.setVisibility(View.VISIBLE);
            llViewShimmerBigView.setVisibility(View.GONE);

        }

    }


    /**
     * Builds the request URL, picks the API method by login state, and enqueues it. The callback
     * swaps the shimmer for either the list or the empty-state text. Any earlier call is cancelled
     * first, so favouritesCall always refers to the latest request.
     */
    public final void loadFavourites(boolean is_From_TagItem, int tag_id) {
        cancelPendingRequests();
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        Call<JsonElement> call = null;
        // Default target is the user's favourite businesses, used for both the restaurant and the
        // market screens; the tag screen replaces it below.
        String urlString = AppUtils.baseUrl + "api/user/favorite-businesses";

        if (is_From_TagItem) {

            String strLatLong = "";
            // Coordinates go into the query with %s. Latitude 41.0 and longitude 29.0 give
            // "?latitude=41.0&longitude=29.0".
            if (latitude != null && longitude != null) {
                strLatLong = String.format("?latitude=%s&longitude=%s", latitude, longitude);
            }

            String strUserId = "";

            if (AppUtils.isLoggedIn(currentActivity)) {

                if (AppUtils.hasPreference(currentActivity, AppPreferences.loginUserIdKey)) {

                    // The separator depends on whether coordinates were added. For a logged-in
                    // user with tag 12 and no location the URL ends "tags/12?userId=<id>"; with
                    // location it ends "...&longitude=29.0&userId=<id>".
                    strUserId = (strLatLong.isEmpty()) ? "?userId=" : "&userId=";
                    strUserId += AppUtils.getPreference(currentActivity, AppPreferences.loginUserIdKey);
                }
            }

            urlString = AppUtils.baseUrl + "api/main-page/tags/" + tag_id + strLatLong + strUserId;

        }
        // The guest call is always built first and is replaced for logged-in users. Only the
        // replacement sends the auth header.
        call = apiService.searchItems(urlString, AppUtils.getLanguageHeader(currentActivity), AppUtils.getDeviceHeader(currentActivity));
        if (AppUtils.isLoggedIn(currentActivity)) {
            call = apiService.searchProducts(urlString, AppUtils.getAuthHeader(currentActivity), AppUtils.getLanguageHeader(currentActivity), AppUtils.getDeviceHeader(currentActivity));
        }

        favouritesCall = call;

        favouritesCall.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The shimmer is hidden on every response, whatever the status, so a failed load
                // does not leave the placeholder spinning.
                rlViewShimmer.setVisibility(View.GONE);

                int statusCode = response.code();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    // Parses the body into a list of StoreElement through the type token. A null
                    // or empty result shows txtNoData and hides the RecyclerView, so any adapter
                    // already attached stays hidden.
                    Type typeToker = new FavouriteTagListToken(FavouriteTagActivity.this).getType();
                    favouriteItems = new Gson().fromJson(response.body(), typeToker);
                    if (favouriteItems != null && favouriteItems.size() != 0) {
                        txtNoData.setVisibility(View.GONE);
                        recycleViewFavTag.setVisibility(View.VISIBLE);
                    } else {
                        txtNoData.setVisibility(View.VISIBLE);
                        recycleViewFavTag.setVisibility(View.GONE);
                    }
                    // Same mode handling as updateViewToggle: it keeps the shimmer variant in step
                    // with the preference for the next load and tints the active mode button with
                    // the primary color and the other one gray.
                    if (AppUtils.isBigItemView(currentActivity)) {
                        llViewShimmerSmallView.setVisibility(View.GONE);
                        llViewShimmerBigView.setVisibility(View.VISIBLE);
                        imgBtnSmallItemView.setColorFilter(
                                ContextCompat.getColor(FavouriteTagActivity.this.currentActivity, R.color.color_gray_restaurant_list_btn),
                                PorterDuff.Mode.MULTIPLY);
                        imgBtnBigItemView.setColorFilter(
                                ContextCompat.getColor(FavouriteTagActivity.this.currentActivity, R.color.color_primary_restaurant_list_btn), PorterDuff.Mode.MULTIPLY);
                    } else {
                        llViewShimmerSmallView.setVisibility(View.VISIBLE);
                        llViewShimmerBigView.setVisibility(View.GONE);
                        imgBtnSmallItemView.setColorFilter(
                                ContextCompat.getColor(FavouriteTagActivity.this.currentActivity, R.color.color_primary_restaurant_list_btn),
                                PorterDuff.Mode.MULTIPLY);
                        imgBtnBigItemView.setColorFilter(
                                ContextCompat.getColor(FavouriteTagActivity.this.currentActivity, R.color.color_gray_restaurant_list_btn), PorterDuff.Mode.MULTIPLY);
                    }


                    if (favouriteItems != null && favouriteItems.size() > 0) {
                        // A new adapter is created on each successful non-empty load. It is given
                        // the activity's own list instance, not a copy made here.
                        adapter = new FavouriteTagAdapter(currentActivity, favouriteItems, isFromRestaurant, isFromTagItem);
                        recycleViewFavTag.setLayoutManager(new LinearLayoutManager(recycleViewFavTag.getContext(), RecyclerView.VERTICAL, false));
                        recycleViewFavTag.setAdapter(adapter);
                    }

                } else {
                    // Non-200 statuses show a generic failure dialog unless the call was cancelled
                    // on purpose.
                    if (!favouritesCall.isCanceled()) {

                        AppUtils.showFailureDialog(currentActivity, getString(R.string.response_failed), getString(R.string.something_wrong));

                    }

                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                rlViewShimmer.setVisibility(View.GONE);
                // Network errors and cancellations both arrive here; only the first case gets the
                // dialog.
                if (!favouritesCall.isCanceled()) {
                    AppUtils.showFailureDialog(currentActivity, getString(R.string.response_failed), getString(R.string.something_wrong));

                }

            }
        });

    }

    /**
     * Applies the current layout preference to the shimmer and the button tints, then rebinds
     * every row. onBindViewHolder reads the preference again, so each row switches between its big
     * and small sub-views.
     */
    public final void updateViewToggle() {
        if (AppUtils.isBigItemView(currentActivity)) {
            llViewShimmerSmallView.setVisibility(View.GONE);
            llViewShimmerBigView.setVisibility(View.VISIBLE);
            imgBtnSmallItemView.setColorFilter(ContextCompat.getColor(currentActivity, R.color.color_gray_restaurant_list_btn),
                    PorterDuff.Mode.MULTIPLY);
            imgBtnBigItemView.setColorFilter(ContextCompat.getColor(currentActivity, R.color.color_primary_restaurant_list_btn),
                    PorterDuff.Mode.MULTIPLY);
        } else {
            llViewShimmerSmallView.setVisibility(View.VISIBLE);
            llViewShimmerBigView.setVisibility(View.GONE);
            imgBtnSmallItemView.setColorFilter(ContextCompat.getColor(currentActivity, R.color.color_primary_restaurant_list_btn),
                    PorterDuff.Mode.MULTIPLY);
            imgBtnBigItemView.setColorFilter(ContextCompat.getColor(currentActivity, R.color.color_gray_restaurant_list_btn),
                    PorterDuff.Mode.MULTIPLY);
        }
        if (favouriteItems != null && favouriteItems.size() > 0 && adapter != null) {
            // Guarded by a null adapter and an empty list. Before the first successful load, only
            // the tints and shimmer change.
            adapter.notifyItemRangeChanged(0, favouriteItems.size());
        }
    }

    // Stops location updates and cancels the running favourites request
    public final void cancelPendingRequests() {
        LocationProvider.LocationListener listener = locationListener;
        // refreshLocation is called only when both the listener and the provider exist, which
        // happens only after the location branch of onResume has run.
        if (listener != null && locationProvider != null) {
            locationProvider.refreshLocation();
        }
        Call<JsonElement> call = favouritesCall;
        // isExecuted is true once the call has been enqueued, so a built call that was never
        // started is not cancelled.
        if (call != null && call.isExecuted()) {
            favouritesCall.cancel();
        }
    }

    /**
     * Binds each StoreElement into one row layout that holds both a big and a small variant,
     * showing one of them by the global mode preference. It also runs the favourite toggle and
     * navigation to store details that the row listeners trigger. Removals change the same list
     * the activity holds.
     */
    public static class FavouriteTagAdapter extends RecyclerView.Adapter<FavouriteTagAdapter.ItemViewHolder> {

        public final Activity activity;
        public final List<StoreElement> items;
        public final boolean isFromRestaurant;
        public final boolean isFromTagItem;

        public FavouriteTagAdapter(Activity activity, List<StoreElement> items, boolean fromRestaurant, boolean fromTagItem) {
            this.items = items;
            this.activity = activity;
            this.isFromRestaurant = fromRestaurant;
            this.isFromTagItem = fromTagItem;
        }

        /**
         * Caches every sub-view of the row layout once per holder. Both variants are looked up
         * even though a bind shows only one, because a recycled holder can be bound in either
         * mode.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {


            public final LinearLayout featureContainer;
            public final RelativeLayout bigView;
            public final ImageView bigImage;
            public final ImageView bigLogo;
            public final TextView bigName;
            public final TextView bigRate;
            public final LinearLayout bigRateContainer;
            public final TextView bigNewLabel;
            public final LottieAnimationView bigLikeButton;
            public final LinearLayout smallView;
            public final ImageView smallImage;
            public final RelativeLayout smallContainer;
            public final ImageView smallLogo;
            public final TextView smallName;
            public final TextView smallRate;
            public final LinearLayout smallRateContainer;
            public final TextView smallNewLabel;
            public final LottieAnimationView smallLikeButton;
            public final TextView bigStatusText;
            public final TextView smallStatusText;
            public final TextView bigTimeText;
            public final TextView bigEtaText;
            public final LinearLayout bigEtaContainer;
            public final TextView smallTimeText;
            public final TextView smallEtaText;
            public final LinearLayout smallEtaContainer;
            public final ImageView bigBg1;
            public final ImageView bigBg2;
            public final ImageView smallBg1;
            public final ImageView smallBg2;
            public final ImageView bigRateIcon;
            public final ImageView smallRateIcon;

            /**
             * Each findViewById assumes the id exists in row_home_restaurant_enum3. A missing id
             * leaves a null field, which fails later at bind time rather than here.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                featureContainer = (LinearLayout) itemView.findViewById(R.id.llViewFeatureRestaurant);
                bigView = (RelativeLayout) itemView.findViewById(R.id.rlBigView);
                bigImage = (ImageView) itemView.findViewById(R.id.imgRestBig);
                bigLogo = (ImageView) itemView.findViewById(R.id.imgLogoRestBig);
                bigName = (TextView) itemView.findViewById(R.id.txtRestaurantNameBig);
                bigRate = (TextView) itemView.findViewById(R.id.txtRateBigView);
                bigRateContainer = (LinearLayout) itemView.findViewById(R.id.llViewRateBig);
                bigNewLabel = (TextView) itemView.findViewById(R.id.txtNewBigView);
                bigLikeButton = (LottieAnimationView) itemView.findViewById(R.id.imgBtnLikeBigView);
                smallView = (LinearLayout) itemView.findViewById(R.id.llSmallView);
                smallImage = (ImageView) itemView.findViewById(R.id.imgRestSmall);
                smallContainer = (RelativeLayout) itemView.findViewById(R.id.rlBtnRestSmall);
                smallLogo = (ImageView) itemView.findViewById(R.id.imgLogoRestSmall);
                smallName = (TextView) itemView.findViewById(R.id.txtRestaurantNameSmall);
                smallRate = (TextView) itemView.findViewById(R.id.txtRateSmallView);
                smallRateContainer = (LinearLayout) itemView.findViewById(R.id.llViewRateSmall);
                smallNewLabel = (TextView) itemView.findViewById(R.id.txtNewSmallView);
                smallLikeButton = (LottieAnimationView) itemView.findViewById(R.id.imgBtnLikeSmallView);
                bigStatusText = (TextView) itemView.findViewById(R.id.txtStatusBigView);
                smallStatusText = (TextView) itemView.findViewById(R.id.txtStatusSmallView);
                bigTimeText = (TextView) itemView.findViewById(R.id.txtMinMaxTimeBigView);
                bigEtaText = (TextView) itemView.findViewById(R.id.txtMinMaxTimeUFDBigView);
                bigEtaContainer = (LinearLayout) itemView.findViewById(R.id.llViewEtaTimeUFDBigView);
                smallTimeText = (TextView) itemView.findViewById(R.id.txtMinMaxTimeSmallView);
                smallEtaText = (TextView) itemView.findViewById(R.id.txtMinMaxTimeUFDSmallView);
                smallEtaContainer = (LinearLayout) itemView.findViewById(R.id.llViewEtaTimeUFDSmallView);
                bigBg1 = (ImageView) itemView.findViewById(R.id.imgBg1UFDBigView);
                bigBg2 = (ImageView) itemView.findViewById(R.id.imgBg2UFDBigView);
                smallBg1 = (ImageView) itemView.findViewById(R.id.imgBg1UFDSmallView);
                smallBg2 = (ImageView) itemView.findViewById(R.id.imgBg2UFDSmallView);
                bigRateIcon = (ImageView) itemView.findViewById(R.id.imgRateBig);
                smallRateIcon = (ImageView) itemView.findViewById(R.id.imgRateSmall);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams")
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_restaurant_enum3, null);
            return new ItemViewHolder(itemView);
        }

        @Override
        @SuppressLint("UseCompatLoadingForDrawables")
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // hide previous item view
            holder.bigView.setVisibility(View.GONE);
            // Resetting all three containers matters because a recycled holder may still show the
            // other mode's container from an earlier bind. featureContainer is never shown by this
            // adapter.
            holder.smallView.setVisibility(View.GONE);
            holder.featureContainer.setVisibility(View.GONE);
            StoreElement store = items.get(position);

            // Logo URLs default to empty strings when the store has no icon, so loadImage still
            // runs and shows the placeholder.
            String logo_Arab = "", logo_Others = "", logo_Def_Url = "";
            if (store.getIcon() != null) {
                logo_Arab = store.getIcon().getServerImage();
                logo_Others = store.getIcon().getSmallServerImage();
                logo_Def_Url = store.getIcon().getBlurhashImage();

            }

            if (AppUtils.isBigItemView(activity)) {
                holder.bigView.setVisibility(View.VISIBLE);
                // The cast requires bigView's parent in the row layout to be a LinearLayout.
                // Height is a fixed fraction of screen width: 1080 px gives 1080 / 2.5 = 432 px.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.bigView.getLayoutParams();
                lp.height = (int) (AppUtils.getScreenWidth(activity) / 2.5f);
                holder.bigName.setText(store.getName());
                // The last flag is true for non-restaurant screens, so the tag screen passes the
                // same value as the market screen.
                AppUtils.setStoreLabels(activity, store.getLabels(), holder.bigStatusText, holder.bigNewLabel, holder.bigRateContainer, holder.bigRateIcon, holder.bigRate, holder.bigTimeText, holder.bigEtaContainer, holder.bigBg1, holder.bigBg2, holder.bigEtaText, false, false, !isFromRestaurant);
                // Set up the like animation before the click listener, so a rebind after a toggle
                // shows the new state first.
                playLikeAnimation(store, holder.bigLikeButton);

                holder.bigLikeButton.setOnClickListener(new FavouriteTagItemActionListener(this, store, position));
                String bgArab = "", bgOthers = "", bgDefUrl = "";
                if (store.getLargeImage() != null) {
                    bgArab = store.getLargeImage().getServerImage();
                    bgOthers = store.getLargeImage().getSmallServerImage();
                    bgDefUrl = store.getLargeImage().getBlurhashImage();
                }
                AppUtils.loadImage(activity, bgArab, bgOthers, holder.bigImage, activity.getResources().getDrawable(R.drawable.place_holder_square),
                        false, true, bgDefUrl);
                AppUtils.loadImage(activity, logo_Arab, logo_Others, holder.bigLogo, activity.getResources().getDrawable(R.drawable.place_holder_square),
                        false, true, logo_Def_Url);
                AppUtils.attachTouchListener(holder.bigView);
                holder.bigView.setOnClickListener(new FavouriteTagItemTapListener(this, store));
            } else {
                holder.smallView.setVisibility(View.VISIBLE);
                // The cast requires smallImage's parent to be a RelativeLayout. On a 1080 px
                // screen the image is 1080 / 3.8 = 284 px wide (truncated) and 1080 / 3 = 360 px
                // tall.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.smallImage.getLayoutParams();
                lp.width = (int) (AppUtils.getScreenWidth(activity) / 3.8f);
                lp.height = (int) (AppUtils.getScreenWidth(activity) / 3f);
                holder.smallName.setText(store.getName());
                AppUtils.setStoreLabels(activity, store.getLabels(), holder.smallStatusText, holder.smallNewLabel, holder.smallRateContainer, holder.smallRateIcon, holder.smallRate, holder.smallTimeText, holder.smallEtaContainer, holder.smallBg1, holder.smallBg2, holder.smallEtaText, false, false, !isFromRestaurant);

                playLikeAnimation(store, holder.smallLikeButton);

                holder.smallLikeButton.setOnClickListener(new FavouriteTagClickListener(this, store, position));

                String bgArab = "", bgOthers = "", bgDefUrl = "";
                if (store.getSmallImage() != null) {
                    bgArab = store.getSmallImage().getServerImage();
                    bgOthers = store.getSmallImage().getSmallServerImage();
                    bgDefUrl = store.getSmallImage().getBlurhashImage();
                }
                AppUtils.loadImage(activity, bgArab, bgOthers, holder.smallImage, activity.getResources().getDrawable(R.drawable.place_holder_square),
                        false, true, bgDefUrl);
                AppUtils.loadImage(activity, logo_Arab, logo_Others, holder.smallLogo, activity.getResources().getDrawable(R.drawable.place_holder_square),
                        false, true, logo_Def_Url);
                AppUtils.attachTouchListener(holder.smallImage);
                // In small mode both the image and its container are clickable, each with its own
                // listener. In big mode only the whole card is.
                holder.smallImage.setOnClickListener(new FavouriteTagItemClickListener(this, store));
                holder.smallContainer.setOnClickListener(new FavouriteTagItemSelectListener(this, store));
            }
        }

        /**
         * isAnimated marks a store whose favourite state was just flipped by toggleFavourite. That
         * store plays a transition segment once: 90 to 180 when it is no longer favourite, 30 to
         * 90 when it became one. The flag is then cleared, so later rebinds hold a single frame,
         * 90 for favourite and 180 for not, which match the ends of those segments.
         */
        public final void playLikeAnimation(StoreElement store, LottieAnimationView lottieView) {
            if (store.isAnimated) {
                if (!store.isFavorite()) {
                    lottieView.setMinAndMaxFrame(90, 180);
                } else {
                    lottieView.setMinAndMaxFrame(30, 90);
                }
                store.isAnimated = false;
            } else {
                if (store.isFavorite()) {
                    lottieView.setMinAndMaxFrame(90, 90);
                } else {
                    lottieView.setMinAndMaxFrame(180, 180);
                }
            }
            lottieView.playAnimation();
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void toggleFavourite(StoreElement store, int index) {
            if (!AppUtils.isLoggedIn(activity)) {
                AppUtils.showLoginDialog(activity, false, false, null, false);

            } else {

                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showAlertDialog(activity, activity.getString(R.string.Connection_Failed), activity.getString(R.string.Connection_Failed_sub), 0);

                } else {
                    AppUtils.refreshRequired = true;
                    // The state is captured before any local flip, so the API method is chosen
                    // from the state the user saw when tapping.
                    boolean isFavorite = store.isFavorite();
                    ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
                    String urlString = AppUtils.baseUrl + "api/restaurants-data/user-favorites?restaurantId=" + store.getStoreId();
                    Call<JsonObject> call = null;
                    // On the favourite-list screens every listed store is a favourite, so the
                    // remove call is always used there. The tag screen picks remove or
                    // confirmOrder from the captured state.
                    if (!isFromTagItem) {
                        call = apiService.removeFavorite(urlString, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), AppUtils.getLanguageHeader(activity));
                    } else {
                        if (isFavorite) {
                            call = apiService.removeFavorite(urlString, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), AppUtils.getLanguageHeader(activity));
                        } else {
                            call = apiService.confirmOrder(urlString, AppPreferences.getString2(activity, AppPreferences.loginUserTokenKey), AppUtils.getLanguageHeader(activity));
                        }
                    }

                    call.enqueue(new FavouriteTagCallback(this));

                    if (!isFromTagItem) {
                        // The bounds check protects against an index captured at bind time that a
                        // previous removal has since made stale. Removing from items also shrinks
                        // the activity's favouriteItems, since both are the same list.
                        if (items.size() > index) {
                            items.remove(index);
                            notifyDataSetChanged();
                        }

                    } else {

                        // Example: a favourite store on the tag screen sends the remove call,
                        // becomes not favourite, and is marked isAnimated. The rebind from
                        // notifyItemChanged then plays frames 90 to 180 and clears the flag.
                        store.setFavorite(!store.isFavorite());
                        store.isAnimated = true;
                        if (items.size() > index) {
                            notifyItemChanged(index);
                        }
                    }


                }
            }

        }

        /**
         * Does nothing when the store has no element type. "Market" in any letter case opens
         * market details with the raw store id. Every other type opens restaurant details with the
         * id as a string and the store name; each branch logs a click event first.
         */
        public final void openStoreDetails(StoreElement store) {
            ArrayList<IntentModel> arrayList = new ArrayList<>();
            boolean isDataAvailable = false;
            boolean is_market = false;
            if (store.getElementType() != null) {
                isDataAvailable = true;

                if (store.getElementType().equalsIgnoreCase("Market")) {
                    is_market = true;
                }

            }
            if (isDataAvailable) {
                if (is_market) {
                    EventLogger.logEvent(activity, "CLICK_MARKET_FROM_TAG_SCREEN", null, null, store.getName(), String.valueOf(store.getStoreId()), null, true);

                    arrayList.add(new IntentModel("valueMarketId", store.getStoreId()));
                    AppUtils.openActivity(activity, MarketDetailsActivity.class, arrayList);
                } else {
                    EventLogger.logEvent(activity, "CLICK_RESTAURANT_FROM_TAG_SCREEN", null, null, store.getName(), String.valueOf(store.getStoreId()), null, false);
                    arrayList.add(new IntentModel("RestId", String.valueOf(store.getStoreId())));
                    arrayList.add(new IntentModel("RestName", store.getName()));
                    AppUtils.openActivity(activity, RestaurantDetailsActivity.class, arrayList);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Null-safe even though the activity creates an adapter only with a non-empty list.
            return (items != null) ? items.size() : 0;
        }
    }

}
