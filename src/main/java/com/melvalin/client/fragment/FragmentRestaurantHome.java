/*
 * Runs the restaurant home tab. Once its child map reports ready, it works out whether to use a
 * saved area, the device location or no location. It then requests the main-page data and shows
 * either a list of categories and stores or, when the area is not operating, a map of service
 * areas with a list to pick from. onMapReady calls startLocationFlow, which either asks
 * LocationProvider for a fix or calls loadMainPage directly. loadMainPage hands a 200 response to
 * handleMainPageResponse, and that method rebuilds the shared area lists, the location flags and
 * the update-message state. The map drawing, the info windows and the click handler all read that
 * state.
 */
package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.res.ResourcesCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daasuu.bl.BubbleLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.melvalin.client.R;
import com.melvalin.client.activity.ViewFavRestaurantActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;
import com.melvalin.client.model.search.list.RecentSearchCategory;
import com.melvalin.client.utils.LocationProvider;
import com.melvalin.client.utils.OnlyVerticalSwipeRefreshLayout;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.AreaAdapter;
import app.ui.home.CategoriesAdapter;
import app.analytics.AnalyticsEvent;
import app.api.ApiClients;
import app.api.ApiService;
import g.k.a.startup.RemoteConfigManager;
import app.ui.binding.RestaurantHomeBinding;
import app.ui.listeners3.CategoriesScrollTask;
import app.ui.listeners3.MarkerInfoClickListener2;
import app.ui.listeners3.ProfileBroadcastRunnable;
import app.ui.listeners3.RestaurantHomeNavigationCallback;
import app.ui.listeners3.RestaurantHomeRefreshListener;
import app.ui.listeners3.RestaurantHomeScrollListener;
import app.ui.listeners3.SlidingPanelStateListener;
import app.model.StoreLocation;
import app.localized.GeoLocation;
import app.model.api.AppConfig;
import app.model.api.AppMessage;
import app.model.api.AppUpdateMessage;
import app.model.api.Area;
import app.model.api.AreaList;
import app.model.api.BannerSection;
import app.model.api.CategoriesItem;
import app.model.api.DeliveryWorkingHoursItem;
import app.model.api.HomeData;
import app.model.api.LocationInfo;
import app.model.api.PickupWorkingHoursItem;
import app.model.api.ServiceArea;
import app.model.api.StoresItem;
import app.model.api.TagGroup;
import app.model.api.TagsItem;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.EventLogger;
import app.util.WorkingHoursDialogTask;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseCartFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The map arrives through onMapReady because the class implements OnMapReadyCallback, and nothing
 * is requested until then. Most fields are public, so helper classes given this fragment, such as
 * the listeners3 callbacks, can reach its views and state.
 */
