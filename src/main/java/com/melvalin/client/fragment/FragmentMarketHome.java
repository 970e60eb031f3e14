/*
 * Shows the market home screen: it loads a main-page payload for either a chosen area or the
 * device location, then renders it as a categories list when the area is operating, or as a map of
 * service areas with pins and an outline when it is not. Control starts in onCreateView, which
 * reads the stored area choice and asks for the map. onMapReady then calls requestLocationAndLoad,
 * which either waits for a location fix or calls loadMainPage directly, and the response flows
 * into resetHomeMain_SuccessLayout. State such as the selected area id, coordinates, area lists,
 * working hours and tags lives in public fields, and the fragment hands itself to several listener
 * classes. Reloads come back through refreshLocation from retry, resume and a local announcement
 * broadcast, while onStop and onDestroy cancel pending calls and unregister the receiver.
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

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.api.ApiClients;
import app.api.ApiService;
import app.analytics.AnalyticsEvent;
import app.base.BaseCartFragment;
import app.model.StoreLocation;
import app.model.api.Area;
import app.model.api.AreaList;
import app.model.api.AppConfig;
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
import g.k.a.startup.RemoteConfigManager;
import app.ui.AreaAdapter;
import app.ui.binding.RestaurantHomeBinding;
import app.ui.home.CategoriesAdapter;
import app.ui.listeners3.MarketHomeScrollListener;
import app.ui.listeners3.MarketLayoutRunnable;
import app.ui.listeners3.MarketPanelStateListener;
import app.ui.listeners3.MarketRefreshListener;
import app.ui.listeners3.MarketTagListener;
import app.ui.listeners3.MarkerInfoClickListener;
import app.ui.listeners3.ProfileBroadcastRunnable2;
import app.util.AppUtils;
import app.util.AppPreferences;
import app.util.EventLogger;
import app.util.WorkingHoursDialogTask;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the cart base fragment and acts as the map-ready callback; the first data load is
 * started from onMapReady, after the map object has been stored.
 */
