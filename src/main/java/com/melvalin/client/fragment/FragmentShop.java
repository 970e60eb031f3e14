/*
 * Runs the market home screen: it works out which serving area to use, loads that area's main-page
 * data from the server and shows either market categories with banners and opening hours, or a map
 * and list for picking an area. The area comes from a saved preference, a pending change left in
 * AppUtils, or the device location. onCreateView binds the views and calls updateLocation, which
 * calls loadMarkets directly or after a location fix. The loadMarkets callback fills areaList,
 * allAreas, categoryList and the banner pager. onResume and onPause (with onStop and onDestroy)
 * start and stop a banner timer and two local broadcast receivers as a pair. Search, the side
 * drawer, language cards, logout, contact and share are all handled in onViewClicked, and product
 * search pages through searchProducts.
 */
package com.melvalin.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adroitandroid.chipcloud.ChipCloud;
import com.daasuu.bl.BubbleLayout;
import com.google.android.gms.maps.CameraUpdate;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.activity.ViewFavRestaurantActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;
import com.melvalin.client.model.search.list.RecentSearchCategory;
import com.melvalin.client.utils.LocationProvider;
import com.melvalin.client.utils.sidepanel.SlidingUpPanelLayout;

import com.bumptech.glide.request.RequestOptions;

import app.ui.MarketAdapter;
import app.ui.MarketGridAdapter;
import g.k.a.startup.RemoteConfigManager;
import app.ui.listeners3.AutoScrollRunnable;
import app.ui.listeners3.BannerClickListener;
import app.main.core.listener.CallCareClickListener;
import app.ui.listeners3.ChatUnreadCountListener;
import app.ui.listeners3.DialogDismissClickListener;
import app.ui.listeners3.DialogDismissListener;
import app.ui.listeners3.MarkerInfoWindowClickListener;
import app.ui.listeners3.PageChangeListener;
import app.main.core.listener.RetryClickListener;
import app.ui.listeners3.ShopAppBarListener;
import app.ui.listeners3.ShopAppBarOffsetListener;
import app.ui.listeners3.ShopComparator;
import app.ui.listeners3.ShopDialogDismissListener;
import app.ui.listeners3.ShopDialogDismissListener2;
import app.ui.listeners3.ShopItemListToken;
import app.ui.listeners3.ShopPanelListener;
import app.ui.listeners3.ShopPopupClickListener;
import app.ui.listeners3.ShopRefreshOnUiRunnable;
import app.ui.listeners3.ShopScrollListener;
import app.ui.listeners3.ShopSearchTextWatcher;
import app.ui.listeners3.ShopSwipeRefreshListener;
import app.model.ItemList;
import app.model.StoreLocation;
import app.model.api.Banner;
import app.model.api.BannerSection;
import app.model.api.OldMarketImageUrls;
import app.model.api.TagsItem;
import app.localized.GeoLocation;
import app.model.market.AppSettings;
import app.model.market.AppWorkingHour;
import app.model.market.AreaList;
import app.model.market.LocationRecord;
import app.model.market.LocationSnapshot;
import app.model.market.MarketInfo;
import app.model.market.MarketItem;
import app.model.market.MarketTag;
import app.model.market.PickupHour;
import app.model.market.response.AreaListResponse;
import app.model.market.response.MarketResponse;
import app.product.model.ProductItem;
import app.api.ApiClients;
import app.api.ApiService;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.EventLogger;

import io.intercom.android.sdk.Intercom;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.base.BaseCartFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("NonConstantResourceId")
public class FragmentShop extends BaseCartFragment implements OnMapReadyCallback {

    /**
     * Set to 0 by the static initializer just below.
     */
    public static final int UNSET_INDEX;

    static {
        UNSET_INDEX = 0;
    }

    /**
     * Market tags from the last successful main-page response. loadMarkets clears and refills this
     * same list instance, and the search button turns each tag into a TagsItem for the global
     * search screen.
     */
    public List<MarketTag> categoryList = new ArrayList<>();
    public View rootView;
    /**
     * Index of the banner page being shown. It is reset to 0 whenever loadMarkets installs a new
     * BannerPagerAdapter.
     */
    public int pagerIndex = 0;
    /**
     * Created by startRefreshTimer and stopped by cancelRefreshTimer. Its task posts
     * refreshRunnable to handler on each tick.
     */
    public Timer refreshTimer;
    /**
     * The main-page request last enqueued by loadMarkets. onStop and onDestroy cancel it only when
     * it has already been executed.
     */
    public Call<JsonObject> areaCall;
    /**
     * Seconds between banner timer ticks. It starts at 2 and is replaced by the banner section's
     * interval. startRefreshTimer multiplies it by 1000L, and a value of zero or less makes
     * Timer.schedule throw, which startRefreshTimer catches and prints, so no timer runs.
     */
    public int refreshIntervalSec = 2;
    /**
     * True only when the loaded banner section holds more than one banner. startRefreshTimer
     * refuses to run while it is false, and every successful response resets it before the banners
     * are read.
     */
    public boolean hasMultiplePages = Boolean.FALSE;

    @BindView(R.id.chip_cloud)
    public ChipCloud chipCloud;

    /**
     * areaList is the display list: the current-location entry sits at index 0, followed by the
     * server areas. allAreas is filled from areaList after that insert, so both have the same
     * order. Marker tags and MarkerInfoAdapter index into allAreas.
     */
    public ArrayList<StoreLocation> areaList, allAreas;

    /**
     * searchAdapter is built on the searchResults list itself, so every change to searchResults
     * must be followed by a notify call on searchAdapter. allProducts holds every market from
     * every tag, flattened.
     */
    public MarketGridAdapter searchAdapter;
    public ArrayList<MarketItem> searchResults, allProducts;
    public ArrayList<MarketTag> categories;

    /**
     * The one area outline shown on the map. drawAreaPolygon removes the visible one before it
     * adds another.
     */
    public Polygon polygon;
    /**
     * "-1" means no area is chosen. Any other value is an area id string, compared against
     * StoreLocation.name, which buildArea fills with the server id.
     */
    public String selectedAreaId = "-1";
    /**
     * Derived from selectedAreaId in onCreateView. It picks the loadMarkets endpoint, decides
     * whether updateLocation asks for a location fix, and controls which entry gets the open flag.
     */
    public boolean hasSelectedArea = Boolean.FALSE;
    /**
     * Device coordinates sent with the main-page query. updateLocation sets them to 0 when the
     * location is not used.
     */
    public double latitude = 0, longitude = 0;

    public Unbinder unbinder;
    public Call<JsonElement> productSearchCall;
    /**
     * Number of search results the adapter has already been told about. searchProducts uses it to
     * announce only the newly appended range.
     */
    public int searchResultCount = 0;
    public LocationProvider.LocationListener locationListener;

    /**
     * New instances are registered on every onResume. unregisterReceivers removes the latest
     * instances on pause, stop and destroy.
     */
    public BroadcastReceiver searchCloseReceiver, scrollTopReceiver;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    /**
     * Posted to handler on every timer tick. loadMarkets builds it from the banner section as an
     * AutoScrollRunnable.
     */
    public Runnable refreshRunnable;
    /**
     * Created in the loadMarkets callback, which runs on the main thread, only when banners exist.
     * While it is null, timer ticks post nothing.
     */
    public Handler handler;

    public int counter = 0;

    /**
     * Makes the VIEW_SCREEN_MARKET event log at most once per view creation. onCreateView resets
     * it to false.
     */
    public boolean viewTracked = Boolean.FALSE;


    @BindView(R.id.txtAreaOpeningHours)
    public TextView txtAreaOpeningHours;

    @BindView(R.id.llViewAreaOpeningHours)
    public LinearLayout llViewAreaOpeningHours;

    /**
     * Working hours from the app settings, each normalized through AppUtils.normalizeTime. It
     * stays null until settings arrive, and the opening-hours click does nothing while it is null
     * or empty.
     */
    public List<AppWorkingHour> openingHours = null;

    /**
     * Pickup hours from the app settings, normalized the same way as openingHours.
     */
    public List<PickupHour> specialHours = null;

    /**
     * Taken from the first server area (before the current-location entry is inserted). areaID is
     * the area id and selectedAreaSlug is that area's country id string. Both go to
     * AppUtils.saveSelectedArea, and areaID also goes to registerAnonymousUser.
     */
    public String selectedAreaSlug = "", areaID = "", areaName = "";