@SuppressLint("NonConstantResourceId")
public class FragmentRestaurantHome extends BaseCartFragment implements OnMapReadyCallback {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.imgComingSoon)
    public ImageView imgComingSoon;
    /**
     * Replaced with a new adapter on every operating response, built from the header rows followed
     * by the store rows.
     */
    public CategoriesAdapter categoryAdapter;
    /**
     * Holds this tab's own navigation callback so onHiddenChanged can put it back into the static
     * CategoriesAdapter.clickListener after another tab overwrote it.
     */
    public CategoriesAdapter.CategoryClickListener categoryClickListener;
    @BindView(R.id.recycleViewCategories)
    public RecyclerView recycleViewCategories;
    @BindView(R.id.recycleViewAreasMap)
    public RecyclerView recycleViewAreasMap;
    @BindView(R.id.llViewAreaName)
    public LinearLayout llViewAreaName;
    @BindView(R.id.llViewShimmer)
    public LinearLayout llViewShimmer;
    @BindView(R.id.llViewTryAgain)
    public LinearLayout llViewTryAgain;
    @BindView(R.id.rlViewWithListData)
    public RelativeLayout rlViewWithListData;
    @BindView(R.id.imgBtnMenuWithComingSoon)
    public ImageView imgBtnMenuWithComingSoon;
    @BindView(R.id.imgBtnMenu)
    public ImageView imgBtnMenu;
    @BindView(R.id.txtAreaNameToolBar)
    public TextView txtAreaNameToolBar;
    @BindView(R.id.imgBtnMenuWithMap)
    public ImageView imgBtnMenuWithMap;
    @BindView(R.id.txtAreaNameToolBarComingSoon)
    public TextView txtAreaNameToolBarComingSoon;
    @BindView(R.id.txtWithMapTitle)
    public TextView txtWithMapTitle;
    @BindView(R.id.rlHomeMapWithAreaView)
    public RelativeLayout rlHomeMapWithAreaView;
    @BindView(R.id.txtFailureDesc)
    public TextView txtFailureDesc;
    /**
     * Hidden as soon as it is tapped.
     */
    @BindView(R.id.imgBtnArrowUp)
    public ImageFilterView imgBtnArrowUp;
    /**
     * Expanded from llViewSwipeMore. Its slide events go to SlidingPanelStateListener, which is
     * given this fragment.
     */
    @BindView(R.id.slidingUpPanelLayout)
    public SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.llBtnArea)
    public LinearLayout llBtnArea;
    @BindView(R.id.llBtnAreaComingSoon)
    public LinearLayout llBtnAreaComingSoon;
    @BindView(R.id.imgProfileSlider)
    public RoundedImageView imgProfileSlider;
    @BindView(R.id.txtProfileName)
    public TextView txtProfileName;
    @BindView(R.id.txtProfileEmail)
    public TextView txtProfileEmail;
    @BindView(R.id.txtProfilePhone)
    public TextView txtProfilePhone;
    @BindView(R.id.llBtnFavSlider)
    public LinearLayout llBtnFavSlider;
    @BindView(R.id.llBtnLanguageSlider)
    public LinearLayout llBtnLanguageSlider;
    @BindView(R.id.llBtnAreaSlider)
    public LinearLayout llBtnAreaSlider;
    @BindView(R.id.llBtnWorkingHoursSlider)
    public LinearLayout llBtnWorkingHoursSlider;
    @BindView(R.id.llBtnShareSlider)
    public LinearLayout llBtnShareSlider;
    @BindView(R.id.imgCancelSlidingUpPanelLayout)
    public ImageView imgCancelSlidingUpPanelLayout;
    @BindView(R.id.txtSelectedAreaName)
    public TextView txtSelectedAreaName;
    @BindView(R.id.txtSelectedLanguage)
    public TextView txtSelectedLanguage;
    @BindView(R.id.txtWorkingHours)
    public TextView txtWorkingHours;
    /**
     * Opened on leftDrawer by any of the three menu buttons and closed by the slider close button.
     * The profile, favourites, contact and share entries also close it.
     */
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    public LinearLayout leftDrawer;
    @BindView(R.id.txtFailureTitle)
    public TextView txtFailureTitle;
    @BindView(R.id.llBtnContactSlider)
    public LinearLayout llBtnContactSlider;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    public Unbinder unbinder;
    /**
     * Handed to the language dialog.
     */
    @BindView(R.id.progressBarLanguage)
    public ProgressBar progressBarLanguage;
    /**
     * Its pull-to-refresh gesture is routed to RestaurantHomeRefreshListener, which is given this
     * fragment.
     */
    @BindView(R.id.swipeRefreshHome)
    public OnlyVerticalSwipeRefreshLayout swipeRefreshHome;
    @BindView(R.id.llBtnAccessibilityStatementSlider)
    public LinearLayout llBtnAccessibilityStatementSlider;
    /**
     * Filled in onCreateView with the version label followed by " 15.0". This is the same literal
     * that handleMainPageResponse compares against the update settings.
     */
    @BindView(R.id.txtVersionNo)
    public TextView txtVersionNo;
    @BindView(R.id.llViewSwipeMore)
    public LinearLayout llViewSwipeMore;
    /**
     * The main-page request most recently built by loadMainPage. cancelRequests cancels it only
     * after it has been enqueued, because it checks isExecuted.
     */
    public Call<HomeData> mainPageCall;
    /**
     * "-1" means no saved area. It is the same value given as the name of the synthetic
     * current-location entry at index 0 of areas, so comparing names against it finds that entry.
     */
    public String selectedAreaId = "-1";
    /**
     * Stays null until onMapReady. drawAreaMarkers draws nothing while it is null, and the
     * current-location button also skips the camera move.
     */
    public GoogleMap map;
    /**
     * Set to null in onStop and onDestroy after its callback is cleared. Only onCreateView assigns
     * it again.
     */
    public SupportMapFragment mapFragment;
    /**
     * After a response with an area container, both lists hold the synthetic "-1" entry at index 0
     * followed by the server areas in order. Marker tags are indexes into the list given to
     * drawAreaMarkers, and MarkerInfoWindowAdapter reads them back against areasWithCurrent.
     */
    public ArrayList<StoreLocation> areas, areasWithCurrent;
    /**
     * At most one polygon is tracked. drawAreaPolygon removes the visible one before adding
     * another.
     */
    public Polygon areaPolygon;
    /**
     * The coordinates used for the current-location marker and camera. A pair of 0.0 values means
     * no fix, so a real position with a latitude or longitude of exactly 0.0 is treated the same
     * way.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Created by drawAreaMarkers only when a fix exists. Later location refreshes move it in place
     * instead of redrawing.
     */
    public Marker currentLocationMarker = null;
    public LocationProvider.LocationListener locationListener;
    /**
     * The fix sent with the by-location request. startLocationFlow sets both to 0.0 when it loads
     * without a location.
     */
    public double userLatitude = 0.0, userLongitude = 0.0;
    /**
     * The three area fields are copied from the first server area of each response and passed to
     * the adapter, the analytics event and global search.
     */
    public String areaCode = "";
    public String areaId = "";
    public String areaName = "";
    /**
     * Replaced by the tag list of each operating response that carries tags, and kept unchanged
     * otherwise. Search serialises it to JSON.
     */
    public List<TagsItem> dataTags = new ArrayList<>();
    /**
     * The six update-message fields are cleared before each response is handled. They are set from
     * the update settings and read once at the end of handleMainPageResponse, so at most one popup
     * shows per response.
     */
    public boolean showPrimaryLimitMessage = false;
    public boolean showSecondaryLimitMessage = false;
    public String primaryLimitTitle = "";
    public String primaryLimitText = "";
    public String secondaryLimitTitle = "";
    public String secondaryLimitText = "";
    /**
     * Guards the screen-view event so it is logged once per created view. onCreateView sets it
     * back to false.
     */
    public boolean hasLoggedScreenView = false;
    /**
     * Read by the scroll-to-top handler. Above 4, the list first jumps to position 4 before the
     * delayed scroll task runs.
     */
    public int scrollCount = 0;
    /**
     * The working-hours lists stay null until a response carries area settings. The working-hours
     * dialog is given them as they are, even when still null.
     */
    public List<DeliveryWorkingHoursItem> workingHours = null;
    public List<PickupWorkingHoursItem> specialWorkingHours = null;
    /**
     * Kept across onCreateView calls. An earlier root is detached from its old parent before a new
     * binding replaces it.
     */
    public View rootView;
    /**
     * True exactly when selectedAreaId is not "-1". It picks the by-area URL over the by-location
     * URLs and stops location lookups and automatic camera moves to the user.
     */
    public boolean hasSelectedArea = false;
    /**
     * Created anew on every onResume and unregistered in onStop and onDestroy, so only one copy is
     * registered at a time.
     */
    public BroadcastReceiver announcementReceiver;
    /**
     * View binding for the same root that ButterKnife binds. Through it, the code reaches the
     * categories recycler and the restriction panel.
     */
    public RestaurantHomeBinding binding;

    // Load Main Page APIs
    public final void loadMainPage(final boolean isCurrentLocation) {
        // Every later step needs the activity or a view, so a detached fragment does nothing.
        if (!isAdded()) {
            return;
        }
        // The shimmer stays up until handleMainPageResponse or showErrorState hides it.
        llViewShimmer.setVisibility(View.VISIBLE);
        getActivity();
        ApiService apiService =
                ApiClients.getDefaultClient().create(ApiService.class);
        String url = AppUtils.baseUrl;

        // The query string for a guest is "?type=Restaurant". A logged-in user with a stored id 42
        // gets "?userId=42&type=Restaurant". Each URL below appends its path and this string to
        // AppUtils.baseUrl.
        String typeURl = "?type=Restaurant";
        if (AppUtils.isLoggedIn(getActivity()) && AppUtils.hasStoredValue(getActivity(), AppPreferences.loginUserIdKey)) {
            String userId = AppUtils.getStoredValue(getActivity(), AppPreferences.loginUserIdKey);
            String type = "Restaurant";
            typeURl = "?userId=" + userId + "&type=" + type;
        }

        // Load with default coordinates
        if (isCurrentLocation) {
            // With isCurrentLocation true, the literal coordinates 0 and 0 are sent, for example
            // "api/user/main-page/by-location?type=Restaurant&latitude=0&longitude=0", and the
            // current-location flag is stored as false.
            url += "api/user/main-page/by-location" + typeURl + "&latitude=" + 0 + "&longitude=" + 0;
            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);
        }
        // Restrict By Specific Area
        else if (hasSelectedArea) {
            // The saved area id goes in the path, so an id of 7 gives
            // "api/user/main-page/by-area/7?type=Restaurant" with no coordinates.
            url += "api/user/main-page/by-area/" + selectedAreaId + typeURl;
            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);
        }
        // Load by the user's location
        else {
            // The real fix is sent, the current-location flag is stored as true, and both
            // coordinates are stored as strings under the current-location keys.
            url += "api/user/main-page/by-location" + typeURl + "&latitude=" + userLatitude + "&longitude=" + userLongitude;

            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, true);
            AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLatKey, String.valueOf(userLatitude));
            AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLngKey, String.valueOf(userLongitude));
        }

        // Both calls use the same URL. For a logged-in user the call is rebuilt through
        // getDeliverySlots with the session id, so only the second one is enqueued.
        mainPageCall = apiService.getBranches(url, AppUtils.getAcceptLanguage(getActivity()), AppUtils.getApiKey(getActivity()));
        if (AppUtils.isLoggedIn(getActivity())) {
            mainPageCall = apiService.getDeliverySlots(url, AppUtils.getSessionId(getActivity()), AppUtils.getAcceptLanguage(getActivity()), AppUtils.getApiKey(getActivity()));
        }
        // Retrofit delivers the result asynchronously, so the fragment may have been detached by
        // then; both callbacks check isAdded before using getString or views.
        mainPageCall.enqueue(new Callback<HomeData>() {
            @Override
            public void onFailure(@NonNull Call<HomeData> call, @NonNull Throwable t) {
                if (!isAdded()) {
                    return;
                }

                // A network failure enables the contact link in the error state, so the user can
                // open the messenger from the description.
                showErrorState(getString(R.string.response_failed), getString(R.string.contact_msg_for_failure_api), true);
            }

            @Override
            public void onResponse(@NonNull Call<HomeData> call, @NonNull Response<HomeData> response) {
                if (!isAdded()) {
                    return;
                }
                // Only a raw code of exactly 200 is handled. Any other code, including other 2xx
                // codes, shows the same error as a failure. A 200 with no body is turned into the
                // error inside handleMainPageResponse.
                if (response.raw().code() == 200) {
                    handleMainPageResponse(response, isCurrentLocation);
                } else {
                    showErrorState(getString(R.string.response_failed), getString(R.string.contact_msg_for_failure_api), true);
                }
            }
        });
    }

    // Setup Location Listener
    private void setupLocationListener() {
        // A new listener is built for each location refresh. onLocationUpdate triggers the page
        // load, while onLocationRefresh only moves the marker.
        locationListener = new LocationProvider.LocationListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLocationUpdate(float latitude1, float longitude1) {
                // Location updates are stopped first, and then the fix is copied into both the
                // request coordinates and the marker coordinates before loading.
                AppUtils.stopLocationUpdates();
                if (isAdded()) {
                    getActivity();
                    FirebaseRemoteConfig rc = RemoteConfigManager.remoteConfig;
                }
                // The float values from the provider are widened to double.
                userLatitude = latitude1;
                userLongitude = longitude1;
                latitude = userLatitude;
                longitude = userLongitude;
                // Passing false means the user coordinates are used whenever no area is saved.
                // startLocationFlow only starts a location request when hasSelectedArea is false.
                loadMainPage(false);
            }

            @Override
            public void onLocationRefresh(float latitude1, float longitude1) {
                if (isAdded()) {
                    getActivity();
                    String apiEnv = AppUtils.baseUrl;
                    FirebaseRemoteConfig rc = RemoteConfigManager.remoteConfig;
                }

                // Later fixes do not reload the page; they only update the coordinates and the
                // existing marker.
                if (!isAdded()) {
                    return;
                }
                latitude = latitude1;
                longitude = longitude1;
                // The marker exists only after drawAreaMarkers drew it with a fix, so before that
                // only the stored coordinates change.
                if (currentLocationMarker != null) {
                    LatLng currentLocationLatLng = new LatLng(latitude, longitude);
                    currentLocationMarker.setPosition(currentLocationLatLng);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onStop() {
            }
        };
    }

    // Refresh Current Location
    private void refreshCurrentLocation() {
        // The listener has to exist before the builder is given it. The builder's activity and
        // listener fields are set, and then build().start() begins the lookup.
        setupLocationListener();
        LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
        builder.activity = getActivity();
        builder.listener = locationListener;
        builder.build().start();
    }

    // Start Location Flow
    public final void startLocationFlow() {
        // Without a network, the error state is shown with the contact link disabled and no
        // request is made.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showErrorState(getString(R.string.Connection_Failed), getString(R.string.Connection_Failed_sub), false);
            return;
        }
        // A location lookup runs only when no area is saved and location is both enabled and
        // permitted. A saved area always skips the lookup.
        boolean canUseLocation = !hasSelectedArea && AppUtils.isLocationEnabled(getActivity()) && AppUtils.hasLocationPermission(getActivity());
        if (canUseLocation) {
            refreshCurrentLocation();
        } else {
            // If no area is saved but location is off or not permitted, the flag is true and the
            // page loads with 0/0 coordinates. If an area is saved, the flag is false and the page
            // loads by area. The user fix is cleared in both cases.
            boolean loadWithoutLocation = !hasSelectedArea && (!AppUtils.isLocationEnabled(getActivity()) || !AppUtils.hasLocationPermission(getActivity()));
            userLatitude = 0.0;
            userLongitude = 0.0;
            loadMainPage(loadWithoutLocation);
        }
    }

    // Refresh Home Screen
    public final void refreshHome() {
        // The shimmer and the broadcast both need an attached fragment.
        if (!isAdded()) {
            return;
        }
        llViewShimmer.setVisibility(View.VISIBLE);
        if (!hasSelectedArea) {
            // With no saved area, the refresh is requested through the local CurrentLocation
            // broadcast with isFromRefreshScreen set to true, instead of calling startLocationFlow
            // here.
            Intent refreshIntent = new Intent("android.intent.action.CurrentLocation");
            refreshIntent.putExtra("isFromMarket", false);
            refreshIntent.putExtra("isFromRefreshScreen", true);
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(refreshIntent);
        } else {
            // With a saved area, the update-message state is cleared before reloading.
            // startLocationFlow then takes the by-area path.
            showPrimaryLimitMessage = false;
            showSecondaryLimitMessage = false;
            primaryLimitTitle = "";
            primaryLimitText = "";
            secondaryLimitTitle = "";
            secondaryLimitText = "";
            startLocationFlow();
        }
    }

    // Draw Map Markers
    public final void drawAreaMarkers(ArrayList<StoreLocation> poiArray, boolean areas, LocationInfo closestArea) {
        // It is called from the response handler, and the fragment may have been detached
        // meanwhile.
        if (!isAdded()) {
            return;
        }

        // map.clear removes every marker and polygon on the map before redrawing. A null map skips
        // everything, including the polygon.
        if (map != null) {
            map.clear();
            // Area mode is used when location is unavailable. The camera goes to index 1 at zoom 8
            // because index 0 is the synthetic "-1" entry at 0.0/0.0. With only that entry in the
            // list, the camera does not move.
            if (areas) {
                if (poiArray.size() > 0) {
                    if (poiArray.size() > 1) {
                        // The website field is parsed as the latitude and imageUrl as the
                        // longitude. A non-numeric value throws NumberFormatException.
                        double storeLat1 = Double.parseDouble(poiArray.get(1).website);
                        double storeLon1 = Double.parseDouble(poiArray.get(1).imageUrl);
                        LatLng storeLatLng1 = new LatLng(storeLat1, storeLon1);
                        try {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng1, 8F));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // A marker is added for every entry except those named "-1" or "-2". Each
                    // marker's tag is its index i in poiArray, which MarkerInfoWindowAdapter later
                    // uses to look up areasWithCurrent.
                    for (int i = 0; i < poiArray.size(); i++) {
                        double storeLat = Double.parseDouble(poiArray.get(i).website);
                        double storeLon = Double.parseDouble(poiArray.get(i).imageUrl);
                        LatLng storeLatLng = new LatLng(storeLat, storeLon);

                        if (!poiArray.get(i).name.equalsIgnoreCase("-1") && !poiArray.get(i).name.equalsIgnoreCase("-2")) {
                            Marker mStoreMarker = map.addMarker(new MarkerOptions().position(storeLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));
                            mStoreMarker.setTag(i);
                        }
                    }
                }
            } else {
                // Location mode first draws the user marker, but only when both coordinates are
                // non-zero.
                if (latitude != 0.0 && longitude != 0.0) {
                    LatLng currentLatLng = new LatLng(latitude, longitude);
                    try {

                        // The camera follows the user at zoom 10 only when no area is saved. With
                        // a saved area, the camera is moved further down instead.
                        if (!hasSelectedArea) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 10F));
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // The marker icon is chosen by comparing the stored language with the
                    // language_* strings: one icon for French, one for Arabic, one for either
                    // Hebrew code, and the English icon otherwise.
                    if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_french))) {
                        currentLocationMarker = map.addMarker(new MarkerOptions().position(currentLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_fr)));
                    } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_arebic))) {
                        currentLocationMarker = map.addMarker(new MarkerOptions().position(currentLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_ar)));
                    } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew)) || AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew_he))) {
                        currentLocationMarker = map.addMarker(new MarkerOptions().position(currentLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_he)));
                    } else {
                        currentLocationMarker = map.addMarker(new MarkerOptions().position(currentLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_en)));
                    }
                }
                // The area markers are tagged by index exactly as in area mode. An empty list
                // skips both the camera move and the polygon.
                if (poiArray.size() > 0) {
                    for (int i = 0; i < poiArray.size(); i++) {
                        double storeLat = Double.parseDouble(poiArray.get(i).website);
                        double storeLon = Double.parseDouble(poiArray.get(i).imageUrl);
                        LatLng storeLatLng = new LatLng(storeLat, storeLon);

                        if (!poiArray.get(i).name.equalsIgnoreCase("-1") && !poiArray.get(i).name.equalsIgnoreCase("-2")) {
                            Marker mStoreMarker = map.addMarker(new MarkerOptions().position(storeLatLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));
                            mStoreMarker.setTag(i);
                        }
                    }
                    // With a saved area, the camera goes to the server's closest area when one is
                    // given. Otherwise it uses the coordinates of entry 0.
                    if (hasSelectedArea) {
                        try {
                            if (closestArea != null) {
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(closestArea.getLatitude(), closestArea.getLongitude()), 10F));
                            } else {
                                double storeLat1 = Double.parseDouble(poiArray.get(0).website);
                                double storeLon1 = Double.parseDouble(poiArray.get(0).imageUrl);
                                LatLng storeLatLng1 = new LatLng(storeLat1, storeLon1);
                                try {
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng1, 10F));
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    // When closestArea is present, its own coordinates are drawn and the id 0 is
                    // ignored. Without it, drawAreaPolygon looks for entries whose name parses to
                    // 0.
                    drawAreaPolygon(0, closestArea);
                }
            }
        }
    }

    // Draw Area Polygon
    public final void drawAreaPolygon(Integer polygonAreaId, LocationInfo closestArea) {
        // Only a visible polygon is removed and forgotten. The new polygon below replaces the
        // reference.
        if (areaPolygon != null && areaPolygon.isVisible()) {
            areaPolygon.remove();
            areaPolygon = null;
        }

        // The closest area's coordinate list is used directly. An empty list leaves no polygon and
        // areaPolygon stays null.
        if (closestArea != null) {
            ArrayList<LatLng> routeList = new ArrayList<>();
            for (int i = 0; i < closestArea.getCoordinates().size(); i++) {
                routeList.add(new LatLng(closestArea.getCoordinates().get(i).getLatitude(),
                        closestArea.getCoordinates().get(i).getLongitude()));
            }
            if (routeList.size() > 0 && isAdded()) {
                areaPolygon = map.addPolygon(new PolygonOptions()
                        .addAll(routeList)
                        .strokeColor(getActivity().getResources().getColor(R.color.light_green1))
                        .strokeWidth(8)
                        .fillColor(getActivity().getResources().getColor(R.color.light_green)));
            }
        } else if (areasWithCurrent != null) {
            // Without a closest area, the polygon is built from the route points of every entry
            // whose name parses to polygonAreaId. Matching entries are joined in list order.
            ArrayList<LatLng> routeList = new ArrayList<>();
            for (int i = 0; i < areasWithCurrent.size(); i++) {
                // Comparing an int with the Integer parameter unboxes it, so values are compared
                // rather than references. The "-1" entry parses to -1, and a name that is not a
                // number would throw NumberFormatException.
                if (Integer.parseInt(areasWithCurrent.get(i).name) == polygonAreaId) {
                    if (areasWithCurrent.get(i).routePoints != null && areasWithCurrent.get(i).routePoints.size() > 0) {
                        routeList.addAll(areasWithCurrent.get(i).routePoints);
                    }
                }
            }
            if (routeList.size() > 0 && isAdded()) {
                areaPolygon = map.addPolygon(new PolygonOptions()
                        .addAll(routeList)
                        .strokeColor(getActivity().getResources().getColor(R.color.light_green1))
                        .strokeWidth(8)
                        .fillColor(getActivity().getResources().getColor(R.color.light_green)));
            }
        }
    }

    // Cancel API Requests
    public final void cancelRequests() {
        // The shared pending call in AppUtils and this fragment's main-page call are each
        // cancelled only after they have been enqueued. A call that was built but not started is
        // left alone.
        if (AppUtils.pendingJsonCall != null && AppUtils.pendingJsonCall.isExecuted()) {
            AppUtils.pendingJsonCall.cancel();
        }
        if (mainPageCall != null && mainPageCall.isExecuted()) {
            mainPageCall.cancel();
        }
    }

    /**
     * The layout is inflated again on each view creation, but nothing is requested here. The first
     * load starts when getMapAsync reaches onMapReady.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // If a root from an earlier creation is still attached somewhere, it is detached before
        // the new binding replaces it.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = RestaurantHomeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // Binds the @BindView fields and the @OnClick handler onto the same root that the view
        // binding produced.
        unbinder = ButterKnife.bind(this, rootView);
        // The light status bar call is made only on API 23 (M) and above.
        if (isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.lightStatusBar(getActivity(), false);
        }
        // The map child fragment is looked up in the inflated layout. Its getMapAsync callback is
        // what starts the location flow.
        mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapHome);
        mapFragment.getMapAsync(this);
        if (!isAdded()) {
            return rootView;
        }
        AppUtils.setVisibilityByLanguage(requireContext(), llBtnAccessibilityStatementSlider);
        // Shows the version label followed by " 15.0", the same literal used for the update
        // checks.
        txtVersionNo.setText(getString(R.string.haat_version_no) + " 15.0");

        // Arabic uses the Source Sans Pro bold font for the toolbar area name. Every other
        // language uses Roboto bold.
        if (AppUtils.getLanguageCode(requireContext()).equalsIgnoreCase(getString(R.string.language_arebic))) {
            txtAreaNameToolBar.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.source_sans_pro_bold));
        } else {
            txtAreaNameToolBar.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_bold));
        }
        hasLoggedScreenView = false;
        // Clears the shared one-shot refresh flag so onResume does not refresh a view that is
        // about to load anyway.
        AppUtils.pendingHomeRefresh = false;
        // Touch listeners are attached to the menu, area and slider buttons.
        AppUtils.attachTouchListener(imgBtnMenuWithComingSoon);
        AppUtils.attachTouchListener(llBtnAreaComingSoon);
        AppUtils.attachTouchListener(llBtnArea);
        AppUtils.attachTouchListener(imgBtnMenu);
        AppUtils.attachTouchListener(imgBtnMenuWithMap);
        AppUtils.attachTouchListener(imgProfileSlider);
        AppUtils.attachTouchListener(llBtnWorkingHoursSlider);
        AppUtils.attachTouchListener(llBtnAreaSlider);
        AppUtils.attachTouchListener(llBtnLanguageSlider);
        AppUtils.attachTouchListener(llBtnFavSlider);
        AppUtils.attachTouchListener(llBtnContactSlider);
        AppUtils.attachTouchListener(llBtnShareSlider);
        // Per-view state is reset before the stored area is read, so a recreated view does not
        // inherit old messages.
        showPrimaryLimitMessage = false;
        showSecondaryLimitMessage = false;
        primaryLimitTitle = "";
        primaryLimitText = "";
        secondaryLimitTitle = "";
        secondaryLimitText = "";
        // The stored view area id wins when present, and the current-location flag is stored as
        // false until a by-location load sets it.
        selectedAreaId = "-1";
        AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);
        if (AppUtils.hasStoredValue(getActivity(), AppPreferences.selectedAreaIdForViewKey)) {
            selectedAreaId = AppUtils.getStoredValue(getActivity(), AppPreferences.selectedAreaIdForViewKey);
        }
        // A stored id "12" gives true and a by-area load. No stored id leaves "-1", which gives
        // false and the location path.
        hasSelectedArea = !selectedAreaId.equalsIgnoreCase("-1");
        // The panel slide listener is attached and the refresh spinner is forced off; pulling to
        // refresh goes to RestaurantHomeRefreshListener.
        slidingUpPanelLayout.addPanelSlideListener(new SlidingPanelStateListener(this));
        swipeRefreshHome.setRefreshing(false);
        swipeRefreshHome.setOnRefreshListener(new RestaurantHomeRefreshListener(this));

        return rootView;
    }

    /**
     * Hides the shimmer and shows the try-again view with the given texts. The description is
     * disabled when contact is not offered, so tapping it then sends no click to onViewClicked.
     */
    @SuppressLint("SetTextI18n")
    public final void showErrorState(String failureTitle, String failureDescription, boolean isContactUsEnabled) {
        llViewShimmer.setVisibility(View.GONE);
        llViewTryAgain.setVisibility(View.VISIBLE);
        txtFailureTitle.setText(failureTitle);
        txtFailureDesc.setText(failureDescription);
        txtFailureDesc.setEnabled(isContactUsEnabled);
    }

    /**
     * Handles a 200 response with a body. It rebuilds the area lists and the area labels, then
     * applies the app and area settings. After that it fills either the operating list or the area
     * map, and it ends with any pending location update and the update popup.
     */
    private void handleMainPageResponse(@NonNull Response<HomeData> response, boolean isCurrentLocation) {
        // A 200 response with no body is treated like a failed request.
        if (response.body() == null) {
            showErrorState(getString(R.string.response_failed), getString(R.string.contact_msg_for_failure_api), true);
            return;
        }

        // The update-message state is cleared and every content view is hidden, so only the branch
        // chosen below becomes visible again.
        showPrimaryLimitMessage = false;
        showSecondaryLimitMessage = false;
        primaryLimitTitle = "";
        primaryLimitText = "";
        secondaryLimitTitle = "";
        secondaryLimitText = "";
        llViewShimmer.setVisibility(View.GONE);
        llViewTryAgain.setVisibility(View.GONE);
        rlViewWithListData.setVisibility(View.GONE);
        rlHomeMapWithAreaView.setVisibility(View.GONE);
        binding.restrictionBinding.restrictionView.setVisibility(View.GONE);
        HomeData homeData = response.body();

        // Without an area container, both lists keep whatever the previous response left, or stay
        // null.
        AreaList getAreas = homeData.getAreasContainer();
        if (getAreas != null) {
            areas = new ArrayList<>();
            areasWithCurrent = new ArrayList<>();
            if (getAreas.getAllAreas() != null && !getAreas.getAllAreas().isEmpty()) {
                for (int i = 0; i < getAreas.getAllAreas().size(); i++) {
                    // One StoreLocation is built per server area, in server order, from the
                    // saved-area flag, the selected id and both coordinate pairs.
                    areas.add(AppUtils.createAreaLocation(hasSelectedArea, selectedAreaId, latitude, longitude, userLatitude, userLongitude, getAreas.getAllAreas().get(i), true));
                }
            }
            // The first server area supplies the area id, name and code. The code reads them from
            // name, phone and address.
            if (!areas.isEmpty()) {
                areaId = areas.get(0).name;
                areaName = areas.get(0).phone;
                areaCode = areas.get(0).address;
                // The screen-view event fires once per created view, for the first area of the
                // first response that has one.
                if (!hasLoggedScreenView) {
                    hasLoggedScreenView = true;
                    EventLogger.logEvent(getContext(), "VIEW_SCREEN_RESTAURANT", areaId, areaName, null, null, null, false);
                }
                // The first area is always saved as the selected area. Its id and name go into the
                // selected-area keys only when the user has not saved an area.
                AppUtils.saveSelectedArea(getActivity(), areaId, areaCode);
                if (!hasSelectedArea) {
                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areas.get(0).name);
                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areas.get(0).phone);
                }
            }
            // A synthetic entry named "-1" with the current-location label at 0.0/0.0 is built. It
            // is marked open only when no area is saved.
            StoreLocation mNoneArea = new StoreLocation();
            mNoneArea.name = "-1";
            mNoneArea.phone = getString(R.string.current_location);
            getString(R.string.current_location);
            getString(R.string.current_location);
            getString(R.string.current_location);
            mNoneArea.website = "0.0";
            mNoneArea.imageUrl = "0.0";
            if (!hasSelectedArea) {
                mNoneArea.open = true;
            }
            // Inserting it at index 0 keeps every server area one position later. The marker tags
            // and the areasWithCurrent lookups rely on this layout.
            areas.add(0, mNoneArea);
            areasWithCurrent.addAll(areas);
            txtSelectedAreaName.setSelected(true);
            txtAreaNameToolBar.setSelected(true);
            txtAreaNameToolBarComingSoon.setSelected(true);
            // The three area labels first show the current-location text. They are then replaced
            // by the display name of the entry whose name equals selectedAreaId, so "-1" matches
            // the synthetic entry and keeps the same text.
            txtSelectedAreaName.setText(getString(R.string.current_location));
            txtAreaNameToolBar.setText(getString(R.string.current_location));
            txtAreaNameToolBarComingSoon.setText(getString(R.string.current_location));
            if (!areasWithCurrent.isEmpty()) {
                for (StoreLocation area : areasWithCurrent) {
                    if (area.name.equalsIgnoreCase(selectedAreaId)) {
                        txtSelectedAreaName.setText(area.phone);
                        txtAreaNameToolBar.setText(area.phone);
                        txtAreaNameToolBarComingSoon.setText(area.phone);
                    }
                }
            }
        }

        AppConfig appConfig = homeData.getAppSettings();
        if (appConfig != null) {
            // "NIS" is used whenever the response has no currency code. A code that is present is
            // converted with toCurrencySymbol for both values.
            AppUtils.currencySymbol = "NIS";
            AppUtils.currencyCode = "NIS";
            if (appConfig.getCurrency() != null && appConfig.getCurrency().getCode() != null && !appConfig.getCurrency().getCode().isEmpty()) {
                String currencyAB = appConfig.getCurrency().getCode();

                String currencySymbol = AppUtils.toCurrencySymbol(currencyAB);
                AppUtils.currencySymbol = currencySymbol;

                String currencyCode = AppUtils.toCurrencySymbol(currencyAB);
                AppUtils.currencyCode = currencyCode;
            }
            // The customer-service phone and the image server are stored only when they are
            // non-empty. A server value X becomes the image base "X/".
            if (appConfig.getCustomerServicePhone() != null && !appConfig.getCustomerServicePhone().isEmpty()) {
                AppPreferences.putString2(requireActivity(), AppPreferences.customerServicePhoneKey, appConfig.getCustomerServicePhone());
            }
            if (appConfig.getImageServer() != null && !appConfig.getImageServer().isEmpty()) {
                AppUtils.imageBaseUrl = appConfig.getImageServer() + "/";
                AppPreferences.putString2(requireActivity(), AppPreferences.mainUrlGlidePathKey, AppUtils.imageBaseUrl);
            }

            // Both versions default to 0, so missing update settings can never trigger a message.
            double primaryStoreVersion = 0;
            double secondaryStoreVersion = 0;

            if (appConfig.getAppUpdateSettings() != null) {
                AppMessage primary = appConfig.getAppUpdateSettings().getForceUpdateSettings();
                if (primary != null) {
                    if (appConfig.getAppUpdateSettings().getForceUpdateSettings().getMessageTitle() != null) {
                        primaryLimitTitle = appConfig.getAppUpdateSettings().getForceUpdateSettings().getMessageTitle();
                    }
                    if (appConfig.getAppUpdateSettings().getForceUpdateSettings().getMessageBody() != null) {
                        primaryLimitText = appConfig.getAppUpdateSettings().getForceUpdateSettings().getMessageBody();
                    }
                    primaryStoreVersion = appConfig.getAppUpdateSettings().getForceUpdateSettings().getAndroidVersion();
                }
                AppUpdateMessage secondary = appConfig.getAppUpdateSettings().getRegularUpdateSettings();
                if (secondary != null) {
                    if (appConfig.getAppUpdateSettings().getRegularUpdateSettings().getTitle() != null) {
                        secondaryLimitTitle = appConfig.getAppUpdateSettings().getRegularUpdateSettings().getTitle();
                    }
                    if (appConfig.getAppUpdateSettings().getRegularUpdateSettings().getBody() != null) {
                        secondaryLimitText = appConfig.getAppUpdateSettings().getRegularUpdateSettings().getBody();
                    }

                    secondaryStoreVersion = appConfig.getAppUpdateSettings().getRegularUpdateSettings().getAndroidVersion();
                }

                // 15.0 is the running version. If the force version is 16.0, the primary message
                // is flagged. If the force version is 15.0 and the regular one 15.5, only the
                // secondary message is flagged. The else-if makes the force update take priority.
                double currentVersion = Double.parseDouble("15.0");
                if (currentVersion < primaryStoreVersion) {
                    showPrimaryLimitMessage = true;
                } else if (currentVersion < secondaryStoreVersion) {
                    showSecondaryLimitMessage = true;
                }
            }
        }

        ServiceArea serviceArea = homeData.getAreaSettings();
        if (serviceArea != null) {
            // Each working-hours list is rebuilt per response and stays empty when the settings
            // lack it.
            workingHours = new ArrayList<>();
            if (serviceArea.getDeliveryWorkingHours() != null) {
                for (DeliveryWorkingHoursItem itemWH : serviceArea.getDeliveryWorkingHours()) {
                    // The from and to values go through normalizeDigits and parseInt into the hour
                    // fields. A value that does not normalise to an integer throws
                    // NumberFormatException.
                    String normalizedFrom = AppUtils.normalizeDigits(String.valueOf(itemWH.getFrom()));
                    String normalizedTo = AppUtils.normalizeDigits(String.valueOf(itemWH.getTo()));
                    itemWH.setFromHour(Integer.parseInt(normalizedFrom));
                    itemWH.setToHour(Integer.parseInt(normalizedTo));
                    workingHours.add(itemWH);
                }
            }
            specialWorkingHours = new ArrayList<>();
            if (serviceArea.getPickupWorkingHours() != null) {
                for (PickupWorkingHoursItem itemWH : serviceArea.getPickupWorkingHours()) {
                    String normalizedFrom = AppUtils.normalizeDigits(String.valueOf(itemWH.getFrom()));
                    String normalizedTo = AppUtils.normalizeDigits(String.valueOf(itemWH.getTo()));
                    itemWH.setFromHour(Integer.parseInt(normalizedFrom));
                    itemWH.setToHour(Integer.parseInt(normalizedTo));
                    specialWorkingHours.add(itemWH);
                }
            }
            // The slider entry appears when either list has items. The summary text is built from
            // the delivery hours only and is hidden when it comes back empty.
            if (workingHours.size() > 0 || specialWorkingHours.size() > 0) {
                String dayName = AppUtils.formatWorkingHours(requireContext(), workingHours);
                txtWorkingHours.setVisibility(View.GONE);
                if (!dayName.isEmpty()) {
                    txtWorkingHours.setText(dayName);
                    txtWorkingHours.setVisibility(View.VISIBLE);
                }
                llBtnWorkingHoursSlider.setVisibility(View.VISIBLE);
            }
        }

        // The list padding is reset on every response. The bottom inset is added back below only
        // while the restriction panel is visible.
        binding.categoriesRecycler.setPadding(0, 0, 0, 0);
        // A null operating flag counts as not operating and leads to the area map.
        if (homeData.getInOperating() != null && homeData.getInOperating()) {
            rlViewWithListData.setVisibility(View.VISIBLE);
            AppPreferences.putBoolean2(requireActivity(), AppPreferences.isSelectCurrentLocationKey, false);

            // Tags replace dataTags only when the response has a tag list. An empty list clears
            // dataTags.
            TagGroup tagGroup = homeData.getTags();
            if (tagGroup != null && tagGroup.getTags() != null) {
                dataTags.clear();
                if (!tagGroup.getTags().isEmpty()) {
                    dataTags.addAll(tagGroup.getTags());
                }
            }
            // The restriction panel is bound for area and user-location loads, but not for the 0/0
            // load.
            if (!isCurrentLocation) {
                AppUtils.bindRestrictionState(requireActivity(), homeData.getAreaSettings(), binding.restrictionBinding, hasSelectedArea, false);
            }

            List<CategoriesItem> dataCategories = homeData.getCategories();

            BannerSection bannerSection = homeData.getMainPageBanners();
            TagGroup tagGroup1 = homeData.getTags();

            // Prepare Restaurant List Data
            if (dataCategories != null) {
                // Two lists are built. One holds the header rows, banners and then tags; the other
                // holds the store rows in category order. They are joined with the header first.
                ArrayList<CategoriesItem> dataValuesVerticalStores = new ArrayList<>();
                ArrayList<CategoriesItem> dataValuesBanners = new ArrayList<>();
                // Check Other Sections
                for (CategoriesItem item : dataCategories) {
                    // Suggested Store
                    if (item.getElementType().equalsIgnoreCase("SuggestedRestaurantsCategory") ||
                            item.getElementType().equalsIgnoreCase("SuggestedMarketsCategory")) {
                        // A suggested category becomes one row per store, and only the first row
                        // carries the title, name and sponsored flag. Three stores give three
                        // rows, the first one titled.
                        if (item.getStores() != null) {
                            boolean isFirstSetupSuggestedTitle = false;
                            for (StoresItem itemSubCategory : item.getStores()) {
                                CategoriesItem itemVertical = new CategoriesItem();
                                if (!isFirstSetupSuggestedTitle) {
                                    itemVertical.setToShowTitleSuggestedStore(true);
                                    itemVertical.setSponsored(item.getIsSponsored());
                                    itemVertical.setName(item.getName());
                                    isFirstSetupSuggestedTitle = true;
                                }
                                itemVertical.setId(item.getId());
                                itemVertical.setToShowSuggestedStore(true);
                                itemVertical.setStore(itemSubCategory);
                                itemVertical.setElementType(item.getElementType());
                                dataValuesVerticalStores.add(itemVertical);
                            }

                        }
                    }
                    // Vertical
                    else if (item.getElementType().equalsIgnoreCase("RestaurantVerticalCategory") ||
                            item.getElementType().equalsIgnoreCase("MarketVerticalCategory")) {
                        // A vertical category is shown two stores per row with a null right slot
                        // for an odd count. Five stores give rows (0,1), (2,3) and (4,null).
                        if (item.getStores() != null) {
                            boolean isFirstSetupVerticalTitle = false;
                            // j is the 1-based number of the current row within this category.
                            int j = 1;
                            List<StoresItem> addingSubCategory = new ArrayList<StoresItem>();
                            addingSubCategory.addAll(item.getStores());
                            boolean isVisibleShowMore = false;
                            for (int i = 0; i < addingSubCategory.size(); i += 2) {
                                StoresItem itemSubCategoryLeft = addingSubCategory.get(i);
                                StoresItem itemSubCategoryRight = null;
                                if (addingSubCategory.size() > i + 1) {
                                    if (addingSubCategory.get(i + 1) != null) {
                                        itemSubCategoryRight = addingSubCategory.get(i + 1);
                                    }
                                }
                                Pair<StoresItem, StoresItem> pairOfStoreCategory = new Pair<StoresItem, StoresItem>(itemSubCategoryLeft, itemSubCategoryRight);
                                CategoriesItem itemVertical = new CategoriesItem();
                                if (!isFirstSetupVerticalTitle) {
                                    itemVertical.setToShowTitleVerticalStore(true);
                                    itemVertical.setTitle(item.getTitle());
                                    itemVertical.setViewAll(item.getViewAll());
                                    isFirstSetupVerticalTitle = true;
                                }
                                itemVertical.setName(item.getName());
                                itemVertical.setId(item.getId());
                                itemVertical.setToShowVerticalStore(true);
                                itemVertical.setPairOfStore(pairOfStoreCategory);
                                itemVertical.setElementType(item.getElementType());
                                // Rows are hidden only for a category with a non-zero id and a
                                // positive maxRows. With maxRows 2 and five rows, rows 1 and 2
                                // stay visible, row 3 carries the show-more button, and rows 3 to
                                // 5 are marked hidden.
                                if (itemVertical.getId() != 0) {
                                    if (item.getMaxRows() > 0 && item.getMaxRows() < j) {
                                        // Only the first hidden row carries the "show more" button
                                        if (!isVisibleShowMore) {
                                            itemVertical.setShowMoreButton(true);
                                            itemVertical.setPairOfStoreDummy(pairOfStoreCategory);
                                            itemVertical.setToVisibleShowMoreButton(true);
                                            isVisibleShowMore = true;
                                        }
                                        itemVertical.setViewHideOrShow(true);
                                        itemVertical.setViewHide(true);
                                    }
                                }
                                j++;

                                dataValuesVerticalStores.add(itemVertical);
                            }
                            // The last row just added is this category's last row. It gets the
                            // show-less button when rows were hidden, or a bottom margin
                            // otherwise. With no stores, no rows are added, so the flag falls on
                            // the preceding row if there is one.
                            if (isVisibleShowMore) {
                                if (item.getMaxRows() > 0) {
                                    if (dataValuesVerticalStores.size() > 0) {
                                        dataValuesVerticalStores.get(dataValuesVerticalStores.size() - 1).setToVisibleShowLessButton(true);
                                    }
                                }
                            } else {
                                if (dataValuesVerticalStores.size() > 0) {
                                    dataValuesVerticalStores.get(dataValuesVerticalStores.size() - 1).setApplyBottomMargin(true);
                                }
                            }
                        }
                    } else {
                        // Any other element type is passed to the adapter unchanged.
                        dataValuesVerticalStores.add(item);
                    }
                }
                // The banner row is added only when the banner section has a banner list. The tag
                // row likewise needs a tag list.
                if (bannerSection != null && bannerSection.getBanners() != null) {
                    CategoriesItem itemBanner = new CategoriesItem();
                    itemBanner.setToShowTopBanner(true);
                    itemBanner.setMainPageBanners(bannerSection);
                    dataValuesBanners.add(itemBanner);
                }
                if (tagGroup1 != null && tagGroup1.getTags() != null) {
                    CategoriesItem itemTag = new CategoriesItem();
                    itemTag.setToShowTopTags(true);
                    itemTag.setTags(tagGroup1);
                    dataValuesBanners.add(itemTag);

                }

                // Header rows come first, then all category rows.
                dataValuesBanners.addAll(dataValuesVerticalStores);
                categoryAdapter =
                        new CategoriesAdapter(getActivity(), dataValuesBanners, false, areaId, areaName);
                // A new layout manager and adapter are set for each response. Change animations
                // are turned off, and the scroll listener is given this fragment.
                recycleViewCategories.setLayoutManager(new LinearLayoutManager(requireActivity()));
                recycleViewCategories.setAdapter(categoryAdapter);
                ((SimpleItemAnimator) recycleViewCategories.getItemAnimator()).setSupportsChangeAnimations(false);
                recycleViewCategories.addOnScrollListener(new RestaurantHomeScrollListener(this));
                // clickListener is static, so the callback set by the latest response applies to
                // every CategoriesAdapter; onHiddenChanged sets it back when this tab is shown.
                CategoriesAdapter.clickListener = categoryClickListener = new RestaurantHomeNavigationCallback(this, tagGroup1);

            }
            // The anonymous user is registered with the first area's id. The list then gets 80dp
            // of bottom padding while the restriction panel is showing.
            AppUtils.registerAnonymousUser(requireContext(), areaId);
            if (binding.restrictionBinding.restrictionView.getVisibility() == View.VISIBLE) {
                binding.categoriesRecycler.setPadding(0, 0, 0, (int) AppUtils.dpToPx(80));
            }
        } else {
            // In the not-operating branch, the map view is shown with location-mode markers when
            // location is enabled and permitted, and with area-mode markers otherwise. The
            // server's closest area is passed along for the camera and polygon.
            LocationInfo closestArea = homeData.getClosestArea();
            rlHomeMapWithAreaView.setVisibility(View.VISIBLE);
            if (AppUtils.isLocationEnabled(getActivity()) && AppUtils.hasLocationPermission(getActivity())) {
                drawAreaMarkers(areasWithCurrent, false, closestArea);
            } else {
                drawAreaMarkers(areasWithCurrent, true, closestArea);
            }

            // The area list below the map is a one-column grid over areas, including the synthetic
            // current-location entry.
            recycleViewAreasMap.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            recycleViewAreasMap.setNestedScrollingEnabled(false);
            AreaAdapter adapterAreas = new AreaAdapter(getActivity(), areas, true, false, false, true);
            recycleViewAreasMap.setAdapter(adapterAreas);
        }

        // A pending location update is applied once, and its flag is cleared before use.
        if (AppUtils.pendingRefresh) {
            AppUtils.pendingRefresh = false;
            if (isAdded()) {
                AppUtils.updateLocation(requireActivity(), AppUtils.pendingLatitude, AppUtils.pendingLongitude);
            }
        }
        // At most one popup is shown, and the forced one takes priority.
        if (showPrimaryLimitMessage) {
            AppUtils.showRestrictionPopup(requireActivity(), true, primaryLimitTitle, primaryLimitText, false);
        } else if (showSecondaryLimitMessage) {
            AppUtils.showRestrictionPopup(requireActivity(), false, secondaryLimitTitle, secondaryLimitText, false);
        }
    }

    /**
     * Does the same teardown as onStop: it clears the map callback, cancels the requests,
     * unregisters the announcement receiver and stops the location listener. After onStop,
     * mapFragment is already null, so the map step is skipped here.
     */
    @Override
    public void onDestroy() {
        // Any NullPointerException from clearing the callback is printed, so the rest of the
        // teardown still runs.
        if (isAdded() && mapFragment != null) {
            try {
                mapFragment.getMapAsync(null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            mapFragment = null;
        }
        // Cancels the main-page and shared pending calls if they were enqueued.
        cancelRequests();
        super.onDestroy();
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }
        if (locationListener != null) {
            locationListener.onStop();
        }

    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife views once the view hierarchy is gone. rootView and binding
        // keep their references.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores the map and installs the info-window adapter, the click listener and the style. Only
     * then does it start the location flow, so drawAreaMarkers has a map by the time a response
     * arrives.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        if (!isAdded()) {
            return;
        }
        map = googleMap;
        // The adapter's info window replaces the whole default window for every marker.
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter());
        map.setOnInfoWindowClickListener(new MarkerInfoClickListener2(this));
        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                getActivity(), R.raw.style_json_new));
        // Start Location Flow
        startLocationFlow();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The shop tab sets its own listener in the shared static, so this tab takes its own back.
        if (!hidden && categoryClickListener != null) CategoriesAdapter.clickListener = categoryClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed for a detached fragment.
        if (!isAdded()) {
            return;
        }

        if (isAdded()) {
            // The language label is picked by the same comparisons as the marker icons: French,
            // Arabic, either Hebrew code, and English otherwise.
            if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french))) {
                txtSelectedLanguage.setText(getString(R.string.language_french_label));
            } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic))) {
                txtSelectedLanguage.setText(getString(R.string.language_arebic_label));
            } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) ||
                    AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he))) {
                txtSelectedLanguage.setText(getString(R.string.language_hebrew_label));
            } else {
                txtSelectedLanguage.setText(getString(R.string.language_english_label));
            }

            // Guests see the welcome text with email and phone hidden. Logged-in users get their
            // stored name, photo, email and phone, each only when stored.
            String userName = getString(R.string.WelcomeGuest);
            txtProfileEmail.setVisibility(View.GONE);
            txtProfilePhone.setVisibility(View.GONE);
            if (AppUtils.isLoggedIn(getActivity())) {

                if (AppUtils.hasStoredValue(getActivity(), AppPreferences.loginUserNameKey)) {
                    userName = AppUtils.getStoredValue(getActivity(), AppPreferences.loginUserNameKey);
                }

                // The stored profile path is appended to the image base URL and loaded
                // circle-cropped at a fixed override size of 612 by 816.
                if (AppUtils.hasStoredValue(getActivity(), AppPreferences.loginProfileKey)) {
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity())
                            .load(AppUtils.imageBaseUrl + AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey))
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .override(612, 816))
                            .into(imgProfileSlider);
                }

                if (AppUtils.hasStoredValue(getActivity(), AppPreferences.loginUserEmailKey)) {
                    txtProfileEmail.setVisibility(View.VISIBLE);
                    txtProfileEmail.setText(AppUtils.getStoredValue(getActivity(), AppPreferences.loginUserEmailKey));
                }
                if (AppUtils.hasStoredValue(getActivity(), AppPreferences.loginUserMobileKey)) {
                    txtProfilePhone.setVisibility(View.VISIBLE);
                    txtProfilePhone.setText(AppUtils.getStoredValue(getActivity(), AppPreferences.loginUserMobileKey));
                }
                // The favourites entry is shown only to logged-in users.
                llBtnFavSlider.setVisibility(View.VISIBLE);
            } else {
                llBtnFavSlider.setVisibility(View.GONE);
            }
            txtProfileName.setText(userName);

        }
        // A refresh requested through the shared flag runs once, and the flag is cleared first.
        if (AppUtils.pendingHomeRefresh) {
            AppUtils.pendingHomeRefresh = false;
            refreshHome();
        }

        // Any earlier receiver is unregistered before a new one is registered, so repeated resumes
        // never stack receivers.
        IntentFilter launchFilter = new IntentFilter("android.intent.action.AnnouncementRestrication");
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }
        announcementReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isAdded()) {
                    return;
                }
                // A missing extra counts as false, so any announcement broadcast refreshes the
                // page unless it says it is closing.
                boolean isCloseAnnouncement = intent.getBooleanExtra("isCloseAnnouncement", false);
                if (!isCloseAnnouncement) {
                    refreshHome();
                }
            }
        };
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(announcementReceiver, launchFilter);
    }

    /**
     * Clears the map callback and forgets the map fragment, so a view that was only stopped does
     * not request the map again. It also cancels the requests, removes the receiver and stops the
     * location listener.
     */
    @Override
    public void onStop() {
        if (isAdded() && mapFragment != null) {
            try {
                mapFragment.getMapAsync(null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            mapFragment = null;
        }
        cancelRequests();
        super.onStop();
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }
        if (locationListener != null) {
            locationListener.onStop();
        }
    }

    @OnClick({R.id.imgBtnSearch, R.id.imgBtnCurrentLocation, R.id.imgBtnArrowUp, R.id.imgBtnMenuWithComingSoon, R.id.imgBtnMenuWithMap, R.id.imgBtnMenu, R.id.llBtnAreaComingSoon, R.id.llBtnArea, R.id.llBtnTxtForProfile, R.id.imgBtnCloseSlider, R.id.imgProfileSlider, R.id.llBtnWorkingHoursSlider, R.id.llBtnAreaSlider, R.id.llBtnLanguageSlider, R.id.llBtnFavSlider, R.id.llBtnContactSlider, R.id.llBtnShareSlider, R.id.txtFailureDesc, R.id.txtBtnFailureTryAgain, R.id.llViewSwipeMore, R.id.llBtnAccessibilityStatementSlider, R.id.llViewWorkingHoursClick, R.id.txtBtnCallHaat, R.id.txtBtnChat, R.id.imgBtnCall, R.id.rlViewCallChatOptions, R.id.imgRestrictionClose, R.id.viewBlankSpaceHome})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBtnCurrentLocation:
                if (!isAdded()) {
                    return;
                }
                // With no saved area, location unavailable and the synthetic entry at index 0, the
                // current-location entry is saved as the selected area and view area, and the
                // CurrentLocation broadcast is sent.
                boolean areCurrentLocationPermissionsNotValid = (!hasSelectedArea && (!AppUtils.isLocationEnabled(getActivity()) || !AppUtils.hasLocationPermission(getActivity())));
                if (areCurrentLocationPermissionsNotValid && (areas != null && areas.size() > 0) && areas.get(0).name.equalsIgnoreCase("-1")) {
                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areas.get(0).name);
                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areas.get(0).phone);
                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdForViewKey, areas.get(0).name);
                    Intent launchIntent = new Intent("android.intent.action.CurrentLocation");
                    launchIntent.putExtra("isFromMarket", false);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(launchIntent);
                } else {
                    if (!isAdded()) {
                        return;
                    }
                    // Otherwise the camera moves to the user fix at zoom 10 when one exists. With
                    // a saved area, it moves to the first open entry that has coordinates; the
                    // synthetic entry is not open in that case, so this is a server area.
                    if (map != null) {
                        LatLng latLng1 = null;
                        if (latitude != 0.0 && longitude != 0.0) {
                            LatLng latLng = new LatLng(latitude, longitude);
                            try {
                                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10F));
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        } else if (hasSelectedArea) {
                            for (StoreLocation areaItem : areas) {
                                if (areaItem.open && areaItem.website != null && areaItem.imageUrl != null) {
                                    latLng1 = new LatLng(Double.parseDouble(areaItem.website), Double.parseDouble(areaItem.imageUrl));
                                    break;
                                }
                            }
                            if (latLng1 != null) {
                                try {
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 10F));
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
            // Logs the search tap and passes the recent-search categories and tags as JSON
            // strings, along with the navigation type and area id, to global search.
            case R.id.imgBtnSearch:
                // Open GlobalSearch for Restaurant
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(requireContext());
                    eventBuilder.eventName = "TAP_ON_SEARCH";
                    eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, "RESTAURANT", null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null);
                    eventBuilder.build().postLogEvent();
                    GlobalSearchNavigationType globalSearchNavigationType =
                            GlobalSearchNavigationType.FROM_RESTAURANT;
                    Bundle bundleGlobalSearch = new Bundle();
                    List<RecentSearchCategory> recentSearchCategories =
                            AppUtils.convertToRecentSearchCategories(dataTags);
                    bundleGlobalSearch.putSerializable("recentSearchCategories",
                            new Gson().toJson(recentSearchCategories));
                    bundleGlobalSearch.putSerializable("navigationTypeTag",
                            globalSearchNavigationType);
                    bundleGlobalSearch.putSerializable("selectedAreaId", areaId);
                    bundleGlobalSearch.putSerializable("dataTags",
                            new Gson().toJson(dataTags));
                    AppUtils.openActivityWithBundle(getActivity(), GlobalSearchActivity.class,
                            bundleGlobalSearch);
                }
                break;
            case R.id.imgBtnArrowUp: {
                if (!isAdded()) {
                    return;
                }
                // The scroll-to-top tap is logged and the current fling is stopped, and then the
                // scroll waits for the next layout pass.
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(requireContext());
                eventBuilder.eventName = "TAP_ON_SCROLL_TO_TOP";
                eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, "RESTAURANT",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null);
                eventBuilder.build().postLogEvent();
                recycleViewCategories.stopScroll();
                recycleViewCategories.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // After a deep scroll (count above 4) with more than four items, the list
                        // first jumps to position 4. CategoriesScrollTask runs 10ms later.
                        if (scrollCount > 4) {
                            if (recycleViewCategories.getAdapter() != null && recycleViewCategories.getAdapter().getItemCount() > 4) {
                                recycleViewCategories.smoothScrollToPosition(4);
                            }
                        }
                        final Handler handler = new Handler();
                        handler.postDelayed(new CategoriesScrollTask(FragmentRestaurantHome.this), 10);
                        // The listener removes itself, so the jump runs once per tap.
                        recycleViewCategories.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                imgBtnArrowUp.setVisibility(View.GONE);
                break;
            }
            // All three menu variants log the same event and open the drawer.
            case R.id.imgBtnMenu:
            case R.id.imgBtnMenuWithComingSoon:
            case R.id.imgBtnMenuWithMap: {
                if (!isAdded()) {
                    return;
                }
                AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(requireContext());
                eventBuilder.eventName = "TAP_ON_MENU";
                eventBuilder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, "RESTAURANT",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null);
                eventBuilder.build().postLogEvent();
                drawerLayout.openDrawer(leftDrawer);
                break;
            }

            // The toolbar area buttons open the area picker with the current areas list. Nothing
            // opens before a response has built that list.
            case R.id.llBtnArea:
            case R.id.llBtnAreaComingSoon:
                if (!isAdded()) {
                    return;
                }
                if (areas != null) {
                    AppUtils.openAreaSelection(requireActivity(), areas, true, false);
                }
                break;
            // The drawer is closed first, and ProfileBroadcastRunnable is posted 100ms later.
            case R.id.llBtnTxtForProfile:
            case R.id.imgProfileSlider:
                if (!isAdded()) {
                    return;
                }
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                Handler handlerProfile = new Handler();
                handlerProfile.postDelayed(new ProfileBroadcastRunnable(this), 100);
                break;
            case R.id.imgBtnCloseSlider:
                if (!isAdded()) {
                    return;
                }
                drawerLayout.closeDrawers();
                break;
            // The dialog is shown with whatever lists the last response produced, which may still
            // be null.
            case R.id.llBtnWorkingHoursSlider:
                if (!isAdded()) {
                    return;
                }
                Activity activityWH = getActivity();
                List<DeliveryWorkingHoursItem> deliveryWorkingHoursItems = workingHours;
                List<PickupWorkingHoursItem> pickupWorkingHoursItemList = specialWorkingHours;
                activityWH.runOnUiThread(new WorkingHoursDialogTask(activityWH, true, false, deliveryWorkingHoursItems, pickupWorkingHoursItemList));
                break;
            // The slider entry opens the same picker as the toolbar buttons, but with true as its
            // last flag.
            case R.id.llBtnAreaSlider:
                if (!isAdded()) {
                    return;
                }
                if (areas != null) {
                    AppUtils.openAreaSelection(requireActivity(), areas, true, true);
                }
                break;
            case R.id.llBtnLanguageSlider:
                if (!isAdded()) {
                    return;
                }
                AppUtils.showLanguageDialog(getActivity(), false, progressBarLanguage);
                break;
            // Logged-in users open the favourites screen. Guests get the login prompt.
            case R.id.llBtnFavSlider:
                if (!isAdded()) {
                    return;
                }
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                if (AppUtils.isLoggedIn(requireActivity())) {
                    AppUtils.openActivity(getActivity(), ViewFavRestaurantActivity.class);
                } else {
                    AppUtils.showLoginPrompt(getActivity(), false, false, null, false);
                }
                break;
            // Logged-in users get the Intercom messenger. Guests get the login prompt.
            case R.id.llBtnContactSlider:
                if (!isAdded()) {
                    return;
                }
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                if (AppUtils.isLoggedIn(requireActivity())) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.showLoginPrompt(getActivity(), false, false, null, false);
                }
                break;
            case R.id.llBtnShareSlider:
                if (!isAdded()) {
                    return;
                }
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                AppUtils.shareApp(getActivity());
                break;
            // Reached only while the description is enabled, which showErrorState allows only for
            // failed requests. Login is checked through isLoginKey here.
            case R.id.txtFailureDesc:
                if (!isAdded()) {
                    return;
                }
                if (AppPreferences.getBoolean2(requireActivity(), AppPreferences.isLoginKey)) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.showLoginPrompt(getActivity(), false, false, null, false);
                }
                break;
            case R.id.txtBtnFailureTryAgain:
                refreshHome();
                break;
            case R.id.llViewSwipeMore:
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            // The page opens only when a help URL is available for the current language.
            case R.id.llBtnAccessibilityStatementSlider:
                String accessibilityUrl = AppUtils.getHelpUrlWithLanguage(getContext());
                if (!accessibilityUrl.isEmpty()) {
                    String title = getResources().getString(R.string.accessibility_statement);
                    AppUtils.openWebPage(getContext(), accessibilityUrl, title);
                }
                break;

            // Tapping the blank space or the close icon collapses the restriction panel.
            case R.id.viewBlankSpaceHome:
            case R.id.imgRestrictionClose:
                AppUtils.collapseRestrictionPanel(requireActivity(), binding.restrictionBinding);
                break;
            case R.id.llViewWorkingHoursClick:
                AppUtils.toggleWorkingHours(requireActivity(), binding.restrictionBinding);
                break;
            // Tapping the options overlay itself hides it again.
            case R.id.rlViewCallChatOptions:
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);
                break;
            case R.id.txtBtnChat:
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);
                if (AppUtils.isLoggedIn(requireActivity())) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.showLoginPrompt(requireActivity(), false, false, null, false);
                }
                break;
            // The call request is handed off through the local CHANGE_TAB broadcast with
            // CALL_SUPPORT set to true.
            case R.id.txtBtnCallHaat:
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);
                Intent callIntent = new Intent("android.intent.action.CHANGE_TAB");
                callIntent.putExtra("CALL_SUPPORT", true);
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(callIntent);
                break;
            case R.id.imgBtnCall:
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the info window for map markers by reusing one inflated view. Opening an area
     * marker's window also draws that area's polygon.
     */
    public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        public final View infoWindowView;

        MarkerInfoWindowAdapter() {
            // Inflated once with no parent, and the same view is refilled for every marker.
            infoWindowView = getLayoutInflater().inflate(R.layout.marker_info_contents_home_map, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {

            // The bubble stays hidden for untagged markers such as the user marker. Tagged ones
            // show the display name at that index of areasWithCurrent and redraw the polygon for
            // that entry's name parsed as an integer.
            TextView mAreaName = (TextView) infoWindowView.findViewById(R.id.txtAreaName);
            BubbleLayout mBubbleLayout = (BubbleLayout) infoWindowView.findViewById(R.id.viewBubble);
            mBubbleLayout.setVisibility(View.GONE);
            if (marker.getTag() != null) {
                mBubbleLayout.setVisibility(View.VISIBLE);
                mAreaName.setText(areasWithCurrent.get((int) marker.getTag()).phone);
                drawAreaPolygon(Integer.valueOf(areasWithCurrent.get((int) marker.getTag()).name), null);
            }
            return infoWindowView;
        }

        /**
         * Returns null because getInfoWindow already supplies the whole window.
         */
        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }
}