@SuppressLint("NonConstantResourceId")
public class FragmentMarketHome extends BaseCartFragment implements OnMapReadyCallback {


    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.recycleViewCategories)
    public RecyclerView recycleViewCategories;
    @BindView(R.id.swipeRefreshHome)
    public OnlyVerticalSwipeRefreshLayout swipeRefreshHome;

    //----- Sliding Up Panels -----//
    @BindView(R.id.slidingUpPanelLayout)
    public SlidingUpPanelLayout slidingUpPanelLayout;

    //----- RooT Views ------//
    @BindView(R.id.llViewShimmer)
    public LinearLayout llViewShimmer;

    /**
     * Map child fragment looked up from the layout in onCreateView; set to null in onStop or
     * onDestroy after its callback is released.
     */
    public SupportMapFragment mapFragment;
    /**
     * View binding for the home layout; the restriction view and the categories recycler padding
     * are reached through it, while the annotated fields are bound by ButterKnife on the same
     * root.
     */
    public RestaurantHomeBinding binding;
    @BindView(R.id.txtSelectedAreaName)
    public TextView txtSelectedAreaName;
    @BindView(R.id.txtSelectedLanguage)
    public TextView txtSelectedLanguage;

    //----- Images -----/
    @BindView(R.id.imgCancelSlidingUpPanelLayout)
    public ImageView imgCancelSlidingUpPanelLayout;
    @BindView(R.id.imgBtnMenu)
    public ImageView imgBtnMenu;
    @BindView(R.id.imgBtnMenuWithComingSoon)
    public ImageView imgBtnMenuWithComingSoon;
    @BindView(R.id.imgBtnMenuWithMap)
    public ImageView imgBtnMenuWithMap;

    //----- Side Panel Drawer -----//
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.left_drawer)
    public LinearLayout leftDrawer;

    //----- Retry Failure -----//
    @BindView(R.id.llViewTryAgain)
    public LinearLayout llViewTryAgain;

    //----- Slider Panel Click Views -----//
    @BindView(R.id.progressBarLanguage)
    public ProgressBar progressBarLanguage;
    @BindView(R.id.imgProfileSlider)
    public RoundedImageView imgProfileSlider;
    @BindView(R.id.txtProfileName)
    public TextView txtProfileName;
    @BindView(R.id.txtProfilePhone)
    public TextView txtProfilePhone;
    @BindView(R.id.txtProfileEmail)
    public TextView txtProfileEmail;
    @BindView(R.id.txtVersionNo)
    public TextView txtVersionNo;
    @BindView(R.id.txtWorkingHours)
    public TextView txtWorkingHours;
    @BindView(R.id.llBtnAccessibilityStatementSlider)
    public LinearLayout llBtnAccessibilityStatementSlider;
    @BindView(R.id.llBtnAreaSlider)
    public LinearLayout llBtnAreaSlider;
    @BindView(R.id.llBtnContactSlider)
    public LinearLayout llBtnContactSlider;
    @BindView(R.id.llBtnFavSlider)
    public LinearLayout llBtnFavSlider;
    @BindView(R.id.llBtnLanguageSlider)
    public LinearLayout llBtnLanguageSlider;
    @BindView(R.id.llBtnShareSlider)
    public LinearLayout llBtnShareSlider;
    @BindView(R.id.llBtnWorkingHoursSlider)
    public LinearLayout llBtnWorkingHoursSlider;


    /**
     * Small Scrollable Panel View
     */
    @BindView(R.id.llViewSwipeMore)
    public LinearLayout llViewSwipeMore;
    @BindView(R.id.llViewAreaName)
    public LinearLayout llViewAreaName;
    /**
     * Swipe Up Panel View for Category List
     */
    @BindView(R.id.rlHomeMapWithAreaView)
    public RelativeLayout rlHomeMapWithAreaView;
    @BindView(R.id.rlViewWithListData)
    public RelativeLayout rlViewWithListData;

    @BindView(R.id.recycleViewAreasMap)
    public RecyclerView recycleViewAreasMap;
    /**
     * Areas from the last response converted to StoreLocation, with a synthetic current-location
     * entry at index 0. In these objects name holds the area id, phone the display name, address
     * the region value, and website and imageUrl the latitude and longitude as strings that
     * drawMapMarkers parses with Double.parseDouble.
     */
    public ArrayList<StoreLocation> areas;
    /**
     * Holds the same entries as areas in the same order; map pins are tagged with indexes into the
     * list they were drawn from, and MarkerInfoAdapter reads those tags back from this list, so
     * the two must stay aligned.
     */
    public ArrayList<StoreLocation> allAreas;

    @BindView(R.id.txtWithMapTitle)
    public TextView txtWithMapTitle;

    @BindView(R.id.llBtnArea)
    public LinearLayout llBtnArea;

    @BindView(R.id.llBtnAreaComingSoon)
    public LinearLayout llBtnAreaComingSoon;
    @BindView(R.id.imgBtnArrowUp)
    public ImageFilterView imgBtnArrowUp;
    public CategoriesAdapter categoriesAdapter;
    /**
     * Kept so onHiddenChanged can put this tab's listener back into the static
     * CategoriesAdapter.clickListener; it stays null until an operating response with categories
     * has been rendered.
     */
    public CategoriesAdapter.CategoryClickListener categoryClickListener;
    /* Call */
    public Call<HomeData> mainPageCall;
    /**
     * Tag items from the latest operating response; replaced only when the response carries a
     * non-null tag list, and serialized to JSON for the search screen.
     */
    public List<TagsItem> dataTags = new ArrayList<>();

    @BindView(R.id.txtFailureTitle)
    public TextView txtFailureTitle;

    @BindView(R.id.txtFailureDesc)
    public TextView txtFailureDesc;
    // EventLog Vals
    public boolean viewTracked = false;
    /**
     * Null until onMapReady runs; drawMapMarkers draws nothing while it is null, and the
     * current-location click also checks it.
     */
    public GoogleMap googleMap;

    /**
     * Read by the scroll-to-top click: when it is above 4 and the list has more than 4 rows, the
     * list first smooth-scrolls to position 4 before the delayed runnable is posted.
     */
    public int scrollCount = 0;

    /**
     * Delivery and pickup hours from the area settings, with each item carrying its from and to
     * times as HHmm integers. They are null until a response with area settings arrives and are
     * passed unchanged to the working-hours dialog task.
     */
    public List<DeliveryWorkingHoursItem> workingHours = null;
    public List<PickupWorkingHoursItem> specialHours = null;


    @BindView(R.id.txtAreaNameToolBar)
    public TextView txtAreaNameToolBar;

    @BindView(R.id.txtAreaNameToolBarComingSoon)
    public TextView txtAreaNameToolBarComingSoon;

    @BindView(R.id.llShowComingSoon)
    public LinearLayout llShowComingSoon;

    @BindView(R.id.imgComingSoon)
    public ImageView imgComingSoon;
    /**
     * Receiver for the announcement broadcast; created anew on every onResume and unregistered in
     * onStop and onDestroy.
     */
    public BroadcastReceiver announcementReceiver;
    public Unbinder unbinder;
    public View rootView;
    /**
     * Outline currently drawn on the map; drawAreaPolygon removes it when visible before adding
     * another, so repeated taps don't stack outlines.
     */
    public Polygon areaPolygon;
    /**
     * True when the stored view-area id is anything other than "-1"; it decides between loading by
     * area id and loading by location, and it changes which camera moves drawMapMarkers makes.
     */
    public boolean hasSelectedArea = false;
    /**
     * Area id as a string, where "-1" means no chosen area and matches the synthetic
     * current-location entry; read from preferences in onCreateView.
     */
    public String selectedAreaId = "-1";
    /**
     * Coordinates for the current-location pin and camera. A value of 0.0 in either one counts as
     * unknown and suppresses the pin. They are set from the first location fix and updated by
     * later location changes.
     */
    public double latitude = 0.0, longitude = 0.0;
    public Marker currentLocationMarker = null;
    public int selectedIndex = -1;
    public LocationProvider.LocationListener locationListener;
    /**
     * Coordinates sent in the by-location request and passed to the area conversion; reset to 0.0
     * whenever a load doesn't wait for a location fix.
     */
    public double userLatitude = 0.0, userLongitude = 0.0;
    /**
     * Region, id and name of the first area in the latest response; areaId is also passed to the
     * categories adapter, the search screen and updateSelectedArea.
     */
    public String areaRegion = "";
    public String areaId = "";
    public String areaName = "";


    /* ----- Action Events ----- */


    /**
     * Load Main Page Data
     *
     * @param withoutLat load by location with zero coordinates instead of the selected area or the user location
     */
    public final void loadMainPage(boolean withoutLat) {
        // Returns before touching any view when the fragment is detached, because the bound views
        // and getActivity() need an attached fragment.
        if (!isAdded()) {
            return;
        }

        // The shimmer stays visible until a non-null success body or a failure replaces it.
        llViewShimmer.setVisibility(View.VISIBLE);

        getActivity();
        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

        String submitUrl;

        // Builds the query prefix. It always starts with "?" so that the coordinate parts below
        // can be appended with "&". A logged-in user with a stored id gives
        // "?userId=<id>&type=Market", and anyone else gives "?type=Market".
        String queryUser = "";
        if (AppUtils.isLoggedIn(getActivity()) && AppUtils.hasPreferenceValue(getActivity(), AppPreferences.loginUserIdKey)) {
            queryUser += "?userId=" + AppUtils.getPreferenceValue(getActivity(), AppPreferences.loginUserIdKey);
            queryUser += "&type=Market";
        } else {
            queryUser += "?type=Market";
        }

        // Three request shapes. withoutLat sends 0 for both coordinates. A chosen area uses the
        // by-area path with its id. Otherwise the user coordinates are appended, so 1.5 and 2.25
        // give "&latitude=1.5&longitude=2.25". Only the last shape records that the current
        // location was selected and saves its coordinates as strings; the other two clear that
        // flag.
        if (withoutLat) {
            submitUrl = AppUtils.baseUrl + "api/user/main-page/by-location" + queryUser + "&latitude=" + "0" + "&longitude=" + "0";
            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);
        } else {

            if (hasSelectedArea) {
                submitUrl = AppUtils.baseUrl + "api/user/main-page/by-area/" + selectedAreaId + queryUser;

                AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);

            } else {
                submitUrl = AppUtils.baseUrl + "api/user/main-page/by-location" + queryUser + "&latitude=" + userLatitude + "&longitude=" + userLongitude;

                AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, true);
                AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLatKey, String.valueOf(userLatitude));
                AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLngKey, String.valueOf(userLongitude));
            }
        }

        // When logged in, the request built here is replaced by the delivery-slots call, which
        // also carries the auth token. Both use the same URL and headers. The chosen call is kept
        // in mainPageCall so that cancelRequests can cancel it.
        mainPageCall = apiService.getBranches(submitUrl, AppUtils.getLanguageHeader(getActivity()), AppUtils.getPlatformHeader(getActivity()));

        if (AppUtils.isLoggedIn(getActivity())) {
            mainPageCall = apiService.getDeliverySlots(submitUrl, AppUtils.getAuthToken(getActivity()), AppUtils.getLanguageHeader(getActivity()), AppUtils.getPlatformHeader(getActivity()));

        }


        // Either callback may run after the fragment is detached, so each returns early in that
        // case before calling getString or touching views.
        mainPageCall.enqueue(new Callback<HomeData>() {
            @Override
            public void onResponse(Call<HomeData> call, Response<HomeData> response) {
                if (!isAdded()) {
                    return;
                }

                // Only HTTP 200 counts as success; any other status is handled like a network
                // failure and shows the retry view with a tappable contact description.
                if (response.code() == 200) {
                    resetHomeMain_SuccessLayout(withoutLat, response.body());
                } else {
                    showFailure(getString(R.string.response_failed), getString(R.string.contact_msg_for_failure_api), true);
                }
            }

            @Override
            public void onFailure(Call<HomeData> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                showFailure(getString(R.string.response_failed), getString(R.string.contact_msg_for_failure_api), true);
            }
        });
    }

    /**
     * Renders a main-page response. It first hides the list, map, coming-soon and restriction
     * views, then fills the area lists, app config and working hours, and finally shows either the
     * category list when the area is operating or the area map when it is not. With a null body no
     * view changes, so the shimmer remains.
     */
    @SuppressLint("SetTextI18n")
    private void resetHomeMain_SuccessLayout(boolean withoutLat, HomeData body) {
        HomeData mainPageData = body;
        if (mainPageData != null) {
            llViewShimmer.setVisibility(View.GONE);
            llViewTryAgain.setVisibility(View.GONE);

            rlViewWithListData.setVisibility(View.GONE);
            rlHomeMapWithAreaView.setVisibility(View.GONE);
            llShowComingSoon.setVisibility(View.GONE);
            binding.restrictionBinding.restrictionView.setVisibility(View.GONE);

            /* Area Data Getting */
            AreaList areaList = mainPageData.getAreasContainer();
            // The area lists are rebuilt only when the response has an area container; otherwise
            // areas and allAreas keep whatever the previous load left in them.
            if (areaList != null) {
                areas = new ArrayList<>();
                allAreas = new ArrayList<>();

                Area area;
                if (areaList.getAllAreas() != null) {
                    for (int j = 0; j < areaList.getAllAreas().size(); j++) {
                        area = areaList.getAllAreas().get(j);

                        // Each area is converted using the current selection and both coordinate
                        // pairs, so the converted entries depend on the fields as they were when
                        // the load started.
                        areas.add(AppUtils.toStoreLocation(hasSelectedArea, selectedAreaId, latitude, longitude, userLatitude, userLongitude, area, true));

                    }
                }
                // The first converted area, taken before the synthetic entry is inserted, becomes
                // the active area: its id, name and region are saved. The screen-view event is
                // logged once per view creation because onCreateView resets viewTracked. Without a
                // chosen area, it is also stored as the selected area id and name.
                if (!areas.isEmpty()) {
                    areaId = areas.get(0).name;
                    areaName = areas.get(0).phone;
                    areaRegion = areas.get(0).address;

                    /* EventLog : Tracking Store View */

                    if (!viewTracked) {
                        viewTracked = true;
                        EventLogger.logEvent(getContext(), "VIEW_SCREEN_MARKET", areaId, areaName, null, null, null, true);
                    }
                    AppUtils.saveSelectedArea(getActivity(), areaId, areaRegion);
                    if (!hasSelectedArea) {
                        AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areas.get(0).name);
                        AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areas.get(0).phone);
                    }
                }

                /* ----- [ Area Adapter ] --------------------------------- */
                StoreLocation location = new StoreLocation();
                // Synthetic current-location entry: id "-1", which matches the no-selection value,
                // the current-location label as its name, and "0.0" as both coordinates.
                // drawMapMarkers skips ids "-1" and "-2", so this entry never gets a pin. It is
                // marked open only when no area is chosen.
                location.name = "-1";
                location.phone = getString(R.string.current_location);

                getString(R.string.current_location);
                getString(R.string.current_location);
                getString(R.string.current_location);
                location.website = "0.0";
                location.imageUrl = "0.0";
                if (!hasSelectedArea) {
                    location.open = true;
                }

                // Inserted at index 0, which is why the map code reads the first real area at
                // index 1. allAreas is filled only after the insert, so both lists share indexes.
                areas.add(0, location);
                allAreas.addAll(areas);


                /* ----- [ / Area Adapter ] --------------------------------- */
                txtSelectedAreaName.setSelected(true);
                txtAreaNameToolBar.setSelected(true);
                txtAreaNameToolBarComingSoon.setSelected(true);
                // The labels default to the current-location text and are then replaced by the
                // name of any entry whose id equals selectedAreaId. With "-1" this matches the
                // synthetic entry, which leaves the same text.
                txtSelectedAreaName.setText(getString(R.string.current_location));
                txtAreaNameToolBar.setText(getString(R.string.current_location));
                txtAreaNameToolBarComingSoon.setText(getString(R.string.current_location));

                if (!allAreas.isEmpty()) {
                    for (StoreLocation area1 : allAreas) {
                        // Show the name of the selected area
                        if (area1.name.equalsIgnoreCase(selectedAreaId)) {
                            txtSelectedAreaName.setText(area1.phone);
                            txtAreaNameToolBar.setText(area1.phone);
                            txtAreaNameToolBarComingSoon.setText(area1.phone);
                        }
                    }
                }

            }

            /* App Config Data */
            AppConfig appConfig = mainPageData.getAppSettings();
            if (appConfig != null) {
                // The symbols default to "NIS" and are replaced only when the config carries a
                // non-empty currency code, which getCurrencySymbol maps to a symbol.
                AppUtils.currencySymbol = "NIS";
                AppUtils.cartCurrencySymbol = "NIS";
                if (appConfig.getCurrency() != null && appConfig.getCurrency().getCode() != null && !appConfig.getCurrency().getCode().isEmpty()) {
                    String currency = appConfig.getCurrency().getCode();
                    AppUtils.currencySymbol = AppUtils.getCurrencySymbol(currency);
                    AppUtils.cartCurrencySymbol = AppUtils.getCurrencySymbol(currency);
                }

                // Call Support
                if (appConfig.getCustomerServicePhone() != null && !appConfig.getCustomerServicePhone().isEmpty()) {
                    AppPreferences.putString2(requireActivity(), AppPreferences.customerServicePhoneKey, appConfig.getCustomerServicePhone());
                }

                // Image
                if (appConfig.getImageServer() != null && !appConfig.getImageServer().isEmpty()) {
                    // A trailing slash is added so that stored image paths can be appended
                    // directly, as onResume does for the profile picture; the value is also
                    // persisted under the Glide path preference.
                    AppUtils.imageBaseUrl = appConfig.getImageServer() + "/";
                    AppPreferences.putString2(requireActivity(), AppPreferences.mainUrlGlidePathKey, AppUtils.imageBaseUrl);
                }
            }


            /* Area Config Settings */
            ServiceArea areaSettings = mainPageData.getAreaSettings();
            if (areaSettings != null) {
                /* Working Hours Check */
                workingHours = new ArrayList<>();
                if (areaSettings.getDeliveryWorkingHours() != null) {
                    for (DeliveryWorkingHoursItem deliveryWorkingHour : areaSettings.getDeliveryWorkingHours()) {
                        // formatHour gives "HH:mm"; the hour is stored as the number HHmm.
                        String hourFrom = AppUtils.formatHour(String.valueOf(deliveryWorkingHour.getFrom()));
                        String hourTo = AppUtils.formatHour(String.valueOf(deliveryWorkingHour.getTo()));
                        // Removing the colon yields the stored number: for example, "09:30"
                        // becomes "0930", which parses to 930.
                        deliveryWorkingHour.setFromHour(Integer.parseInt(hourFrom.replace(":", "")));
                        deliveryWorkingHour.setToHour(Integer.parseInt(hourTo.replace(":", "")));

                        workingHours.add(deliveryWorkingHour);
                    }
                }

                specialHours = new ArrayList<>();
                if (areaSettings.getPickupWorkingHours() != null) {
                    for (PickupWorkingHoursItem pickupWorkingHour : areaSettings.getPickupWorkingHours()) {
                        String fromHour = AppUtils.formatHour(String.valueOf(pickupWorkingHour.getFrom()));
                        String toHour = AppUtils.formatHour(String.valueOf(pickupWorkingHour.getTo()));
                        pickupWorkingHour.setFromHour(Integer.parseInt(fromHour.replace(":", "")));
                        pickupWorkingHour.setToHour(Integer.parseInt(toHour.replace(":", "")));
                        specialHours.add(pickupWorkingHour);
                    }
                }

                // The slider's working-hours button appears when either list has items, but the
                // inline text is built from delivery hours only and stays hidden when that text
                // comes back empty.
                if (workingHours.size() > 0 || specialHours.size() > 0) {
                    String deliveryWorkingHoursContent = AppUtils.getWorkingHoursText(requireContext(), workingHours);
                    txtWorkingHours.setVisibility(View.GONE);
                    if (!deliveryWorkingHoursContent.isEmpty()) {
                        txtWorkingHours.setText(deliveryWorkingHoursContent);
                        txtWorkingHours.setVisibility(View.VISIBLE);
                    }

                    llBtnWorkingHoursSlider.setVisibility(View.VISIBLE);
                }
            }
            // Padding is reset on every load so that the 80dp added further down for a visible
            // restriction view doesn't remain once that view is gone.
            binding.categoriesRecycler.setPadding(0, 0, 0, 0);
            // A null operating flag counts as not operating and leads to the map branch.
            if (mainPageData.getInOperating() != null && mainPageData.getInOperating()) {
                rlViewWithListData.setVisibility(View.VISIBLE);

                // An operating response clears the current-location flag that loadMainPage may
                // have set for the by-location request.
                AppPreferences.putBoolean2(requireActivity(), AppPreferences.isSelectCurrentLocationKey, false);
                /* Tag/Services Data Getting */
                TagGroup tagGroup = mainPageData.getTags();
                if (tagGroup != null) {
                    if (tagGroup.getTags() != null) {
                        dataTags.clear();
                        if (!tagGroup.getTags().isEmpty()) {
                            dataTags.addAll(tagGroup.getTags());
                        }
                    }
                }

                /* Set Area Data */
                if (!withoutLat) {
                    // The restriction view is set up only for loads that used a chosen area or
                    // real coordinates, not for the zero-coordinate load.
                    AppUtils.setupRestrictionView(requireActivity(), mainPageData.getAreaSettings(), binding.restrictionBinding, hasSelectedArea, true);
                }

                List<CategoriesItem> categories = mainPageData.getCategories();
                BannerSection mainPageBanners = mainPageData.getMainPageBanners();
                TagGroup tags = mainPageData.getTags();
                if (categories != null) {
                    ArrayList<CategoriesItem> items = new ArrayList<>();
                    ArrayList<CategoriesItem> top = new ArrayList<>();
                    // Flattens categories into adapter rows. Suggested categories give one row per
                    // store, vertical categories give one row per pair of stores, and any other
                    // element type is added unchanged. getElementType must be non-null for each
                    // category here.
                    for (CategoriesItem category : categories) {
                        if (category.getElementType().equalsIgnoreCase("SuggestedRestaurantsCategory") || category.getElementType().equalsIgnoreCase("SuggestedMarketsCategory")) {
                            if (category.getStores() != null) {
                                boolean TopBannerCheck = true;
                                for (StoresItem store : category.getStores()) {
                                    CategoriesItem categoriesItem = new CategoriesItem();
                                    // Only the first store row of a suggested category carries the
                                    // title, the background image and the name, so the header
                                    // appears once above its stores.
                                    if (TopBannerCheck) {
                                        categoriesItem.setToShowTitleSuggestedStore(true);
                                        categoriesItem.setBackgroundImage(category.getBackgroundImage());
                                        categoriesItem.setName(category.getName());
                                        TopBannerCheck = false;
                                    }
                                    categoriesItem.setId(category.getId());
                                    categoriesItem.setToShowSuggestedStore(true);
                                    categoriesItem.setStore(store);
                                    categoriesItem.setElementType(category.getElementType());
                                    items.add(categoriesItem);
                                }
                            }
                        } else if (category.getElementType().equalsIgnoreCase("RestaurantVerticalCategory") || category.getElementType().equalsIgnoreCase("MarketVerticalCategory")) {
                            if (category.getStores() != null) {
                                List<StoresItem> verticalStores = category.getStores();
                                boolean setShowMoreBtn = false;
                                boolean setTitleInStart = false;
                                // Stores are shown two per row
                                for (int j = 0, i = 1; j < verticalStores.size(); j += 2, i++) {
                                    StoresItem store = verticalStores.get(j);
                                    StoresItem secondStore = verticalStores.size() > (j + 1) && verticalStores.get(j + 1) != null ? verticalStores.get(j + 1) : null;
                                    Pair<StoresItem, StoresItem> pairOfStores = new Pair<>(store, secondStore);
                                    CategoriesItem categoriesItem = new CategoriesItem();
                                    if (!setTitleInStart) {
                                        categoriesItem.setToShowTitleVerticalStore(true);
                                        categoriesItem.setTitle(category.getTitle());
                                        categoriesItem.setViewAll(category.getViewAll());
                                        setTitleInStart = true;

                                    }
                                    categoriesItem.setName(category.getName());
                                    categoriesItem.setId(category.getId());
                                    categoriesItem.setToShowVerticalStore(true);
                                    categoriesItem.setPairOfStore(pairOfStores);
                                    categoriesItem.setElementType(category.getElementType());

                                    // Rows beyond maxRows are hidden when the category has a
                                    // non-zero id and a positive maxRows. With maxRows 2 and the 5
                                    // stores above, row i=3 is hidden. The first hidden row also
                                    // carries the show-more button and a copy of its pair for the
                                    // adapter to render.
                                    if (category.getId() != 0 && category.getMaxRows() > 0 && category.getMaxRows() < i) {
                                        if (!setShowMoreBtn) {
                                            categoriesItem.setShowMoreButton(true);
                                            categoriesItem.setPairOfStoreDummy(pairOfStores);// to render it in the adapter when btn to be show
                                            categoriesItem.setToVisibleShowMoreButton(true);
                                            setShowMoreBtn = true;
                                        }
                                        categoriesItem.setViewHideOrShow(true);
                                        categoriesItem.setViewHide(true);
                                    }
                                    items.add(categoriesItem);
                                }
                                // items.get(items.size() - 1) is the latest row added, which comes
                                // from this category when its store list was non-empty. That row
                                // gets the show-less button when rows were hidden, or a bottom
                                // margin otherwise.
                                if (setShowMoreBtn && category.getMaxRows() > 0 && items.size() > 0) {
                                    CategoriesItem lastCategory = items.get(items.size() - 1);
                                    lastCategory.setToVisibleShowLessButton(true);
                                } else if (items.size() > 0) {
                                    CategoriesItem lasCategory = items.get(items.size() - 1);
                                    lasCategory.setApplyBottomMargin(true);
                                }
                            }
                        } else {
                            items.add(category);
                        }
                    }
                    // Final row order: the top banner row if banners exist, then the tag row if
                    // tags exist, then the flattened category rows.
                    if (mainPageBanners != null && mainPageBanners.getBanners() != null) {
                        CategoriesItem categoriesItem = new CategoriesItem();
                        categoriesItem.setToShowTopBanner(true);
                        categoriesItem.setMainPageBanners(mainPageBanners);
                        top.add(categoriesItem);
                    }
                    if (tags != null && tags.getTags() != null) {
                        CategoriesItem categoriesItem = new CategoriesItem();
                        categoriesItem.setToShowTopTags(true);
                        categoriesItem.setTags(tags);

                        top.add(categoriesItem);
                    }
                    top.addAll(items);
                    // A new adapter and layout manager are created on every operating load,
                    // replacing the previous ones in the recycler.
                    categoriesAdapter = new CategoriesAdapter(getActivity(), top, false, areaId, areaName);
                    recycleViewCategories.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

                    recycleViewCategories.setAdapter(categoriesAdapter);
                    ((SimpleItemAnimator) recycleViewCategories.getItemAnimator()).setSupportsChangeAnimations(false);
                    recycleViewCategories.addOnScrollListener(new MarketHomeScrollListener(this));
                    // set adapter click listener; onHiddenChanged sets it back when this tab is shown
                    CategoriesAdapter.clickListener = categoryClickListener = new MarketTagListener(this, tags);


                }
                // The active area id is persisted whether or not the response had categories.
                AppUtils.updateSelectedArea(requireContext(), areaId);
                if (binding.restrictionBinding.restrictionView.getVisibility() == View.VISIBLE) {
                    binding.categoriesRecycler.setPadding(0, 0, 0, (int) AppUtils.dpToPx(80));
                }


            } else {
                // Not operating: the map is shown with pins for allAreas and the area list beneath
                // it. The pins use the zero-coordinate mode when location permission is missing or
                // location services are off.
                LocationInfo locationInfo = mainPageData.getClosestArea();

                /* Map with Area List */
                rlHomeMapWithAreaView.setVisibility(View.VISIBLE);
                drawMapMarkers(allAreas, AppUtils.hasLocationPermission(getActivity()) && AppUtils.isLocationEnabled(getActivity()) ? false : true, locationInfo);
                recycleViewAreasMap.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                recycleViewAreasMap.setNestedScrollingEnabled(false);

                // The list adapter receives areas, which includes the synthetic current-location
                // entry at the top.
                AreaAdapter areaMapAdapter = new AreaAdapter(getActivity(), areas, false, false, false, true);
                recycleViewAreasMap.setAdapter(areaMapAdapter);
            }

            /* Show the pending message once */
            if (AppUtils.showMessageOnLoad) {
                // The static flag is cleared before the dialog is shown, so only one load displays
                // the pending message.
                AppUtils.showMessageOnLoad = false;
                if (isAdded()) {
                    AppUtils.showMessageDialog(requireActivity(), AppUtils.messageTitle, AppUtils.messageBody);
                }
            }
        }
    }


    /**
     * Chooses how to load. Offline shows the no-connection failure with its description disabled.
     * With no chosen area and usable location, it waits for a fix. With no chosen area and no
     * usable location, it loads with zero coordinates. With a chosen area, it loads by area id.
     */
    public final void requestLocationAndLoad() {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showFailure(getString(R.string.Connection_Failed), getString(R.string.Connection_Failed_sub), false);
            return;
        }
        if (!hasSelectedArea && AppUtils.hasLocationPermission(getActivity()) && AppUtils.isLocationEnabled(getActivity())) {

            // The listener is kept in a field so that onStop and onDestroy can call onRelease on
            // it. A found location sets both coordinate pairs and triggers the load, while later
            // changes only move the current-location pin.
            locationListener = new LocationProvider.LocationListener() {

                @Override
                public void onLocationFound(float latitude, float longitude) {
                    AppUtils.hideLocationProgress();
                    if (isAdded()) {

                        Context context = getActivity();
                        FirebaseRemoteConfig remoteConfig = RemoteConfigManager.remoteConfig;
                    }
                    userLatitude = latitude;
                    userLongitude = longitude;
                    FragmentMarketHome.this.latitude = userLatitude;
                    FragmentMarketHome.this.longitude = userLongitude;

                    loadMainPage(false);
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onLocationChanged(float latitude, float longitude) {
                    if (isAdded()) {

                        Context context = getActivity();
                        String baseUrl = AppUtils.baseUrl;
                        FirebaseRemoteConfig config = RemoteConfigManager.remoteConfig;
                    }
                    updateMapFromLocation(latitude, longitude);

                }

                @Override
                public void onLocationUnavailable() {

                }

                @Override
                public void onRelease() {

                }
            };


            LocationProvider.LocationRequestBuilder requestLocation = new LocationProvider.LocationRequestBuilder();
            requestLocation.activity = getActivity();
            requestLocation.listener = locationListener;

            LocationProvider mLocationProvider = requestLocation.build();
            // The load starts from onLocationFound, so no request is sent until the provider
            // reports a location.
            mLocationProvider.start();

        } else if (!hasSelectedArea && (!AppUtils.hasLocationPermission(getActivity()) || !AppUtils.isLocationEnabled(getActivity()))) {

            // Zeroed so that the zero-coordinate load and the area conversion in the response
            // handler don't use coordinates from an earlier fix.
            userLatitude = 0.0;
            userLongitude = 0.0;
            loadMainPage(true);


        } else {
            userLatitude = 0.0;
            userLongitude = 0.0;
            loadMainPage(false);
        }
    }

    /**
     * Updates the stored coordinates and moves the existing current-location pin. If no pin has
     * been drawn yet, only the fields change, and the next drawMapMarkers places the pin at them.
     */
    private void updateMapFromLocation(final float latitude, final float longitude) {
        if (!isAdded()) {
            return;
        }

        this.latitude = latitude;
        this.longitude = longitude;

        if (currentLocationMarker != null) {
            LatLng latLng = new LatLng(this.latitude, this.longitude);
            currentLocationMarker.setPosition(latLng);

        }


    }


    /**
     * Shows the shimmer first. With no chosen area, it asks the host to resolve the current
     * location through a local broadcast marked as coming from the market refresh screen. With a
     * chosen area, it reloads directly through requestLocationAndLoad. It is called by retry, by
     * resume and by the announcement receiver.
     */
    public final void refreshLocation() {
        if (!isAdded()) {
            return;
        }

        llViewShimmer.setVisibility(View.VISIBLE);

        if (!hasSelectedArea) {
            Intent currentLocationIntent = new Intent("android.intent.action.CurrentLocation");
            currentLocationIntent.putExtra("isFromMarket", true);
            currentLocationIntent.putExtra("isFromRefreshScreen", true);
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(currentLocationIntent);
        } else {
            requestLocationAndLoad();
        }
    }

    /**
     * Clears the map and redraws every pin. areas is expected to hold the synthetic entry at index
     * 0 and string coordinates that Double.parseDouble can read. Each pin's tag is its list index,
     * which MarkerInfoAdapter looks up in allAreas.
     */
    public final void drawMapMarkers(ArrayList<StoreLocation> areas, boolean withoutLat, LocationInfo locationInfo) {
        if (!isAdded()) {
            return;
        }

        if (googleMap != null) {
            googleMap.clear();

            LatLng coordinates;
            Marker marker;

            // Zero-coordinate mode: there is no current-location pin, and the camera zooms to
            // level 8 over index 1, the first real area, when there is one.
            if (withoutLat) {
                /* ----- Area Pin ------ */
                if (areas.size() > 0) {
                    /* Zoom over the first area after the current location entry */
                    if (areas.size() > 1) {

                        double lattitude = Double.parseDouble(areas.get(1).website);
                        double longitude = Double.parseDouble(areas.get(1).imageUrl);
                        LatLng latlng = new LatLng(lattitude, longitude);
                        try {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 8f));
                        } catch (IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                    }
                    for (int i = 0; i < areas.size(); i++) {
                        double lattitude = Double.parseDouble(areas.get(i).website);
                        double longitude = Double.parseDouble(areas.get(i).imageUrl);
                        coordinates = new LatLng(lattitude, longitude);
                        if (!areas.get(i).name.equalsIgnoreCase("-1") && !areas.get(i).name.equalsIgnoreCase("-2")) {
                            MarkerOptions options = new MarkerOptions().position(coordinates);
                            marker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));
                            marker.setTag(i);
                        }
                    }
                }
            } else {
                /* ----- Current Location Pin ------ */
                if (latitude != 0.0 && longitude != 0.0) {
                    // The current-location pin is drawn only when both coordinates are non-zero,
                    // and the camera follows it at zoom 10 only when no area is chosen. The pin
                    // icon is picked by the stored language code, with English as the fallback;
                    // any IllegalStateException from the camera is only logged.
                    coordinates = new LatLng(latitude, longitude);
                    try {
                        if (!hasSelectedArea) {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
                        }
                    } catch (IllegalStateException ise) {
                        ise.printStackTrace();
                    }

                    if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_french))) {
                        MarkerOptions options = new MarkerOptions().position(coordinates);
                        currentLocationMarker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_fr)));
                    } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_arebic))) {
                        MarkerOptions options = new MarkerOptions().position(coordinates);
                        currentLocationMarker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_ar)));
                    } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew)) || AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew_he))) {
                        MarkerOptions options = new MarkerOptions().position(coordinates);
                        currentLocationMarker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_he)));
                    } else {
                        MarkerOptions options = new MarkerOptions().position(coordinates);
                        currentLocationMarker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_en)));
                    }
                }

                /* ----- Area Pin ------ */
                if (areas.size() > 0) {
                    for (int i = 0; i < areas.size(); i++) {
                        double lattitude = Double.parseDouble(areas.get(i).website);
                        double longitude = Double.parseDouble(areas.get(i).imageUrl);
                        coordinates = new LatLng(lattitude, longitude);
                        if (!areas.get(i).name.equalsIgnoreCase("-1") && !areas.get(i).name.equalsIgnoreCase("-2")) {
                            MarkerOptions options = new MarkerOptions().position(coordinates);
                            marker = googleMap.addMarker(options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));
                            marker.setTag(i);
                        }
                    }

                    // The camera goes to the closest area from the response when one is given,
                    // else to the first area after the current-location entry.
                    if (hasSelectedArea) {
                        if (locationInfo != null) {
                            try {
                                double lattitude = locationInfo.getLatitude();
                                double longitude = locationInfo.getLongitude();
                                coordinates = new LatLng(lattitude, longitude);

                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
                            } catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            }
                        } else if (areas.size() > 1) {
                            double lattitude = Double.parseDouble(areas.get(1).website);
                            double longitude = Double.parseDouble(areas.get(1).imageUrl);
                            coordinates = new LatLng(lattitude, longitude);
                            try {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
                            } catch (IllegalStateException ise) {
                                ise.printStackTrace();
                            }
                        }
                    }

                    // With locationInfo present, the outline comes from its coordinates; otherwise
                    // drawAreaPolygon looks among allAreas for an area whose id is 0.
                    drawAreaPolygon(0, locationInfo);
                }
            }

        }
    }

    /**
     * Replaces the outline, removing a visible previous polygon first. Points come from
     * locationInfo's coordinates when it is given, or else from the route points of every allAreas
     * entry whose id parses to targetAreaId. Nothing is drawn when no points are found. Every
     * allAreas id must parse as an integer, which holds for "-1".
     */
    public final void drawAreaPolygon(Integer targetAreaId, LocationInfo locationInfo) {
        if (areaPolygon != null && areaPolygon.isVisible()) {
            areaPolygon.remove();
            areaPolygon = null;
        }

        if (locationInfo != null) {
            ArrayList<LatLng> points = new ArrayList<>();
            for (int i = 0; i < locationInfo.getCoordinates().size(); i++) {
                points.add(new LatLng(locationInfo.getCoordinates().get(i).getLatitude(), locationInfo.getCoordinates().get(i).getLongitude()));
            }
            if (points.size() > 0) {
                // Checked after the points are collected because getActivity() is needed for the
                // stroke and fill colors.
                if (!isAdded()) {
                    return;
                }
                areaPolygon = googleMap.addPolygon(new PolygonOptions()
                        .addAll(points)
                        .strokeColor(getActivity().getResources().getColor(R.color.light_green1))
                        .strokeWidth(8)
                        .fillColor(getActivity().getResources().getColor(R.color.light_green))
                );
            }
        } else if (allAreas != null) {
            ArrayList<LatLng> points = new ArrayList<>();
            for (int i = 0; i < allAreas.size(); i++) {
                if (Integer.parseInt(allAreas.get(i).name) == targetAreaId) {
                    if (allAreas.get(i).routePoints != null && allAreas.get(i).routePoints.size() > 0) {
                        points.addAll(allAreas.get(i).routePoints);
                    }
                }
            }
            if (points.size() > 0) {
                if (!isAdded()) {
                    return;
                }
                areaPolygon = googleMap.addPolygon(new PolygonOptions()
                        .addAll(points)
                        .strokeColor(getActivity().getResources().getColor(R.color.light_green1))
                        .strokeWidth(8)
                        .fillColor(getActivity().getResources().getColor(R.color.light_green))
                );
            }
        }
    }

    /**
     * Cancels the shared restriction call and this fragment's main-page call when they have been
     * started; this runs from both onStop and onDestroy.
     */
    public final void cancelRequests() {
        /* Cancel Restriction */
        if (AppUtils.restrictionCall != null && AppUtils.restrictionCall.isExecuted()) {
            AppUtils.restrictionCall.cancel();
        }

        if (mainPageCall != null && mainPageCall.isExecuted()) {
            mainPageCall.cancel();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showFailure(String title, String desc, boolean isDescEnable) {
        // Replaces the shimmer with the retry view. isDescEnable is false for the offline message,
        // so that description can't be tapped to open chat or login.
        llViewShimmer.setVisibility(View.GONE);
        llViewTryAgain.setVisibility(View.VISIBLE);
        txtFailureTitle.setText(title);
        txtFailureDesc.setText(desc);
        txtFailureDesc.setEnabled(isDescEnable);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // A rootView left from an earlier creation is detached from its parent before a new
        // binding is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        binding = RestaurantHomeBinding.inflate(inflater, container, false);
        rootView = binding.rootView;
        // ButterKnife binds the annotated fields to the new root, and the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        /* Update StatusBarColor */
        if (isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setStatusBarColor(getActivity(), false);
        }

        /* Update Map */
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapHome);
        // Requests the map asynchronously; onMapReady then starts the location lookup and the
        // first load. The layout must contain the mapHome child fragment.
        mapFragment.getMapAsync(this);

        if (isAdded()) {
            /* Drawable Menu List */

            AppUtils.setupAccessibilityOption(requireContext(), llBtnAccessibilityStatementSlider);
            txtVersionNo.setText(getString(R.string.haat_version_no) + " 15.0");
            // for toolbar area textView custom Font
            String selectedLanguage = AppUtils.getSelectedLanguage(requireContext());
            if (selectedLanguage.equalsIgnoreCase(getString(R.string.language_arebic))) {
                txtAreaNameToolBar.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.source_sans_pro_bold));
            } else {
                txtAreaNameToolBar.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_bold));
            }


            // Per-view state is reset: the screen-view event may be logged again, and the resume
            // refresh flag is cleared, so the first onResume doesn't call refreshLocation.
            viewTracked = false;
            AppUtils.refreshHomeOnResume = false;

            AppUtils.addTouchFeedback(llBtnArea);
            AppUtils.addTouchFeedback(imgBtnMenuWithComingSoon);
            AppUtils.addTouchFeedback(llBtnAreaComingSoon);
            AppUtils.addTouchFeedback(imgBtnMenu);
            AppUtils.addTouchFeedback(imgBtnMenuWithMap);
            AppUtils.addTouchFeedback(imgProfileSlider);
            AppUtils.addTouchFeedback(llBtnWorkingHoursSlider);

            //For New Slider
            AppUtils.addTouchFeedback(llBtnAreaSlider);
            AppUtils.addTouchFeedback(llBtnLanguageSlider);
            AppUtils.addTouchFeedback(llBtnFavSlider);
            AppUtils.addTouchFeedback(llBtnContactSlider);
            AppUtils.addTouchFeedback(llBtnShareSlider);

            // The chosen area comes from the view-area preference and defaults to "-1"; any other
            // value makes hasSelectedArea true and switches loads to the by-area request.
            selectedAreaId = "-1";
            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);
            if (AppUtils.hasPreferenceValue(getActivity(), AppPreferences.selectedAreaIdForViewKey)) {
                selectedAreaId = AppUtils.getPreferenceValue(getActivity(), AppPreferences.selectedAreaIdForViewKey);
            }
            hasSelectedArea = !selectedAreaId.equalsIgnoreCase("-1");

            slidingUpPanelLayout.addPanelSlideListener(new MarketPanelStateListener(this));


            /* SWIPE REFRESH LISTENERS HERE */
            swipeRefreshHome.setRefreshing(false);
            swipeRefreshHome.setOnRefreshListener(new MarketRefreshListener(this));
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Releases the map callback and clears mapFragment, cancels pending calls, unregisters the
        // announcement receiver and releases the location listener. onStop runs the same steps,
        // and because it already clears mapFragment, the map block here is usually skipped.
        if (isAdded()) {
            if (mapFragment != null) {
                try {
                    mapFragment.getMapAsync(null);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                mapFragment = null;
            }
        }

        /* ======== Destroy ======== */
        cancelRequests();
        super.onDestroy();
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }

        if (locationListener != null) {
            locationListener.onRelease();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the binding and rootView fields still hold their
        // references, which onCreateView handles by detaching the old root.
        unbinder.unbind();
    }

    /**
     * Set up the map UI and start loading once the map is ready
     *
     * @param googleMap instance
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        if (!isAdded()) {
            return;
        }

        // The map is stored before the location request because drawMapMarkers draws nothing while
        // googleMap is null. The custom info window, the info-window click listener and the
        // raw-resource style are applied before any pins exist.
        this.googleMap = googleMap;

        /* Create Custom Info Windows */
        this.googleMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        this.googleMap.setOnInfoWindowClickListener(new MarkerInfoClickListener(this));
        this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getActivity(), R.raw.style_json_new));
        requestLocationAndLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The listener is restored only when the tab becomes visible and a listener has already
        // been created by an operating load.
        super.onHiddenChanged(hidden);
        // The home tab sets its own listener in the shared static, so this tab takes its own back.
        if (!hidden && categoryClickListener != null) CategoriesAdapter.clickListener = categoryClickListener;
    }

    @Override
    public void onResume() {
        // Refreshes the drawer's language and profile labels every time the screen returns,
        // reloads once when another screen set refreshHomeOnResume, and re-registers the
        // announcement receiver.
        super.onResume();

        if (!isAdded()) {
            return;
        }

        /* Set Selected Language */
        if (isAdded()) {
            // Maps the stored language code to its display label; both Hebrew codes share one
            // label, and any unrecognised code shows the English label.
            if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_french))) {
                txtSelectedLanguage.setText(getString(R.string.language_french_label));
            } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_arebic))) {
                txtSelectedLanguage.setText(getString(R.string.language_arebic_label));
            } else if (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew)) || AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey).equalsIgnoreCase(getString(R.string.language_hebrew_he))) {
                txtSelectedLanguage.setText(getString(R.string.language_hebrew_label));
            } else {
                txtSelectedLanguage.setText(getString(R.string.language_english_label));
            }
            // The guest greeting and hidden email and phone are the defaults. For a logged-in
            // user, the stored name, picture, email and phone each replace them only when their
            // own preference exists.
            String welcomeGuestText = getString(R.string.WelcomeGuest);
            txtProfileEmail.setVisibility(View.GONE);
            txtProfilePhone.setVisibility(View.GONE);
            if (AppUtils.isLoggedIn(getActivity())) {

                if (AppUtils.hasPreferenceValue(getActivity(), AppPreferences.loginUserNameKey)) {
                    welcomeGuestText = AppUtils.getPreferenceValue(getActivity(), AppPreferences.loginUserNameKey);
                }
                if (AppUtils.hasPreferenceValue(getActivity(), AppPreferences.loginProfileKey)) {
                    Glide.with(getActivity()).load(AppUtils.imageBaseUrl + AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey)).apply(RequestOptions.circleCropTransform()).
                            override(612, 816).into(imgProfileSlider);
                }
                if (AppUtils.hasPreferenceValue(getActivity(), AppPreferences.loginUserEmailKey)) {
                    txtProfileEmail.setVisibility(View.VISIBLE);
                    txtProfileEmail.setText(AppUtils.getPreferenceValue(getActivity(), AppPreferences.loginUserEmailKey));
                }
                if (AppUtils.hasPreferenceValue(getActivity(), AppPreferences.loginUserMobileKey)) {
                    txtProfilePhone.setVisibility(View.VISIBLE);
                    txtProfilePhone.setText(AppUtils.getPreferenceValue(getActivity(), AppPreferences.loginUserMobileKey));
                }
            }
            txtProfileName.setText(welcomeGuestText);
        }
        if (AppUtils.refreshHomeOnResume) {
            // The flag is cleared before refreshing, so one request from another screen leads to
            // one reload.
            AppUtils.refreshHomeOnResume = false;
            refreshLocation();
        }

        // A new receiver is registered on each resume after any previous one is removed, so one
        // registration exists at a time.
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }
        IntentFilter announcementFilter = new IntentFilter("android.intent.action.AnnouncementRestrication");
        announcementReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isAdded()) {
                    return;
                }

                // A broadcast that closes an announcement doesn't reload; any other announcement
                // broadcast triggers refreshLocation.
                boolean isCloseAnnouncement = intent.getBooleanExtra("isCloseAnnouncement", false);
                if (!isCloseAnnouncement) {
                    refreshLocation();
                }
            }
        };
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(announcementReceiver, announcementFilter);
    }


    @Override
    public void onStop() {
        // Runs the same teardown as onDestroy: it releases the map callback, cancels calls,
        // unregisters the receiver and releases the location listener. A later onResume
        // re-registers the receiver, but mapFragment stays null.
        if (isAdded()) {
            if (mapFragment != null) {
                try {
                    mapFragment.getMapAsync(null);
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                mapFragment = null;
            }
        }

        cancelRequests();
        super.onStop();
        if (announcementReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(announcementReceiver);
        }

        if (locationListener != null) {
            locationListener.onRelease();
        }
    }

    /**
     * A single handler serves every listed view id, and most branches return early when the
     * fragment is detached. A new clickable id must be added both to this annotation and to the
     * switch.
     */
    @OnClick({R.id.imgBtnArrowUp, R.id.imgBtnCloseSlider, R.id.llBtnTxtForProfile, R.id.imgProfileSlider, R.id.llBtnAreaSlider, R.id.llBtnLanguageSlider, R.id.llBtnContactSlider, R.id.llBtnFavSlider, R.id.llBtnShareSlider, R.id.llViewSwipeMore, R.id.llBtnArea, R.id.llBtnAreaComingSoon, R.id.imgRestrictionClose, R.id.viewBlankSpaceHome, R.id.llViewWorkingHoursClick, R.id.imgBtnMenuWithMap, R.id.imgBtnMenuWithComingSoon, R.id.imgBtnMenu, R.id.txtBtnCallHaat, R.id.imgBtnCurrentLocation, R.id.txtBtnFailureTryAgain, R.id.imgBtnCall, R.id.txtBtnChat, R.id.rlViewCallChatOptions, R.id.txtFailureDesc, R.id.llBtnWorkingHoursSlider, R.id.llBtnAccessibilityStatementSlider, R.id.imgBtnSearch})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llViewWorkingHoursClick:
                // Toggles the working-hours section inside the restriction view.
                AppUtils.toggleWorkingHours(requireActivity(), binding.restrictionBinding);
                break;

            case R.id.imgBtnSearch:
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                AnalyticsEvent.AnalyticsEventBuilder homeSearchIcon = AnalyticsEvent.builder(requireContext());
                String searchEventName = "TAP_ON_SEARCH";
                homeSearchIcon.eventName = searchEventName;
                homeSearchIcon.homeDetails = new AnalyticsEvent.HomeDetails(null, null, "MARKET", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                AnalyticsEvent build = homeSearchIcon.build();
                build.postLogEvent();

                // The search screen receives recent categories derived from dataTags and the raw
                // tags, both as JSON strings, along with the market navigation type and the active
                // area id.
                Bundle arrayListBundle = new Bundle();
                List<RecentSearchCategory> recentSearchCategoryArrayList = AppUtils.toRecentSearchCategories(dataTags);
                Gson gson1 = new Gson();
                String accountInfo = gson1.toJson(recentSearchCategoryArrayList);
                arrayListBundle.putSerializable("recentSearchCategories", accountInfo);
                arrayListBundle.putSerializable("navigationTypeTag", GlobalSearchNavigationType.FROM_MARKET);
                arrayListBundle.putSerializable("selectedAreaId", areaId);
                String data = gson1.toJson(dataTags);
                arrayListBundle.putSerializable("dataTags", data);

                AppUtils.openActivityWithBundle(getActivity(), GlobalSearchActivity.class, arrayListBundle);
                break;

            case R.id.imgBtnArrowUp:
                if (!isAdded()) {
                    return;
                }
                AnalyticsEvent.AnalyticsEventBuilder reportBuilder = AnalyticsEvent.builder(requireContext());
                reportBuilder.eventName = "TAP_ON_SCROLL_TO_TOP";
                reportBuilder.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, "MARKET", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                reportBuilder.build().postLogEvent();
                // Stops any fling, then waits for the next layout pass. With scrollCount above 4
                // and more than 4 rows, the list first smooth-scrolls to row 4. Either way a
                // MarketLayoutRunnable is posted 10 ms later, and the layout listener removes
                // itself so this runs once per tap.
                recycleViewCategories.stopScroll();
                recycleViewCategories.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (scrollCount > 4) {
                            if (recycleViewCategories.getAdapter() != null && recycleViewCategories.getAdapter().getItemCount() > 4) {
                                recycleViewCategories.smoothScrollToPosition(4);
                            }
                        }

                        new Handler().postDelayed(new MarketLayoutRunnable(FragmentMarketHome.this), 10);
                        recycleViewCategories.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });

                // The arrow is hidden right after the tap.
                imgBtnArrowUp.setVisibility(View.GONE);
                break;

            case R.id.imgBtnCall:

                // The call button reveals the call and chat options overlay; tapping the overlay
                // itself or choosing an option hides it again.
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.VISIBLE);
                break;

            case R.id.rlViewCallChatOptions:

                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);
                break;

            case R.id.txtBtnCallHaat:

                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);

                // Calling support is handed to the host through a local CHANGE_TAB broadcast with
                // the CALL_SUPPORT extra set.
                Intent openTabIntent = new Intent("android.intent.action.CHANGE_TAB");
                openTabIntent.putExtra("CALL_SUPPORT", true);
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(openTabIntent);
                break;

            case R.id.txtBtnChat:
                binding.restrictionBinding.rlViewCallChatOptions.setVisibility(View.GONE);

                // Chat requires a logged-in user; otherwise the login screen opens instead.
                if (AppUtils.isLoggedIn(requireActivity())) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.openLogin(requireActivity(), false, false, null, false);
                }
                break;

            case R.id.imgRestrictionClose:
            case R.id.viewBlankSpaceHome:

                AppUtils.hideRestrictionView(requireActivity(), binding.restrictionBinding);
                break;

            case R.id.llViewSwipeMore:
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;

            case R.id.llBtnAccessibilityStatementSlider:
                // Opens the accessibility statement only when a non-empty link is configured.
                String link = AppUtils.getAccessibilityStatementUrl(getContext());
                if (!link.isEmpty()) {
                    String title = getResources().getString(R.string.accessibility_statement);
                    AppUtils.openWebPage(getContext(), link, title);
                }
                break;

            case R.id.llBtnArea:
            case R.id.llBtnAreaComingSoon:
                // The toolbar area buttons and the drawer area button open the same areas dialog
                // and differ only in the last flag; neither opens anything before a response has
                // filled areas.
                if (isAdded() && areas != null) {
                    AppUtils.showAreasDialog(getActivity(), areas, false, false);
                }
                break;

            case R.id.llBtnAreaSlider:
                if (isAdded() && areas != null) {
                    AppUtils.showAreasDialog(getActivity(), areas, false, true);
                }
                break;

            case R.id.imgBtnMenu:
            case R.id.imgBtnMenuWithMap:
            case R.id.imgBtnMenuWithComingSoon:
                if (!isAdded()) {
                    return;
                }
                // All three toolbar menu variants log the same menu-tap event and then open the
                // left drawer.
                AnalyticsEvent.AnalyticsEventBuilder reportBuilder2 = AnalyticsEvent.builder(requireContext());
                reportBuilder2.eventName = "TAP_ON_MENU";
                reportBuilder2.homeDetails = new AnalyticsEvent.HomeDetails(null, null, null, null, "MARKET", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                reportBuilder2.build().postLogEvent();
                drawerLayout.openDrawer(leftDrawer);

                break;

            case R.id.llBtnLanguageSlider:
                if (!isAdded()) {
                    return;
                }
                AppUtils.showLanguageDialog(getActivity(), true, progressBarLanguage);
                break;

            case R.id.llBtnFavSlider:
                if (!isAdded()) {
                    return;
                }
                // Closes the drawer before leaving; favourites require login, otherwise the login
                // screen opens.
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                if (AppUtils.isLoggedIn(requireActivity())) {
                    AppUtils.openActivity(getActivity(), ViewFavRestaurantActivity.class);
                } else {
                    AppUtils.openLogin(getActivity(), false, false, null, false);
                }
                break;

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
                    AppUtils.openLogin(getActivity(), false, false, null, false);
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

            case R.id.llBtnWorkingHoursSlider:
                if (!isAdded()) {
                    return;
                }
                Activity activity = getActivity();
                // The dialog task receives the current hour lists, which are still null if no
                // response with area settings has arrived.
                activity.runOnUiThread(new WorkingHoursDialogTask(activity, true, false, this.workingHours, this.specialHours));
                break;

            case R.id.txtBtnFailureTryAgain:
                refreshLocation();
                break;

            case R.id.txtFailureDesc:
                if (!isAdded()) {
                    return;
                }

                // The failure description acts as a contact link; this branch checks the stored
                // login flag rather than isLoggedIn.
                if (AppPreferences.getBoolean2(requireActivity(), AppPreferences.isLoginKey)) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.openLogin(getActivity(), false, false, null, false);
                }
                break;
            case R.id.imgBtnCloseSlider:
                if (!isAdded()) {
                    return;
                }
                drawerLayout.closeDrawers();
                break;

            case R.id.imgProfileSlider:
            case R.id.llBtnTxtForProfile:
                if (!isAdded()) {
                    return;
                }
                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                // The profile action is posted 100 ms later through ProfileBroadcastRunnable2,
                // after the drawer close has been requested.
                new Handler().postDelayed(new ProfileBroadcastRunnable2(this), 100);
                break;
            case R.id.imgBtnCurrentLocation:
                if (!isAdded()) {
                    return;
                }
                // With no chosen area and no usable location, tapping current location selects the
                // synthetic "-1" entry. It is saved as the selected area and the view area, and
                // the host is notified through a CurrentLocation broadcast marked as not from the
                // market. The break ends the switch and skips the camera code.
                if (!hasSelectedArea && (!AppUtils.hasLocationPermission(getActivity()) || !AppUtils.isLocationEnabled(getActivity()))) {
                    if (areas != null && areas.size() > 0) {
                        if (areas.get(0).name.equalsIgnoreCase("-1")) {
                            AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areas.get(0).name);
                            AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areas.get(0).phone);
                            AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdForViewKey, areas.get(0).name);
                            Intent currentLocationIntent = new Intent("android.intent.action.CurrentLocation");
                            currentLocationIntent.putExtra("isFromMarket", false);
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(currentLocationIntent);
                            break;
                        }
                    }
                }

                // Otherwise the camera moves to the known coordinates at zoom 10. With a chosen
                // area and no fix, it moves instead to the first area that is flagged open and has
                // both coordinate strings.
                if (isAdded() && googleMap != null) {
                    LatLng coordinates;
                    if (latitude != 0.0 && longitude != 0.0) {
                        coordinates = new LatLng(latitude, longitude);
                        try {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
                        } catch (IllegalStateException ise) {
                            ise.printStackTrace();
                        }
                    } else if (hasSelectedArea && areas != null) {
                        double lattitude = 0.0, longitude = 0.0;
                        for (StoreLocation area : areas) {
                            if (area.open && area.website != null && area.imageUrl != null) {
                                lattitude = Double.parseDouble(area.website);
                                longitude = Double.parseDouble(area.imageUrl);
                                coordinates = new LatLng(lattitude, longitude);
                                try {
                                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 10f));
                                } catch (IllegalStateException ise) {
                                    ise.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Custom info window adapter
     */
    public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Inflated once per adapter and reused for every marker, so each getInfoWindow call
         * overwrites the texts set for the previous marker.
         */
        public final View infoView = getLayoutInflater().inflate(R.layout.marker_info_contents_home_map, null);

        /**
         * Customize info window view
         *
         * @param marker instance
         * @return info window contents view
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // Untagged markers, such as the current-location pin, get the view with the bubble
            // hidden. A tagged marker shows the name of the allAreas entry at its tag index and
            // redraws the outline for that area's id from its route points, because locationInfo
            // is passed as null.
            TextView txtAreaName = infoView.findViewById(R.id.txtAreaName);
            BubbleLayout viewBubble = infoView.findViewById(R.id.viewBubble);
            viewBubble.setVisibility(View.GONE);
            if (marker.getTag() != null) {
                viewBubble.setVisibility(View.VISIBLE);
                txtAreaName.setText(allAreas.get((Integer) marker.getTag()).phone);

                drawAreaPolygon(Integer.valueOf(allAreas.get((Integer) marker.getTag()).name), null);
            }
            return infoView;
        }

        /**
         * @param marker instance
         * @return null
         */
        @Override
        public View getInfoContents(Marker marker) {
            // Not reached while getInfoWindow returns a view, because the Maps SDK asks for
            // contents only when the window view is null.
            return null;
        }
    }
}