    /**
     * Builds a retry dialog that cannot be cancelled by back or outside taps. The fragment is
     * passed in so the static method can check isAdded, read strings and hand itself to the
     * listeners. It returns without building anything once the fragment is detached, and any
     * exception during setup is printed, not rethrown.
     */
    public static void showErrorDialog(FragmentShop ctx, Activity activity, String title, String msg) {
        if (!ctx.isAdded()) {
            return;
        }

        try {
            Dialog dialog = new Dialog(activity, R.style.AppCompatAlertDialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = inflater.inflate(R.layout.dlg_home_refresh_screen_alret, null);

            // The phone number comes from the string resource unless the customer-service
            // preference holds a non-null, non-empty value, which replaces it.
            String haatCareNo = activity.getString(R.string.haat_care_phone_no);

            if (AppPreferences.getString2(activity, AppPreferences.customerServicePhoneKey) != null && !AppPreferences.getString2(activity, AppPreferences.customerServicePhoneKey).isEmpty())
                haatCareNo = AppPreferences.getString2(activity, AppPreferences.customerServicePhoneKey);

            TextView tv_title = layout.findViewById(R.id.tvTitle);
            tv_title.setText(title);

            TextView tv_desc = layout.findViewById(R.id.tvDesc);
            // The message and the number are joined with a single space character. Tapping this
            // text goes to CallCareClickListener.
            tv_desc.setText(msg + ' ' + haatCareNo);

            TextView tv_cancel = layout.findViewById(R.id.tvCancel);
            tv_cancel.setVisibility(View.GONE);
            ImageView tv_closeIcon = layout.findViewById(R.id.img_btn_cancel);
            // The separate cancel text is hidden and the close icon is shown, so the dialog can be
            // left only by retrying or closing.
            tv_closeIcon.setVisibility(View.VISIBLE);

            TextView tv_ok = layout.findViewById(R.id.tvOk);
            tv_ok.setText(ctx.getString(R.string.tryAgain));

            // call care
            tv_desc.setOnClickListener(new CallCareClickListener(ctx, activity));

            // try again
            tv_ok.setOnClickListener(new RetryClickListener(ctx, dialog));

            // close dialog
            tv_closeIcon.setOnClickListener(new ShopDialogDismissListener(ctx, dialog));

            dialog.setContentView(layout);
            // Shows the dialog only while the activity is not finishing, since showing a dialog on
            // a finishing activity can fail with a window-token error.
            if (!activity.isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.txtWithMapTitle)
    public TextView txtWithMapTitle;

    @BindView(R.id.rlViewShimmer)
    public RelativeLayout rlViewShimmer;

    @BindView(R.id.rlViewMap)
    public RelativeLayout rlViewMap;

    /**
     * pageSize is set to 10 in onCreateView. searchPage is the next search page to request: it
     * starts at 1 and searchProducts advances it only when a page returns products.
     */
    public int pageSize, searchPage = 1;
    public int unusedCounter = 0;

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.ll_bg_btn_menu)
    public LinearLayout llBgBtnMenu;

    @BindView(R.id.ll_bg_btn_search)
    public LinearLayout llBgBtnSearch;

    @BindView(R.id.ll_name_tool_bar)
    public LinearLayout llNameToolBar;

    @BindView(R.id.swipeRefreshMarket)
    public SwipeRefreshLayout swipeRefreshMarket;

    @BindView(R.id.slidingUpPanelLayout)
    public SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.tabDots)
    public TabLayout tabDots;

    @BindView(R.id.recycleViewMarket)
    public RecyclerView recycleViewMarket;

    @BindView(R.id.edtSearch)
    public EditText edtSearch;

    @BindView(R.id.recycleViewSearch)
    public RecyclerView recycleViewSearch;

    @BindView(R.id.llCountChat)
    public LinearLayout llCountChat;

    @BindView(R.id.img_btn_call)
    public ImageView imgBtnCall;

    /**
     * searchProducts applies a response only while this is true.
     */
    public boolean isSearchUsed = false;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;

    @BindView(R.id.txt_no_data_search)
    public TextView txtNoDataSearch;

    @BindView(R.id.img_logo)
    public ImageView imgLogo;

    @BindView(R.id.imgProfile)
    public ImageView imgProfile;

    @BindView(R.id.txtProfileName)
    public TextView txtProfileName;

    @BindView(R.id.progressProfile)
    public ProgressBar progressProfile;

    @BindView(R.id.tv_name_tool_bar)
    public TextView tvNameToolBar;

    @BindView(R.id.txtSelectedLanguage)
    public TextView txtSelectedLanguage;

    @BindView(R.id.progressBarLanguage)
    public ProgressBar progressBarLanguage;

    @BindView(R.id.llViewSearchProgress)
    public LinearLayout llViewSearchProgress;

    @BindView(R.id.recycleViewAreasSlider)
    public RecyclerView recycleViewAreasSlider;

    @BindView(R.id.recycleViewAreasMap)
    public RecyclerView recycleViewAreasMap;

    @BindView(R.id.llViewSwipeMore)
    public LinearLayout llViewSwipeMore;

    @BindView(R.id.cardViewHe)
    public CardView cardViewHe;

    @BindView(R.id.imgLangHe)
    public ImageView imgLangHe;

    @BindView(R.id.txtLangHe)
    public TextView txtLangHe;

    @BindView(R.id.cardViewEn)
    public CardView cardViewEn;

    @BindView(R.id.cardViewFr)
    public CardView cardViewFr;

    @BindView(R.id.imgLangAr)
    public ImageView imgLangAr;

    @BindView(R.id.txtLangAr)
    public TextView txtLangAr;

    @BindView(R.id.cardViewAr)
    public CardView cardViewAr;

    @BindView(R.id.cardSelectAccessibilityStatement)
    public CardView cardSelectAccessibilityStatement;

    @BindView(R.id.imgLangEn)
    public ImageView imgLangEn;

    @BindView(R.id.txtLangFr)
    public TextView txtLangFr;

    @BindView(R.id.txtLangEn)
    public TextView txtLangEn;

    @BindView(R.id.txtImgLangFr)
    public TextView txtImgLangFr;

    @BindView(R.id.txtVersionNo)
    public TextView txtVersionNo;

    @BindView(R.id.llBtnSelectLanguage)
    public LinearLayout llBtnSelectLanguage;

    @BindView(R.id.left_drawer)
    public LinearLayout leftDrawer;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.txtCountChat)
    public TextView txtCountChat;

    @BindView(R.id.llViewRecycleViewSearch)
    public LinearLayout llViewRecycleViewSearch;

    @BindView(R.id.llViewMainSlider)
    public LinearLayout llViewMainSlider;

    @BindView(R.id.llViewAreasSlider)
    public LinearLayout llViewAreasSlider;

    @BindView(R.id.llViewLanguageSelectionSlider)
    public LinearLayout llViewLanguageSelectionSlider;

    @BindView(R.id.llShowMap)
    public LinearLayout llShowMap;

    @BindView(R.id.llShowComingSoon)
    public LinearLayout llShowComingSoon;

    @BindView(R.id.txtSliderArea)
    public TextView txtSliderArea;

    /**
     * Last location fix. When both values are 0.0 there is no fix, which skips the
     * current-location marker, the camera move in the current-location click, and the distance in
     * buildArea.
     */
    public double markerLatitude = 0.0, markerLongitude = 0.0;

    /**
     * drawMarkers stores a parsed area id here: the selected id, the first element after sorting
     * with ShopComparator, or pendingIndex. It then passes the value to drawAreaPolygon, which
     * matches it against area names.
     */
    public int selectedAreaIndex = -1;

    @BindView(R.id.imgComingSoon)
    public ImageView imgComingSoon;

    @BindView(R.id.imgCancelSlidingUpPanelLayout)
    public ImageView imgCancelSlidingUpPanelLayout;

    @BindView(R.id.appBarLayoutSearch)
    public AppBarLayout appBarLayoutSearch;

    @BindView(R.id.toolbarSearch)
    public Toolbar toolbarSearch;

    @BindView(R.id.collapsing_toolbarSearch)
    public CollapsingToolbarLayout collapsingToolbarSearch;

    @BindView(R.id.coordinatorLayoutSearch)
    public CoordinatorLayout coordinatorLayoutSearch;

    @BindView(R.id.recycleViewSearchToolBar)
    public RecyclerView recycleViewSearchToolBar;

    @BindView(R.id.llBtnLogout)
    public LinearLayout llBtnLogout;

    /**
     * Marker for the device position, added by drawMarkers. onLocationUpdated moves it without
     * redrawing the map.
     */
    public Marker currentLocationMarker = null;

    /**
     * -1 means unset. Any other value overrides the polygon choice in the non-openMap branch of
     * drawMarkers.
     */
    public int pendingAreaIndex = -1;

    public ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Reset to -1 in onCreateView and clearSearch.
     */
    public int selectedCategoryIndex = -1;

    /**
     * Set to true once a search response has been applied to searchResults.
     */
    public boolean searchResultsLoaded = false;

    /**
     * Binds views and wires listeners before reading any state. It then resolves the area id: the
     * stored preference first, then a pending change from AppUtils, which wins. It highlights the
     * current language and fills the profile header. Data loading starts only through
     * updateLocation, and only when a network is available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // If a root view survives from an earlier creation, it is detached from its old parent
        // before a new root is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        rootView = inflater.inflate(R.layout.fragment_shop, null);

        // Every @BindView field is null until this call, so it must come before any view access
        // below. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(FragmentShop.this, rootView);

        if (isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.setLightStatusBar(getActivity(), true);
        }

        // onMapReady runs later, so googleMap can still be null when loadMarkets finishes.
        // drawMarkers checks for that.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapShop);

        mapFragment.getMapAsync(this);

        viewTracked = Boolean.FALSE;

        // Clears the global refresh flag. clearSearch clears it too.
        AppUtils.shouldRefreshMarkets = Boolean.FALSE;

        selectedCategoryIndex = -1;

        AppUtils.setVisibilityByLanguage(getContext(), cardSelectAccessibilityStatement);

        // - INITIALIZE - //
        areaList = new ArrayList<>();
        allAreas = new ArrayList<>();
        searchResults = new ArrayList<>();
        categories = new ArrayList<>();
        selectedIds = new ArrayList<>();
        // - ADAPTER - //
        searchAdapter = new MarketGridAdapter(getActivity(), searchResults);

        // Search results use a two-column grid, and the same layout manager is handed to
        // ShopScrollListener.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recycleViewSearch.setItemAnimator(new DefaultItemAnimator());
        recycleViewSearch.setLayoutManager(layoutManager);
        recycleViewSearch.setAdapter(searchAdapter);

        pageSize = 10;

        recycleViewSearch.addOnScrollListener(new ShopScrollListener(this, layoutManager));
        pager.setOnPageChangeListener(new PageChangeListener(this));

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);


        appBarLayout.addOnOffsetChangedListener(new ShopAppBarOffsetListener(this));

        collapsingToolbarSearch.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarSearch.setExpandedTitleTextAppearance(R.style.expandedappbar);

        appBarLayoutSearch.addOnOffsetChangedListener(new ShopAppBarListener(this));

        slidingUpPanelLayout.addPanelSlideListener(new ShopPanelListener(this));

        selectedAreaId = "-1";

        // The stored area id replaces the "-1" default.
        selectedAreaId = AppPreferences.getString2(getActivity(), AppPreferences.selectedAreaIdForViewKey);

        // A pending area change from AppUtils is consumed once. When its id is not "-1", the id is
        // written to three preference keys with an empty area name. The flag and id are reset
        // either way, so the next creation does not apply it again.
        if (AppUtils.hasPendingAreaChange) {
            if (!AppUtils.pendingAreaId.equalsIgnoreCase("-1")) {
                selectedAreaId = AppUtils.pendingAreaId;
                AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, selectedAreaId);
                AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, "");
                AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdForViewKey, selectedAreaId);
            }
            AppUtils.hasPendingAreaChange = false;
            AppUtils.pendingAreaId = "-1";
        }

        if (!selectedAreaId.equalsIgnoreCase("-1")) {
            hasSelectedArea = true;
        } else {
            hasSelectedArea = false;
        }

        swipeRefreshMarket.setRefreshing(false);

        swipeRefreshMarket.setOnRefreshListener(new ShopSwipeRefreshListener(this));

        edtSearch.addTextChangedListener(new ShopSearchTextWatcher(this));

        // The Intercom listener updates the chat badge as counts change. onResume also reads the
        // current count directly.
        Intercom.client().addUnreadConversationCountListener(new ChatUnreadCountListener(this));

        // language selection
        txtVersionNo.setText(getString(R.string.haat_version_no) + " 15.0");

        // The first test reads AppUtils.getSelectedLanguage, and the others read
        // selectedLanguageKey directly. Hebrew matches either of two resource strings, and any
        // value not matched falls through to the English highlight.
        if ((AppUtils.getSelectedLanguage(getActivity())).equalsIgnoreCase(getString(R.string.language_french))) {

            txtSelectedLanguage.setText(getString(R.string.language_french_label));

            cardViewFr.setCardBackgroundColor(getResources().getColor(R.color.slide_menu_selected_bg));

            txtLangFr.setTextColor(getResources().getColor(R.color.colorPrimary));

            txtImgLangFr.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else if ((AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getString(R.string.language_arebic))) {

            txtSelectedLanguage.setText(getString(R.string.language_arebic_label));

            cardViewAr.setCardBackgroundColor(getResources().getColor(R.color.slide_menu_selected_bg));

            txtLangAr.setTextColor(getResources().getColor(R.color.colorPrimary));

            imgLangAr.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(),
                    R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        } else if ((AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getString(R.string.language_hebrew)) ||
                (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getString(R.string.language_hebrew_he))) {

            txtSelectedLanguage.setText(getString(R.string.language_hebrew_label));

            cardViewHe.setCardBackgroundColor(getResources().getColor(R.color.slide_menu_selected_bg));

            txtLangHe.setTextColor(getResources().getColor(R.color.colorPrimary));

            imgLangHe.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(),
                    R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        } else {

            txtSelectedLanguage.setText(getString(R.string.language_english_label));

            cardViewEn.setCardBackgroundColor(getResources().getColor(R.color.slide_menu_selected_bg));

            txtLangEn.setTextColor(getResources().getColor(R.color.colorPrimary));

            imgLangEn.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(),
                    R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // The greeting stays as the guest text unless the user is logged in and the stored user
        // name is non-null, non-empty and not the literal text "null".
        String name = getString(R.string.WelcomeGuest);

        if (AppPreferences.getBoolean2(getActivity(), AppPreferences.isLoginKey)) {
            llBtnLogout.setVisibility(View.VISIBLE);

            if (AppPreferences.getString2(getActivity(), AppPreferences.loginUserNameKey) != null &&  !AppPreferences.getString2(getActivity(), AppPreferences.loginUserNameKey).equalsIgnoreCase("") &&  !AppPreferences.getString2(getActivity(), AppPreferences.loginUserNameKey).equalsIgnoreCase("null")) {
                name = AppPreferences.getString2(getActivity(), AppPreferences.loginUserNameKey);
            }
            // The profile image is loaded from the image base URL plus the stored path,
            // circle-cropped and requested at 612 by 816 pixels. With no stored path the image
            // view is hidden.
            if (AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey) != null && !AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey).equalsIgnoreCase("")) {

                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(getActivity())
                        .load(AppUtils.imageBaseUrl + AppPreferences.getString2(getActivity(), AppPreferences.loginProfileKey))
                        .apply(RequestOptions.circleCropTransform())
                        .override(612, 816))
                        .into(imgProfile);

                imgProfile.setVisibility(View.VISIBLE);
            } else {
                imgProfile.setVisibility(View.GONE);
            }
        } else {
            // The logout row is shown only to logged-in users.
            llBtnLogout.setVisibility(View.GONE);
        }

        txtProfileName.setText(name);

        // Without a network only the no-network dialog appears and no data is requested.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            updateLocation(false);
        } else {
            AppUtils.showNoNetworkDialog(getActivity());
        }
        return rootView;
    }

    /**
     * Tears down in this order: clears the map callback and drops mapFragment, cancels the area
     * request if it has started, then stops the banner timer, unregisters the receivers and tells
     * the location listener to stop.
     */
    @Override
    public void onDestroy() {
        if (isAdded() && mapFragment != null) {
            try {
                mapFragment.getMapAsync(null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            mapFragment = null;
        }

        if (isAdded() && areaCall != null && areaCall.isExecuted())
            areaCall.cancel();

        super.onDestroy();

        cancelRefreshTimer();

        unregisterReceivers();

        if (locationListener != null)
            locationListener.onLocationStopped();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Async callbacks check isAdded before they touch
        // views.
        unbinder.unbind();
    }

    /**
     * Keeps the map and installs MarkerInfoAdapter as the info-window source, so tapping an area
     * marker shows its name and outline. It also sets the click handler and the raw style
     * resource.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        if (!isAdded())
            return;
        googleMap = map;
        googleMap.setInfoWindowAdapter(new MarkerInfoAdapter());
        googleMap.setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));

        if (isAdded()) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json_new));
        }
    }

    /**
     * Pairs with onResume: the timer and receivers started there are stopped here.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelRefreshTimer();
        unregisterReceivers();
    }

    /**
     * Refreshes the unread badge and restarts the banner timer, which does nothing unless there
     * are several banners. It registers fresh receivers for the close-search and scroll-to-top
     * broadcasts.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isAdded())
            return;

        updateUnreadCount(Intercom.client().getUnreadConversationCount());

        startRefreshTimer();


        // Reciever for close
        IntentFilter closeFilder = new IntentFilter("android.intent.action.CloseSearchViewsHome");
        // On a close broadcast it closes the drawer if shown, and clears the search only when the
        // results panel is visible.
        searchCloseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isAdded())
                    return;
                if (drawerLayout != null && drawerLayout.isShown())
                    drawerLayout.closeDrawers();
                if (llViewRecycleViewSearch.getVisibility() == View.VISIBLE) {
                    clearSearch();
                }
            }
        };
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(searchCloseReceiver, closeFilder);

        // Reciever for scroll to top
        IntentFilter scrollTopFilder = new IntentFilter("android.intent.action.ScrollTopHome");
        // Scrolls the market list to the first item and expands the app bar with animation.
        scrollTopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isAdded())
                    return;
                recycleViewMarket.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        };
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollTopReceiver, scrollTopFilder);

    }

    /**
     * Runs the same teardown as onDestroy. Because mapFragment is set to null here, the next
     * onCreateView looks it up again.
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

        if (isAdded() && areaCall != null && areaCall.isExecuted())
            areaCall.cancel();
        super.onStop();

        cancelRefreshTimer();

        unregisterReceivers();

        if (locationListener != null)
            locationListener.onLocationStopped();
    }

    /**
     * One handler for every listed click target, chosen by view id. Branches that need the
     * activity return early when the fragment is detached.
     */
    @OnClick({R.id.img_menu, R.id.rlBtnProfile, R.id.txtProfileName,
            R.id.llBtnSliderArea, R.id.imgBtnBackLanguageSelectionSlider,
            R.id.llBtnSelectLanguage, R.id.imgBtnBackAreasSlider,
            R.id.imgBtnCurrentLocation, R.id.llBtnLogout,
            R.id.imgBtnCloseSliderMenu, R.id.llBtnShareHaat,
            R.id.llBtnContactHaat, R.id.llBtnFavourite,
            R.id.ll_name_tool_bar, R.id.cardViewAr, R.id.cardViewFr,
            R.id.cardViewEn, R.id.cardViewHe, R.id.llViewAreaOpeningHours,
            R.id.ll_bg_btn_search, R.id.img_btn_call,
            R.id.img_menu_search, R.id.imgBtnCancelSearch,
            R.id.imgCancelSlidingUpPanelLayout, R.id.llViewSwipeMore, R.id.img_menu_map, R.id.cardSelectAccessibilityStatement})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the help page for the current language only when AppUtils returns a non-empty
            // URL.
            case R.id.cardSelectAccessibilityStatement: {
                String url = AppUtils.getHelpUrlWithLanguage(getContext());
                if (!url.isEmpty()) {
                    String title = getResources().getString(R.string.accessibility_statement);
                    AppUtils.openWebPage(getContext(), url, title);
                }
                break;
            }
            case R.id.imgCancelSlidingUpPanelLayout:
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;

            // The call options layout belongs to DashboardActivity and is shown only when that
            // static field is set.
            case R.id.img_btn_call:
                if (DashboardActivity.callOptionsLayout != null) {
                    DashboardActivity.callOptionsLayout.setVisibility(View.VISIBLE);
                }
                break;
            // All three menu icons open the same left drawer.
            case R.id.img_menu:
            case R.id.img_menu_search:
            case R.id.img_menu_map:
                drawerLayout.openDrawer(leftDrawer);
                break;
            // Each language card passes its language string to AppUtils.changeLanguage with the
            // same fixed remaining arguments.
            case R.id.cardViewHe:
                if (!isAdded())
                    return;

                AppUtils.changeLanguage(getActivity(), true, getActivity().getString(R.string.language_hebrew), false, null, null, true);

                break;
            case R.id.cardViewEn:
                if (!isAdded())
                    return;

                AppUtils.changeLanguage(getActivity(), true, getActivity().getString(R.string.language_english), false, null, null, true);

                break;
            case R.id.cardViewFr:
                if (!isAdded())
                    return;

                AppUtils.changeLanguage(getActivity(), true, getActivity().getString(R.string.language_french), false, null, null, true);

                break;
            case R.id.cardViewAr:
                if (!isAdded())
                    return;

                AppUtils.changeLanguage(getActivity(), true, getActivity().getString(R.string.language_arebic), false, null, null, true);

                break;
            // Opens a cancellable dialog listing areaList. It shows a toast instead when the list
            // is empty, which happens before any response has filled it, or when offline parsing
            // failed before the current-location entry was added.
            case R.id.ll_name_tool_bar:
                if (areaList != null && areaList.size() > 0) {
                    try {
                        final Dialog dialog = new Dialog(getActivity(), R.style.AppCompatAlertDialogStyleBig);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View layout = inflater.inflate(R.layout.dlg_list_area, null);
                        ImageView cancel = layout.findViewById(R.id.img_btn_cancel);

                        RecyclerView recyclerView = layout.findViewById(R.id.recycleViewAreas);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        recyclerView.setNestedScrollingEnabled(false);

                        AreaAdapter areaAdapter = new AreaAdapter(getActivity(), areaList, null, dialog, false);
                        recyclerView.setAdapter(areaAdapter);

                        cancel.setOnClickListener(new DialogDismissListener(this, dialog));

                        dialog.setContentView(layout);
                        if (!getActivity().isFinishing())
                            dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.fixed_area_not_avilable));
                }
                break;
            // Closes the drawer and, when working hours exist, posts ShopRefreshOnUiRunnable after
            // 100 ms.
            case R.id.llViewAreaOpeningHours: {
                if (!isAdded())
                    return;


                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }
                if (openingHours != null && openingHours.size() > 0) {
                    Handler handler = new Handler();

                    handler.postDelayed(new ShopRefreshOnUiRunnable(this), 100);
                }
                break;
            }
            // Builds one TagsItem per loaded category, with a localized name and the tag's server
            // image URL in the first two image slots. The list is converted to recent-search
            // categories and serialized to a JSON string in the bundle, and the global search
            // screen is opened with the FROM_MARKET navigation type.
            case R.id.ll_bg_btn_search:
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    ArrayList<TagsItem> tags = new ArrayList<>();
                    for (MarketTag tag : categoryList) {
                        TagsItem tagsItem = new TagsItem();
                        tagsItem.setId(tag.getId());
                        tagsItem.setName(AppUtils.localizeName(requireActivity(), tag.getName()));

                        OldMarketImageUrls images = new OldMarketImageUrls(tag.getServerImageUrl(),
                                tag.getServerImageUrl(),
                                "",
                                true);
                        tagsItem.setImages(images);
                        tags.add(tagsItem);
                    }

                    Bundle bundle = new Bundle();
                    List<RecentSearchCategory> recentSearchCategories = AppUtils.convertToRecentSearchCategories(tags);
                    bundle.putSerializable("recentSearchCategories", new Gson().toJson(recentSearchCategories));
                    bundle.putSerializable("navigationTypeTag", GlobalSearchNavigationType.FROM_MARKET);
                    AppUtils.openActivityWithBundle(getActivity(), GlobalSearchActivity.class, bundle);

                }
                break;
            // The profile is opened by the host through a local broadcast. This fragment only
            // closes its drawer first.
            case R.id.rlBtnProfile:
            case R.id.txtProfileName: {
                if (!isAdded())
                    return;
                if (drawerLayout.isShown())
                    drawerLayout.closeDrawers();

                Intent intent = new Intent("android.intent.action.ClickProfileFromHomeSlideMenu");
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                break;
            }

            // Language selection needs a network. Without one, only the no-network dialog appears.
            case R.id.llBtnSelectLanguage:

                if (!isAdded())
                    return;

                if (AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.toggleLanguageSelection(getActivity(), false, null, progressBarLanguage, true, llViewLanguageSelectionSlider, llViewMainSlider, cardViewEn, cardViewAr, cardViewHe, llBtnSelectLanguage);
                } else {
                    AppUtils.showNoNetworkDialog(getActivity());
                }
                break;
            // Slides the language panel out to the right and the main menu in from the left.
            case R.id.imgBtnBackLanguageSelectionSlider:

                if (!isAdded())
                    return;

                llViewLanguageSelectionSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out));

                llViewLanguageSelectionSlider.setVisibility(View.GONE);

                llViewMainSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slid_left_in));

                llViewMainSlider.setVisibility(View.VISIBLE);

                break;

            // Same slide-back as the language panel, for the areas panel.
            case R.id.imgBtnBackAreasSlider:

                if (!isAdded())
                    return;

                llViewAreasSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out));

                llViewAreasSlider.setVisibility(View.GONE);

                llViewMainSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slid_left_in));

                llViewMainSlider.setVisibility(View.VISIBLE);

                break;

            // Fills the drawer's area list from areaList, then slides the main menu out and the
            // areas panel in. An empty list shows a toast instead.
            case R.id.llBtnSliderArea:
                if (!isAdded())
                    return;

                if (areaList != null && areaList.size() > 0) {
                    recycleViewAreasSlider.setLayoutManager(new GridLayoutManager(getActivity(), 1));

                    recycleViewAreasSlider.setNestedScrollingEnabled(false);

                    AreaAdapter areaAdapter = new AreaAdapter(getActivity(), areaList, null, null, false);
                    recycleViewAreasSlider.setAdapter(areaAdapter);
                    llViewMainSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slid_left_out));

                    llViewMainSlider.setVisibility(View.GONE);

                    llViewAreasSlider.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in));
                    llViewAreasSlider.setVisibility(View.VISIBLE);
                } else {
                    AppUtils.showToast(getActivity(), getString(R.string.fixed_area_not_avilable));
                }

                break;

            case R.id.imgBtnCancelSearch:

                clearSearch();

                break;
            case R.id.imgBtnCloseSliderMenu:

                if (drawerLayout.isShown())
                    drawerLayout.closeDrawers();

                break;
            // With no selected area and location unusable, when entry 0 is the current-location
            // entry ("-1"), it stores that entry as the selected area, broadcasts CurrentLocation
            // with isFromMarket, and leaves the switch without moving the camera. Otherwise the
            // camera moves to zoom 10 at the last location fix, or, when an area is selected, to
            // the first area whose open flag is set.
            case R.id.imgBtnCurrentLocation:

                if (!isAdded())
                    return;

                if (!hasSelectedArea && (!AppUtils.isLocationPermissionGranted(getActivity()) || !isGpsEnabled(getActivity()))) {

                    if (areaList != null && areaList.size() > 0 && areaList.get(0).name.equalsIgnoreCase("-1")) {

                        AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areaList.get(0).name);
                        AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areaList.get(0).phone);

                        AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdForViewKey, areaList.get(0).name);

                        Intent intent = new Intent("android.intent.action.CurrentLocation");
                        intent.putExtra("isFromMarket", true);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        break;
                    }
                }

                if (isAdded() && googleMap != null) {

                    if (markerLatitude != 0.0 && markerLongitude != 0.0) {
                        LatLng coordinate = new LatLng(markerLatitude, markerLongitude);
                        try {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 10));
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    } else if (hasSelectedArea) {

                        LatLng latLng = null;

                        // buildArea sets open only on the area whose id equals selectedAreaId, so
                        // with an area selected this finds that area. Its website and imageUrl
                        // hold its latitude and longitude as strings.
                        for (StoreLocation area : areaList) {
                            if (area.open) {
                                if (area.website != null && area.imageUrl != null) {
                                    latLng = new LatLng(Double.parseDouble(area.website), Double.parseDouble(area.imageUrl));
                                    break;
                                }
                            }
                        }

                        if (latLng != null) {
                            try {
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                break;

            case R.id.llViewSwipeMore:
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;

            // Shows a confirmation dialog that cannot be cancelled by back or outside taps. The
            // yes action goes to DialogDismissClickListener and the close icon only dismisses.
            case R.id.llBtnLogout: {
                if (!isAdded())
                    return;

                if (drawerLayout.isShown())
                    drawerLayout.closeDrawers();

                Activity activity = getActivity();

                try {
                    Dialog dialog = new Dialog(activity, R.style.AppCompatAlertDialogStyle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    View layout = inflater.inflate(R.layout.dlg_delete, null);

                    TextView tv_ok = layout.findViewById(R.id.txt_yes);

                    TextView tv_message = layout.findViewById(R.id.tvMessage);

                    tv_message.setText(getString(R.string.are_you_sure_want_to_logout));

                    tv_ok.setOnClickListener(new DialogDismissClickListener(dialog, activity));

                    ImageView imgCancel = layout.findViewById(R.id.img_btn_cancel);

                    imgCancel.setOnClickListener(new ShopDialogDismissListener2(dialog));

                    dialog.setContentView(layout);

                    if (!activity.isFinishing())
                        dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            // Logged-in users get the Intercom messenger. Others get the contact options from
            // AppUtils.
            case R.id.llBtnContactHaat:

                if (!isAdded())
                    return;

                if (drawerLayout.isShown())
                    drawerLayout.closeDrawers();

                if (AppPreferences.getBoolean2(getActivity(), AppPreferences.isLoginKey)) {
                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.openContactOptions(getActivity(), false, false, null, false);

                }

                break;
            // Favourites open only for logged-in users. Others see the contact options instead.
            case R.id.llBtnFavourite:

                if (!isAdded() || getActivity() == null)
                    return;

                if (drawerLayout.isShown()) {
                    drawerLayout.closeDrawers();
                }

                if (AppPreferences.getBoolean2(getActivity(), AppPreferences.isLoginKey)) {
                    AppUtils.openActivity(getActivity(), ViewFavRestaurantActivity.class);
                } else {
                    AppUtils.openContactOptions(getActivity(), false, false, null, false);
                }

                break;
            // Shares a plain-text message with the app name as subject through a chooser. Any
            // exception is swallowed.
            case R.id.llBtnShareHaat:

                if (!isAdded())
                    return;

                if (drawerLayout.isShown())
                    drawerLayout.closeDrawers();

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareBodyText = getString(R.string.share_text) + "\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareBodyText + "http://share.example/app");
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Each receiver is unregistered only while the fragment is added and the reference is
     * non-null. Exceptions from the broadcast manager are printed.
     */
    public final void unregisterReceivers() {
        try {
            if (isAdded() && searchCloseReceiver != null)
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(searchCloseReceiver);
            if (isAdded() && scrollTopReceiver != null)
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollTopReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without several banners it only cancels. Otherwise it cancels any running timer first, so
     * two timers never post together, then schedules a new one. Example: an interval of 5 gives a
     * first tick at once and then one every 5000 ms. The task runs on the timer thread, so it only
     * posts to handler instead of touching views.
     */
    public final void startRefreshTimer() {

        if (!hasMultiplePages) {
            cancelRefreshTimer();
            return;
        }

        try {

            cancelRefreshTimer();

            refreshTimer = new Timer();

            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isAdded())
                        return;
                    if (handler != null)
                        handler.post(refreshRunnable);
                }
            }, 0, refreshIntervalSec * 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by the offline path. It appends converted server areas to areaList and records the
     * first area's id, name and country id, saving the id and name to preferences when no area is
     * selected. It then inserts the current-location entry at index 0 and copies everything into
     * allAreas. Example: areas 5 and 7 give areaList of "-1", "5", "7" and areaID "5". The caller
     * must have reset areaList and allAreas beforehand, since nothing is cleared here.
     */
    public final void populateAreas(AreaListResponse data) {
        if (data.getAllAreas() != null) {
            for (int i = 0; i < data.getAllAreas().size(); i++) {
                app.model.market.StoreLocation areaItem = data.getAllAreas().get(i);
                areaList.add(buildArea(null, null, areaItem, true));
            }
        }

        if (!areaList.isEmpty()) {
            areaID = areaList.get(0).name;
            areaName = areaList.get(0).phone;
            selectedAreaSlug = areaList.get(0).address;

            if (!hasSelectedArea) {
                AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areaList.get(0).name);
                AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areaList.get(0).phone);
            }
        }

        // Entry for the user's current location
        StoreLocation locationItem = new StoreLocation();
        // The "-1" name marks this entry as the current location: drawMarkers skips it and the
        // current-location click tests for it. Its "0.0" coordinates keep Double.parseDouble
        // working on it.
        locationItem.name = "-1";
        locationItem.phone = getString(R.string.current_location);
        getString(R.string.current_location);
        getString(R.string.current_location);
        getString(R.string.current_location);
        locationItem.website = "0.0";
        locationItem.imageUrl = "0.0";

        // The current-location entry shows as selected only when no area is chosen.
        if (!hasSelectedArea) {
            locationItem.open = Boolean.TRUE;
        }

        areaList.add(0, locationItem);

        allAreas.addAll(areaList);
    }

    /**
     * Picks one of three endpoints: the offline list, the area page for selectedAreaId, or the
     * main page for the device coordinates. It records in preferences whether the current location
     * was used, and then parses the response into areas, banners, categories and hours on the main
     * thread.
     */
    public final void loadMarkets(final boolean isOffline) {
        if (!isAdded())
            return;

        getActivity();

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        String url;

        if (isOffline) {
            url = AppUtils.baseUrl + "api/main-page/location-offline?onlyCitiesInCountry=true";

            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);

        } else if (hasSelectedArea) {
            url = AppUtils.baseUrl + "api/markets/area/" + selectedAreaId + "?onlyCitiesInCountry=true";
            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, false);

        } else {

            // Example: latitude 31.5 and longitude 34.8 give
            // main-page?latitude=31.5&longitude=34.8&onlyCitiesInCountry=true. The same
            // coordinates are saved as strings for later use.
            url = AppUtils.baseUrl + "api/markets/main-page?latitude=" + latitude + "&longitude=" + longitude + "&onlyCitiesInCountry=" + true;

            AppPreferences.putBoolean2(getActivity(), AppPreferences.isSelectCurrentLocationKey, true);

            AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLatKey, String.valueOf(latitude));
            AppPreferences.putString2(getActivity(), AppPreferences.selectCurrentLocationLngKey, String.valueOf(longitude));
        }

        // A call without a token is built first and replaced by the token-carrying variant for
        // logged-in users. Only the last one is enqueued.
        areaCall = apiService.getTerms(url, AppUtils.getSelectedLanguage(getActivity()));

        if (AppPreferences.getBoolean2(getActivity(), AppPreferences.isLoginKey)) {
            areaCall = apiService.getAccountInfo(url, AppPreferences.getString2(getActivity(), AppPreferences.loginUserTokenKey), AppUtils.getSelectedLanguage(getActivity()));
        }

        areaCall.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                if (!isAdded())
                    return;

                // The shimmer placeholder is hidden on both failure and response, before anything
                // else.
                rlViewShimmer.setVisibility(View.GONE);

                showErrorDialog(FragmentShop.this, getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong));

            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (!isAdded())
                    return;

                rlViewShimmer.setVisibility(View.GONE);

                // Anything but a 200 with a body ends in the retry dialog at the bottom of this
                // method.
                if (response.code() == 200 && response.isSuccessful()) {

                    if (response.body() != null) {

                        // The parsed body is turned back into a JSON string so Gson can map it
                        // onto the model classes.
                        String jsonString = response.body().toString();

                        // Fresh lists replace the old ones. Adapters built earlier keep references
                        // to the old lists.
                        areaList = new ArrayList<>();
                        allAreas = new ArrayList<>();

                        // Reset so that a previous response's banner count cannot start the timer.
                        hasMultiplePages = Boolean.FALSE;

                        ArrayList<ItemList> allDatas = new ArrayList<>();

                        List<MarketTag> groupListData = null;

                        MarketInfo mainPage;

                        // Offline responses carry areas and settings only. Any parsing exception
                        // is reported as non-fatal, and mainPage and groupListData stay null, so
                        // the map or coming-soon branch below is taken.
                        if (isOffline) {

                            try {

                                Gson marketGson = new Gson();

                                MarketResponse marketResponse = marketGson.fromJson(jsonString, MarketResponse.class);

                                populateAreas(marketResponse.getAreas());

                                if (marketResponse.getSettings() != null && marketResponse.getSettings().getAppSettings() != null) {
                                    Boolean showAccessibility = marketResponse.getSettings().getAppSettings().getShowAccessibilityStatement();
                                    AppUtils.setFlagPreference(getContext(), showAccessibility);
                                    AppUtils.setVisibilityByLanguage(getContext(), cardSelectAccessibilityStatement);
                                } else {
                                    AppUtils.logCrashlyticsLog(FragmentShop.class.getSimpleName(), "Settings or AppSettings is null in AreaResponse");
                                }

                            } catch (Exception e) {
                                AppUtils.reportNonFatalOwner(FragmentShop.this, e);
                            }

                            mainPage = null;

                        } else {

                            // The online path stores the closest area's coordinates in AppUtils
                            // globals and applies the accessibility flag. The area list is built
                            // in the same way populateAreas builds it.
                            mainPage = new Gson().fromJson(jsonString, MarketInfo.class);

                            groupListData = mainPage.getMainPageData().getMarketTags();

                            if (mainPage.getClosestArea() != null) {
                                AppUtils.closestLatitude = mainPage.getClosestArea().getLatitude();
                                AppUtils.closestLongitude = mainPage.getClosestArea().getLongitude();
                            }

                            Boolean showAccessibility = mainPage.getSettings().getAppSettings().getShowAccessibilityStatement();
                            AppUtils.setFlagPreference(getContext(), showAccessibility);
                            AppUtils.setVisibilityByLanguage(getContext(), cardSelectAccessibilityStatement);

                            AreaList data1 = mainPage.getAreas();

                            if (data1.getAllAreas() != null) {
                                for (int m = 0; m < data1.getAllAreas().size(); m++) {

                                    app.model.market.StoreLocation areaItem = data1.getAllAreas().get(m);

                                    areaList.add(buildArea(null, null, areaItem, true));
                                }
                            }

                            if (!areaList.isEmpty()) {
                                areaID = areaList.get(0).name;
                                areaName = areaList.get(0).phone;
                                selectedAreaSlug = areaList.get(0).address;

                                if (!hasSelectedArea) {
                                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaIdKey, areaList.get(0).name);
                                    AppPreferences.putString2(getActivity(), AppPreferences.selectedAreaNameKey, areaList.get(0).phone);
                                }
                            }

                            // Entry for the user's current location
                            StoreLocation locationItem = new StoreLocation();
                            locationItem.name = "-1";
                            locationItem.phone = getString(R.string.current_location);
                            getString(R.string.current_location);
                            getString(R.string.current_location);
                            getString(R.string.current_location);
                            locationItem.website = "0.0";
                            locationItem.imageUrl = "0.0";

                            if (!hasSelectedArea) {
                                locationItem.open = Boolean.TRUE;
                            }

                            areaList.add(0, locationItem);

                            allAreas.addAll(areaList);
                        }

                        // Puts the toolbar title in its selected state, which a TextView needs
                        // before it can marquee.
                        tvNameToolBar.setSelected(true);

                        String eventAreaId = "", eventAreaName = "";
                        // With no selected area, the title shows entry 0 (the current-location
                        // label) and the event uses entry 1, the first server area. With a
                        // selected area, the loop picks the entry whose name matches
                        // selectedAreaId. If several match, the last one wins, and if none match,
                        // the texts and event fields stay as they were.
                        if (!hasSelectedArea && areaList.size() > 0) {
                            txtSliderArea.setText(getString(R.string.current_location));

                            tvNameToolBar.setText(getString(R.string.current_location));

                            if (areaList.size() > 0) {
                                txtSliderArea.setText(areaList.get(0).phone);
                                tvNameToolBar.setText(areaList.get(0).phone);

                                if (areaList.size() > 1) {
                                    eventAreaId = areaList.get(1).name;
                                    eventAreaName = areaList.get(1).phone;
                                }
                            }
                        } else {
                            if (areaList.size() > 0) {
                                for (int a = 0; a < areaList.size(); a++) {
                                    if (areaList.get(a).name.equalsIgnoreCase(selectedAreaId)) {
                                        txtSliderArea.setText(areaList.get(a).phone);
                                        tvNameToolBar.setText(areaList.get(a).phone);
                                        eventAreaId = areaList.get(a).name;
                                        eventAreaName = areaList.get(a).phone;
                                    }
                                }
                            }
                        }

                        if (!viewTracked) {
                            viewTracked = Boolean.TRUE;
                            EventLogger.logEvent(getContext(), "VIEW_SCREEN_MARKET", eventAreaId, eventAreaName, null, null, null, Boolean.TRUE);
                        }

                        // No market tags means no markets to show. A selected area gets the
                        // coming-soon view with one of two images picked at random. Without one,
                        // the map and area list are shown so the user can choose.
                        if (isOffline || groupListData == null || groupListData.size() == 0) {

                            if (hasSelectedArea) {

                                llShowMap.setVisibility(View.GONE);

                                llShowComingSoon.setVisibility(View.VISIBLE);

                                Random rand = new Random();

                                if (rand.nextBoolean())
                                    imgComingSoon.setImageResource(R.drawable.icon_coming_soon_first);
                                else
                                    imgComingSoon.setImageResource(R.drawable.icon_coming_soon_second);


                            } else {

                                llShowMap.setVisibility(View.VISIBLE);

                                llShowComingSoon.setVisibility(View.GONE);

                                txtWithMapTitle.setText(getString(R.string.choose_serving_area));

                                // When location permission or GPS is missing, drawMarkers is told
                                // to open the map on the first server area. Otherwise it centres
                                // on the device marker and outlines an area.
                                if (!AppUtils.isLocationPermissionGranted(getActivity()) || !isGpsEnabled(getActivity())) {
                                    drawMarkers(allAreas, pendingAreaIndex, true);
                                } else {
                                    drawMarkers(allAreas, pendingAreaIndex, false);
                                }

                                recycleViewAreasMap.setLayoutManager(new GridLayoutManager(getActivity(), 1));

                                recycleViewAreasMap.setNestedScrollingEnabled(false);

                                AreaAdapter areaAdapter = new AreaAdapter(getActivity(), areaList, null, null, false);
                                recycleViewAreasMap.setAdapter(areaAdapter);
                            }

                        } else {

                            // The area saved here is the first server area (areaID), not
                            // necessarily selectedAreaId.
                            if (isAdded()) {

                                AppUtils.saveSelectedArea(getActivity(), areaID, selectedAreaSlug);

                                AppUtils.registerAnonymousUser(requireContext(), areaID);
                            }

                            allProducts = new ArrayList<>();
                            categories = new ArrayList<>();
                            categoryList.clear();

                            if (!groupListData.isEmpty()) {
                                categoryList.addAll(groupListData);
                            }

                            // Each market is stamped with the id of the tag it came from before
                            // being added to allProducts.
                            for (MarketTag market : groupListData) {
                                categories.add(market);

                                for (MarketItem marketsData : market.getMarketsByTag()) {

                                    marketsData.sortIndex = market.getId();

                                    allProducts.add(marketsData);
                                }
                            }

                            // Hours are read only when app settings exist. Otherwise the previous
                            // openingHours and specialHours stay as they were.
                            AppSettings appSettings = mainPage.getSettings().getAppSettings();

                            if (appSettings != null) {
                                // Working hours

                                openingHours = new ArrayList<>();
                                specialHours = new ArrayList<>();

                                if (appSettings.getAppWorkingHours() != null) {

                                    for (AppWorkingHour hours : appSettings.getAppWorkingHours()) {

                                        // Each hour goes through a round trip: to text, through
                                        // AppUtils.normalizeTime, then back to an int stored on
                                        // the same object.
                                        String from = AppUtils.normalizeTime(String.valueOf(hours.getFromHour()));
                                        String to = AppUtils.normalizeTime(String.valueOf(hours.getToHour()));

                                        hours.setFromHour(Integer.parseInt(from));
                                        hours.setToHour(Integer.parseInt(to));

                                        openingHours.add(hours);
                                    }

                                }

                                if (appSettings.getPickupHours() != null) {

                                    for (PickupHour hours : appSettings.getPickupHours()) {
                                        String from = AppUtils.normalizeTime(String.valueOf(hours.getFromHour()));
                                        String to = AppUtils.normalizeTime(String.valueOf(hours.getToHour()));

                                        hours.setFromHour(Integer.parseInt(from));
                                        hours.setToHour(Integer.parseInt(to));

                                        specialHours.add(hours);
                                    }

                                }

                                getActivity();

                                String todayWorkingTime = "";

                                List<AppWorkingHour> dailyWorkingHour = openingHours;

                                try {

                                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                    // Saturday, so on a Tuesday only entries with dayOfWeek 3
                                    // match. If several match, the last one sets the text.
                                    int dayToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

                                    if (dailyWorkingHour != null && dailyWorkingHour.size() != 0) {
                                        for (int h = 0; h < dailyWorkingHour.size(); h++) {
                                            // check day saved on local is equal to day-of-week in current calendar

                                            if (dailyWorkingHour.get(h).getDayOfWeek() == dayToday) {

                                                todayWorkingTime = AppUtils.formatWorkingHours(String.valueOf(dailyWorkingHour.get(h).getFromHour()),
                                                        String.valueOf(dailyWorkingHour.get(h).getToHour()),
                                                        false);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The hours row appears whenever app settings exist. Its text is
                                // today's range, a newline and the label, or just the label when
                                // no entry matches today.
                                llViewAreaOpeningHours.setVisibility(View.VISIBLE);

                                if (!todayWorkingTime.isEmpty()) {
                                    txtAreaOpeningHours.setText(new StringBuilder().append(todayWorkingTime).append("\n").append(getString(R.string.WorkingHours)).toString());
                                } else {
                                    txtAreaOpeningHours.setText(getString(R.string.WorkingHours));
                                }

                            }

                            // The map container is hidden once markets are shown.
                            rlViewMap.setVisibility(View.GONE);

                            if (mainPage.getMainPageData() != null && mainPage.getMainPageData().getMainPageBanners() != null) {

                                BannerSection bannerSection = mainPage.getMainPageData().getMainPageBanners();

                                // A single banner does not count as several pages, so the timer
                                // and the dots stay off.
                                if (bannerSection.getBanners() != null && bannerSection.getBanners().size() > 1) {
                                    hasMultiplePages = Boolean.TRUE;
                                }

                                refreshIntervalSec = bannerSection.getInterval();

                                // The timer starts before handler and refreshRunnable are assigned
                                // below. Ticks that run while handler is null post nothing, and
                                // later ticks post whatever refreshRunnable holds at that moment.
                                startRefreshTimer();

                                DisplayMetrics displayMetrics = new DisplayMetrics();

                                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                // The app bar height is 80 percent of the screen width. Example:
                                // 1080 pixels wide gives 864.
                                float height = displayMetrics.widthPixels * 0.8f;

                                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

                                params.height = (int) height;

                                // The dot indicator follows the pager, and it is visible only with
                                // several banners.
                                tabDots.setupWithViewPager(pager, true);

                                if (hasMultiplePages) {
                                    tabDots.setVisibility(View.VISIBLE);
                                } else {
                                    tabDots.setVisibility(View.GONE);
                                }

                                if (bannerSection.getBanners() != null) {
                                    BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(getActivity(), bannerSection.getBanners());
                                    pager.setAdapter(pagerAdapter);
                                    pager.setCurrentItem(0);
                                    pagerIndex = 0;
                                    handler = new Handler();

                                    refreshRunnable = new AutoScrollRunnable(FragmentShop.this, bannerSection);
                                }
                            }

                            // All tags are wrapped into one ItemList, so the market list shows a
                            // single row built from the whole tag list.
                            if (groupListData.size() > 0) {

                                ItemList item = new ItemList(groupListData);
                                allDatas.add(item);

                                MarketAdapter homeAdapter = new MarketAdapter(getActivity(), allDatas);
                                recycleViewMarket.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recycleViewMarket.setAdapter(homeAdapter);
                            }

                            // The pending dialog is shown at most once: the flag is cleared before
                            // showing it.
                            if (AppUtils.pendingRefresh) {
                                AppUtils.pendingRefresh = false;
                                if (isAdded())
                                    AppUtils.showPendingDialog(requireActivity(), AppUtils.pendingTitle, AppUtils.pendingMessage);
                            }
                        }

                    } else {
                        showErrorDialog(FragmentShop.this, getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong));
                    }
                } else {
                    showErrorDialog(FragmentShop.this, getActivity(), getString(R.string.response_failed), getString(R.string.something_wrong));
                }
            }
        });
    }

    /**
     * Requests one page of 20 products for the URI-encoded query. Example: "milk bread" becomes
     * milk%20bread. A stored area of "-1" is sent as area id 0. The progress row shows only for
     * pages after the first, and a failed request is ignored.
     */
    public final void searchProducts(String query) {
        if (searchPage > 1) {
            llViewSearchProgress.setVisibility(View.VISIBLE);
        }

        requireActivity();

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

        String areaId = !AppPreferences.getString2(requireActivity(), AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")
                ? AppPreferences.getString2(requireActivity(), AppPreferences.selectedAreaIdKey) : "0";

        String url = AppUtils.baseUrl + "api/markets/products/search" + "?substring=" + Uri.encode(query)
                + "&areaId=" + areaId + "&pageNumber=" + searchPage + "&pageSize=20";

        // As in loadMarkets, a call without a token is replaced by the token-carrying one for
        // logged-in users. The field keeps the call that was enqueued.
        productSearchCall = apiService.getPrivacy(url, AppUtils.getSelectedLanguage(requireActivity()));

        if (AppUtils.isLoggedIn(requireActivity())) {
            productSearchCall = apiService.getTracking(url, AppUtils.getUserToken(requireActivity()), AppUtils.getSelectedLanguage(requireActivity()));
        }

        productSearchCall.enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // Late responses are dropped once the fragment is detached or the call was
                // cancelled.
                if (isAdded() && !call.isCanceled()) {

                    if (response.isSuccessful() && response.body() != null && isSearchUsed) {

                        // ShopItemListToken supplies the generic list type Gson needs to build a
                        // List of ProductItem.
                        Type type = new ShopItemListToken(FragmentShop.this).getType();

                        List<ProductItem> products = new Gson().fromJson(response.body(), type);

                        // The page counter advances only on a non-empty page, so an empty page is
                        // asked for again on the next request.
                        if (products != null && products.size() > 0) {
                            searchPage++;

                            for (ProductItem product : products) {
                                MarketItem item = new MarketItem();
                                item.visible = true;
                                item.selection = product;
                                searchResults.add(item);
                            }
                        }

                        if (searchResults.size() != 0 && isSearchUsed) {
                            int size = searchResults.size();

                            // Only new rows are announced. Example: a count of 20 and a size of 40
                            // give notifyItemRangeInserted(20, 20). When the list has not grown,
                            // the whole adapter is refreshed.
                            if (size > searchResultCount) {
                                searchAdapter.notifyItemRangeInserted(searchResultCount, size - searchResultCount);
                            } else {
                                searchAdapter.notifyDataSetChanged();
                            }

                            searchResultCount = searchResults.size();

                            recycleViewSearch.setVisibility(View.VISIBLE);
                            llViewSearchProgress.setVisibility(View.GONE);
                        } else {
                            // With no results at all, the list is hidden and the progress row
                            // stays visible.
                            recycleViewSearch.setVisibility(View.GONE);
                            llViewSearchProgress.setVisibility(View.VISIBLE);
                        }

                        searchResultsLoaded = true;
                        return;
                    }

                    // Reached when the response was not used. The list and the progress row are
                    // hidden only when nothing has been loaded before.
                    if (searchResults.size() == 0) {
                        llViewSearchProgress.setVisibility(View.GONE);
                        recycleViewSearch.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * True only when a LocationManager exists and its GPS provider is enabled. Other providers are
     * not checked.
     */
    public final boolean isGpsEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Hides the results panel, empties the query and the result list, refreshes the adapter, and
     * clears the stored search history and the refresh flag. It does nothing once the fragment is
     * detached.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void clearSearch() {
        if (!isAdded())
            return;
        txtNoDataSearch.setVisibility(View.GONE);

        llViewRecycleViewSearch.setVisibility(View.GONE);

        selectedCategoryIndex = -1;

        edtSearch.getText().clear();

        searchResults.clear();

        if (searchAdapter != null)
            searchAdapter.notifyDataSetChanged();

        AppUtils.clearSearchHistory(getActivity());

        AppUtils.shouldRefreshMarkets = Boolean.FALSE;
    }

    /**
     * Optionally scrolls the list to the top and expands the app bar, then takes one of three
     * routes. With no area and location available, it starts a location request, and markets load
     * when a fix changes. With no area and no location, it loads the offline endpoint. With an
     * area, it loads that area's page.
     */
    public final void updateLocation(boolean scrollTOTop) {

        if (!isAdded())
            return;

        if (scrollTOTop) {
            if (recycleViewMarket != null)
                recycleViewMarket.smoothScrollToPosition(0);
            if (appBarLayout != null)
                appBarLayout.setExpanded(true, true);
        }

        if (!hasSelectedArea && AppUtils.isLocationPermissionGranted(getActivity()) && isGpsEnabled(getActivity())) {

            locationListener = new LocationProvider.LocationListener() {

                @Override
                public void onLocationFailed() {
                }

                @Override
                public void onLocationStarted() {
                }

                // Only moves the existing current-location marker. Markets are not reloaded here.
                @Override
                public void onLocationUpdated(float latitude, float longitude) {

                    if (isAdded()) {
                        getActivity();

                        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.remoteConfig;
                    }

                    if (isAdded()) {

                        markerLatitude = latitude;
                        markerLongitude = longitude;

                        if (currentLocationMarker != null) {
                            LatLng coordinate = new LatLng(markerLatitude, markerLongitude);

                            currentLocationMarker.setPosition(coordinate);
                        }
                    }
                }

                @Override
                public void onLocationStopped() {
                }

                // Clears the cached location, stores the fix as both query and marker coordinates
                // (float widened to double), and reloads markets. Each change starts a new
                // request.
                @Override
                public void onLocationChanged(float latitude, float longitude) {

                    AppUtils.clearLocationCache();

                    if (isAdded()) {
                        getActivity();

                        FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfigManager.remoteConfig;
                    }

                    FragmentShop.this.latitude = latitude;
                    FragmentShop.this.longitude = longitude;

                    markerLatitude = FragmentShop.this.latitude;
                    markerLongitude = FragmentShop.this.longitude;

                    loadMarkets(false);

                }
            };

            LocationProvider.LocationRequestBuilder builder = new LocationProvider.LocationRequestBuilder();
            builder.activity = getActivity();
            builder.listener = locationListener;
            builder.build().start();

        } else if (!hasSelectedArea && (!AppUtils.isLocationPermissionGranted(getActivity()) || !isGpsEnabled(getActivity()))) {
            latitude = 0.0;
            longitude = 0.0;
            loadMarkets(true);
        } else {
            latitude = 0.0;
            longitude = 0.0;
            loadMarkets(false);
        }
    }

    /**
     * Turns a server area into the display StoreLocation. name gets the id, address the country
     * id, phone the localized name, website and imageUrl the latitude and longitude as strings,
     * and routePoints the outline vertices. A null server area gives an empty StoreLocation. With
     * setDistance, the selected id gets the open flag, and a distance in meters is computed when a
     * location fix exists.
     */
    public final StoreLocation buildArea(LocationSnapshot location, LocationRecord locationItem, app.model.market.StoreLocation storeLocation, boolean setDistance) {
        StoreLocation areaItem = new StoreLocation();

        if (storeLocation != null) {
            areaItem.name = String.valueOf(storeLocation.getId());
            areaItem.address = String.valueOf(storeLocation.getCountryId());
            areaItem.phone = AppUtils.localizeName(getActivity(), storeLocation.getName());
            areaItem.website = String.valueOf(storeLocation.getLatitude());
            areaItem.imageUrl = String.valueOf(storeLocation.getLongitude());

            if (setDistance) {
                if (hasSelectedArea && String.valueOf(storeLocation.getId()).equalsIgnoreCase(selectedAreaId))
                    areaItem.open = Boolean.TRUE;

                if (markerLatitude != 0.0 && markerLongitude != 0.0 && areaItem.website != null && !areaItem.website.isEmpty() && areaItem.imageUrl != null && !areaItem.imageUrl.isEmpty()) {
                    areaItem.distance = AppUtils.distanceInMeters(latitude, longitude, Double.parseDouble(areaItem.website), Double.parseDouble(areaItem.imageUrl));
                }
            }

            ArrayList<LatLng> coordinates = new ArrayList<>();

            if (storeLocation.getCoordinates() != null) {
                for (int j = 0; j < storeLocation.getCoordinates().size(); j++) {

                    GeoLocation coordinate = storeLocation.getCoordinates().get(j);

                    coordinates.add(new LatLng(coordinate.getLatitude(), coordinate.getLongitude()));
                }
            }

            areaItem.routePoints = coordinates;
        }

        return areaItem;
    }

    /**
     * Hides the badge first, then shows the count only for logged-in users with more than zero
     * unread. The DashboardActivity badge mirrors this when set. For logged-out users the
     * dashboard badge is left unchanged.
     */
    public final void updateUnreadCount(int unreadCount) {

        if (!isAdded())
            return;

        txtCountChat.setVisibility(View.GONE);

        if (AppPreferences.getBoolean2(getActivity(), AppPreferences.isLoginKey)) {

            if (unreadCount > 0) {
                txtCountChat.setVisibility(View.VISIBLE);
                txtCountChat.setText(String.valueOf(unreadCount));

                if (DashboardActivity.chatCountText != null) {
                    DashboardActivity.chatCountText.setVisibility(View.VISIBLE);
                    DashboardActivity.chatCountText.setText(String.valueOf(unreadCount));
                }
            } else {
                txtCountChat.setVisibility(View.GONE);

                if (DashboardActivity.chatCountText != null)
                    DashboardActivity.chatCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the map and redraws it. With openMap, the camera goes to the first server area at
     * zoom 8 and area markers are added. Otherwise it adds the current-location marker and area
     * markers, moves the camera, and outlines one area. Each marker is tagged with its index in
     * areas, so areas must share allAreas' order for MarkerInfoAdapter's lookup to match.
     */
    public final void drawMarkers(ArrayList<StoreLocation> areas, int pendingIndex, boolean openMap) {
        if (!isAdded())
            return;

        if (googleMap != null) {
            googleMap.clear();

            StoreLocation selectedAreaPoly;

            Marker marker;

            if (openMap) {
                if (areas.size() > 0) {
                    LatLng latLng;
                    if (areas.size() > 1) {

                        latLng = new LatLng(Double.parseDouble(areas.get(1).website),
                                Double.parseDouble(areas.get(1).imageUrl));

                        try {
                            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 8.0f);
                            googleMap.animateCamera(location);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }

                    for (int i = 0; i < areas.size(); i++) {
                        latLng = new LatLng(Double.parseDouble(areas.get(i).website),
                                Double.parseDouble(areas.get(i).imageUrl));

                        // Entries named "-1" or "-2" get no marker, but the index still counts.
                        // Example: areas "-1", "5", "7" give markers tagged 1 and 2.
                        if (!areas.get(i).name.equalsIgnoreCase("-1") && !areas.get(i).name.equalsIgnoreCase("-2")) {
                            marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));

                            marker.setTag(i);
                        }
                    }
                }
            } else {

                if (markerLatitude != 0.0 && markerLongitude != 0.0) {

                    LatLng latLng = new LatLng(markerLatitude, markerLongitude);

                    try {
                        // The camera centres on the device only when no area is selected. The
                        // marker icon below is picked by the stored language, with English as the
                        // fallback.
                        if (!hasSelectedArea) {
                            CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 10.0f);
                            googleMap.animateCamera(location);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    if ((AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_french))) {
                        currentLocationMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_fr)));
                    } else if ((AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_arebic))) {
                        currentLocationMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_ar)));
                    } else if ((AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew)) ||
                            (AppPreferences.getString2(getActivity(), AppPreferences.selectedLanguageKey)).equalsIgnoreCase(getActivity().getResources().getString(R.string.language_hebrew_he))) {
                        currentLocationMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_he)));
                    } else {
                        currentLocationMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_current_en)));
                    }
                }

                if (areas.size() > 0) {

                    selectedAreaIndex = -1;

                    LatLng locationAddress = null;

                    for (int i = 0; i < areas.size(); i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(areas.get(i).website), Double.parseDouble(areas.get(i).imageUrl));

                        if (!areas.get(i).name.equalsIgnoreCase("-1") && !areas.get(i).name.equalsIgnoreCase("-2")) {
                            marker = googleMap.addMarker(new MarkerOptions().position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_home_map_marker_area)));

                            marker.setTag(i);
                        }

                        // Example: a selectedAreaId of "7" matching an area gives 7 here, and that
                        // area's position is kept for the camera. With no area selected, the
                        // current-location entry matches "-1", which leaves the value at -1.
                        if (areas.get(i).name.equals(selectedAreaId)) {
                            selectedAreaIndex = Integer.parseInt(selectedAreaId);
                            locationAddress = latLng;
                        }
                    }

                    if (hasSelectedArea) {
                        if (selectedAreaIndex != -1) {
                            try {
                                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(locationAddress, 10.0f);

                                googleMap.animateCamera(location);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        } else if (areas.size() > 1) {

                            LatLng latLng = new LatLng(Double.parseDouble(areas.get(1).website), Double.parseDouble(areas.get(1).imageUrl));

                            try {
                                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 10.0f);

                                googleMap.animateCamera(location);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // With no match, a copy of the list is sorted with ShopComparator and the
                    // first element's id is used. Sorting a copy keeps the marker tags aligned
                    // with areas.
                    if (selectedAreaIndex == -1) {

                        ArrayList<StoreLocation> allArea = new ArrayList<>(areas);

                        Collections.sort(allArea, ShopComparator.INSTANCE);

                        selectedAreaPoly = allArea.get(0);

                        selectedAreaIndex = Integer.parseInt(selectedAreaPoly.name);
                    }

                    // A pending index overrides everything chosen above.
                    if (pendingIndex != -1)
                        selectedAreaIndex = pendingIndex;

                    drawAreaPolygon(selectedAreaIndex);
                }
            }
        }
    }

    /**
     * Removes the visible outline, then collects the route points of every area whose parsed name
     * equals the given id and draws them as one green polygon with a stroke width of 8. If no
     * points are found, nothing is drawn, and any visible outline has already been removed.
     */
    public final void drawAreaPolygon(Integer selectedAreaIndex1) {
        if (polygon != null && polygon.isVisible()) {
            polygon.remove();
            polygon = null;
        }

        if (allAreas != null) {
            List<LatLng> areaCoordinates = new ArrayList<>();

            for (int i = 0; i < allAreas.size(); i++) {

                if (Integer.parseInt(allAreas.get(i).name) == selectedAreaIndex1) {
                    if (allAreas.get(i).routePoints != null && allAreas.get(i).routePoints.size() > 0) {
                        areaCoordinates.addAll(allAreas.get(i).routePoints);
                    }
                }
            }

            if (areaCoordinates.size() > 0 && isAdded()) {
                polygon = googleMap.addPolygon(new PolygonOptions()
                        .addAll(areaCoordinates)
                        .strokeColor(getActivity().getResources().getColor(R.color.light_green1))
                        .strokeWidth(8)
                        .fillColor(getActivity().getResources().getColor(R.color.light_green))
                );
            }
        }
    }

    /**
     * Stops future ticks. The field keeps the cancelled timer, and startRefreshTimer always
     * creates a new one.
     */
    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Lists areas, showing the selected layout for entries whose open flag is set. Row clicks go
     * to ShopPopupClickListener with this adapter and the row position.
     */
    public class AreaAdapter extends RecyclerView.Adapter {

        /**
         * Lets the row click listener reach the enclosing fragment.
         */
        public final FragmentShop shop = FragmentShop.this;
        public Dialog dialog;
        public PopupWindow popupWindow;
        public ArrayList<StoreLocation> areas;
        public boolean hideFirstItem;

        public AreaAdapter(Activity activity, ArrayList<StoreLocation> areas, PopupWindow popupWindow, Dialog dialog, boolean hideFirstItem) {
            this.areas = areas;
            this.popupWindow = null;
            this.dialog = dialog;
            this.hideFirstItem = hideFirstItem;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_area, null);

            return new AreaViewHolder(item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            AreaViewHolder viewHolder = (AreaViewHolder) holder;

            // With hideFirstItem, row 0 has all three layouts hidden, but it still gets its text
            // and click listener. Callers here pass false.
            if (hideFirstItem && position == 0) {
                viewHolder.unselectedLayout.setVisibility(View.GONE);
                viewHolder.selectedLayout.setVisibility(View.GONE);
                viewHolder.seeMoreLayout.setVisibility(View.GONE);
            } else {
                viewHolder.seeMoreLayout.setVisibility(View.GONE);

                if (areas.get(position).open) {
                    viewHolder.unselectedLayout.setVisibility(View.GONE);
                    viewHolder.selectedLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.unselectedLayout.setVisibility(View.VISIBLE);
                    viewHolder.selectedLayout.setVisibility(View.GONE);
                }
            }

            viewHolder.nameText.setText(areas.get(position).phone);
            viewHolder.selectedNameText.setText(areas.get(position).phone);

            viewHolder.rowLayout.setOnClickListener(new ShopPopupClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows.
            return areas != null ? areas.size() : 0;
        }

        public class AreaViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, selectedNameText;
            public LinearLayout unselectedLayout, selectedLayout, seeMoreLayout;
            public LinearLayout rowLayout;

            public AreaViewHolder(View view) {
                super(view);

                seeMoreLayout = view.findViewById(R.id.llBtnSeeMore);

                unselectedLayout = view.findViewById(R.id.llViewArea);
                nameText = view.findViewById(R.id.txtAreaName);

                selectedLayout = view.findViewById(R.id.llViewAreaSelected);
                selectedNameText = view.findViewById(R.id.txtAreaNameSelected);

                rowLayout = view.findViewById(R.id.llRow);
            }
        }
    }

    /**
     * Supplies the map's info windows from one inflated view that is reused for every marker.
     * Because getInfoWindow returns a view, getInfoContents is not used.
     */
    public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

        public final View infoView;

        public MarkerInfoAdapter() {

            infoView = getLayoutInflater()
                    .inflate(R.layout.marker_info_contents_home_map, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {

            final TextView tvAreaName = infoView.findViewById(R.id.txtAreaName);

            BubbleLayout layoutBubble = infoView.findViewById(R.id.viewBubble);

            layoutBubble.setVisibility(View.GONE);

            // Only area markers carry a tag. For them, the name is shown and the outline of the
            // tapped area is drawn. The current-location marker shows the view with the bubble
            // hidden.
            if (marker.getTag() != null) {
                layoutBubble.setVisibility(View.VISIBLE);

                tvAreaName.setText(allAreas.get((Integer) marker.getTag()).phone);

                drawAreaPolygon(Integer.valueOf(allAreas.get((Integer) marker.getTag()).name));
            }

            return infoView;
        }
    }

    /**
     * One page per banner. instantiateItem returns the inflated root, and destroyItem casts it to
     * RelativeLayout, so the page layout's root must be a RelativeLayout.
     */
    public class BannerPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        public Activity activity;
        public LayoutInflater inflater;
        public final List<Banner> pages;
        /** The fragment that shows the pager; BannerClickListener reads it. */
        public final FragmentShop shop = FragmentShop.this;

        public BannerPagerAdapter(Activity activity, List<Banner> pages) {
            this.activity = activity;
            this.pages = pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == (RelativeLayout) obj;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @SuppressLint("UseCompatLoadingForDrawables")
        public Object instantiateItem(ViewGroup container, int position) {

            // The inflater comes from the fragment's activity, while the image loading uses the
            // activity passed to the constructor.
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View itemView = inflater.inflate(R.layout.view_pager_items, container, false);

            final Banner mPage = pages.get(position);

            final ImageView imgBanner = itemView.findViewById(R.id.img_pager);

            container.addView(itemView);

            if (mPage.getImage() != null) {
                // Loads the banner from its server image, with the small image, the horizontal
                // placeholder and the blurhash as fallbacks. A banner without an image keeps the
                // empty view.
                AppUtils.loadImage(activity, mPage.getImage().getServerImage(), mPage.getImage().getSmallServerImage(), imgBanner, activity.getResources().getDrawable(R.drawable.place_holder_horizontal), false, false, mPage.getImage().getBlurhashImage());
            }

            // Tapping a banner goes to BannerClickListener with this adapter and the banner.
            imgBanner.setOnClickListener(new BannerClickListener(this, mPage));

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }
}
