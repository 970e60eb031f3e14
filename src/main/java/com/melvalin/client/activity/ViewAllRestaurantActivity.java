/*
 * Shows the restaurants of one category, whose id and title arrive as the intent extras
 * "CategoriesId" and "CategoriesName". setupViews sets up the collapsing toolbar and requests that
 * category for the saved area and language, handing the reply to RestaurantListCallback.
 * populateRestaurants turns the reply into an optional header banner and a list of StoreDetails,
 * orders the list by status, and fills the banner ViewPager and a two-column grid.
 * BannerPagerAdapter and RestaurantAdapter are inner classes, so they can use the activity's
 * resources and the shared static instance. onResume restarts the screen once after a language
 * change made in settings.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.melvalin.client.R;

import app.api.ApiClients;
import app.api.ApiService;
import app.db.CartDatabase;
import app.meal.MealParser;
import app.model.StoreDetails;
import app.category.model.LabelCount;
import app.category.model.LocalizedCategory;
import app.ui.listeners2.CallPermissionClickListener2;
import app.ui.listeners2.ItemPreDrawListener;
import app.ui.listeners2.PageChangeListener;
import app.ui.listeners2.RestaurantItemClickListener;
import app.ui.listeners2.RestaurantListCallback;
import app.ui.listeners2.ShopSortComparator;
import app.util.AppPreferences;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on MealParser, which supplies the layout through getLayoutResId and the setupViews hook;
 * the views bound below are only usable after ButterKnife.bind in onCreate.
 */
public class ViewAllRestaurantActivity extends MealParser {
  /**
   * Area sent as the AreaId query parameter: the saved area id, or "0" when the saved value is
   * "-1".
   */
  public String areaId;
  public int currentPage = 0;
  @BindView(R.id.collapsing_toolbar)
  public CollapsingToolbarLayout collapsingToolbar;
  @BindView(R.id.appBarLayout)
  public AppBarLayout appBarLayout;

  @BindView(R.id.tv_name_tool_bar)
  public TextView tvNameToolBar;

  @BindView(R.id.img_btn_back)
  public ImageView imgBtnBack;

  @BindView(R.id.recycle_view_all_restaurant)
  public RecyclerView recycleViewAllRestaurant;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.tabDots)
  public TabLayout tabDots;

  @BindView(R.id.pager)
  public ViewPager pager;

  @BindView(R.id.txtNoData)
  public TextView txtNoData;
  @BindView(R.id.shimmer_view_container)
  public ShimmerFrameLayout mShimmerViewContainer;

  /**
   * Set in setupViews and read by onResume, populateRestaurants and both adapters as their
   * Context, so it must be assigned before any of them runs.
   */
  public static ViewAllRestaurantActivity instance;


  /**
   * Back is routed through finishWithTransition, so the toolbar back button and the system back
   * key close the screen with the same animation.
   */
  @Override
  public void onBackPressed() {
    ViewAllRestaurantActivity.this.finishWithTransition();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_view_all_restaurant;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= 23) {
      AppUtils.setLightStatusBar(ViewAllRestaurantActivity.this, true);
    }
    // Binding has to follow super.onCreate, which presumably sets the content view from
    // getLayoutResId; binding before that finds no views.
    ButterKnife.bind(ViewAllRestaurantActivity.this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is cleared before the restart; otherwise the restarted activity would read it as
    // still true in its own onResume and restart again without end.
    if (AppPreferences.getBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey)) {
      AppPreferences.putBoolean2(instance, AppPreferences.isLanguageChangeFromSettingKey, false);
      AppUtils.restartActivity(instance);
    }
  }

  /**
   * Only the back image is wired here; the switch makes it easy to add more ids to the same
   * handler.
   */
  @OnClick({R.id.img_btn_back})
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.img_btn_back: {
        onBackPressed();
        break;
      }
    }
  }

  /**
   * Runs the setup for this screen: caches the instance, shows the category title, resolves the
   * area and language, forces the packed toolbar until data arrives, then fires one network
   * request or shows the no-internet notice.
   */
  @Override
  public void setupViews() {
    // Must come first, because the calls below and the later callbacks all use instance as their
    // Context.
    instance = ViewAllRestaurantActivity.this;
    CartDatabase cd = new CartDatabase(instance);

    String ID = getIntent().getStringExtra("CategoriesId");
    String CategoryName = getIntent().getStringExtra("CategoriesName");
    tvNameToolBar.setText(CategoryName);

    // Default area "0" is kept when the saved area equals "-1" in any letter case; any other saved
    // value replaces it.
    areaId = "0";
    if (!AppPreferences.getString2(ViewAllRestaurantActivity.this, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1")) {
      areaId = AppPreferences.getString2(ViewAllRestaurantActivity.this, AppPreferences.selectedAreaIdKey);
    }
    collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
    collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);

    // Shows the small toolbar title only while the app bar is fully collapsed and hides it as soon
    // as the bar starts to open.
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      // isShow records whether the title was last shown, so GONE is set only once per change and
      // not on every scroll offset.
      boolean isShow = true;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The total scroll range is read on the first callback only and cached for all later
        // offsets.
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset runs from 0 when expanded down to minus the range when collapsed, so with
        // a range of 300 an offset of -300 gives 0 here and the title shows.
        if (scrollRange + verticalOffset == 0) {
          tvNameToolBar.setText(CategoryName);
          tvNameToolBar.setVisibility(View.VISIBLE);
          isShow = true;
        } else if (isShow) {
          tvNameToolBar.setVisibility(View.GONE);
          isShow = false;
        }
      }
    });
    // Starts in packed mode with the collapsing title off; populateRestaurants switches to the
    // expanded mode only when a banner is found.
    applyToolbarMode(true);

    // The shimmer placeholder is shown only when a request is actually sent; with no network the
    // notice is shown and nothing is requested.
    if (AppUtils.isNetworkAvailable(instance)) {
      mShimmerViewContainer.setVisibility(View.VISIBLE);
      ApiService api = ApiClients.getDefaultClient().create(ApiService.class);
      // Example: category "12" with area "5" gives the base URL followed by
      // "api/restaurantsdata/v1/RestaurantCategory/12?AreaId=5".
      String url = AppUtils.baseUrl + "api/restaurantsdata/v1/RestaurantCategory/" + ID + "?AreaId=" + areaId;
      // Language defaults to the language_arebic string resource and is replaced by the saved
      // language whenever one is stored.
      String lang = getString(R.string.language_arebic);
      if (AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey) != null) {
        lang = AppPreferences.getString2(instance, AppPreferences.selectedLanguageKey);
      }
      retrofit2.Call<JsonObject> call;
      // Maps the saved language code to the value the server expects: "iw" becomes "he" and "en"
      // becomes "en-US"; any other code is sent unchanged.
      if (lang.equalsIgnoreCase("iw")) {
        lang = "he";
      } else if (lang.equalsIgnoreCase("en")) {
        lang = "en-US";
      }

      // The anonymous getTerms call is built first and replaced by getAccountInfo with the saved
      // user token when the login flag is set, so exactly one call is enqueued.
      call = api.getTerms(url, lang);
      if (AppPreferences.getBoolean2(instance, AppPreferences.isLoginKey)) {
        call = api.getAccountInfo(url, AppPreferences.getString2(instance, AppPreferences.loginUserTokenKey), lang);
      }

      // The request runs asynchronously; RestaurantListCallback receives this activity and the
      // category id to act on the reply.
      call.enqueue(new RestaurantListCallback(this, ID));
    } else {
      AppUtils.showNoInternet(instance);
    }
  }

  /**
   * Switches the app bar between packed mode (true: collapsed, collapsing title off, toolbar text
   * view shown) and banner mode (false: expanded, collapsing title on, toolbar text view hidden);
   * both modes give the toolbar the primary color and set the bar height to the _45sdp dimension.
   */
  public void applyToolbarMode(boolean isPackedMode) {
    if (isPackedMode) {
      // Collapses once without animation so the bar snaps shut at once, then calls setExpanded
      // again with the default animated form.
      appBarLayout.setExpanded(false, false);
      appBarLayout.setExpanded(false);
      CoordinatorLayout.LayoutParams childParams = (CoordinatorLayout.LayoutParams)
        this.appBarLayout.getLayoutParams();
      this.toolbar.setBackground(this.getResources().getDrawable(R.color.colorPrimary));
      float heightExpand = this.getResources().getDimension(R.dimen._45sdp);
      childParams.height = (int) heightExpand;
      appBarLayout.setLayoutParams(childParams);
      collapsingToolbar.setTitleEnabled(false);
      tvNameToolBar.setVisibility(View.VISIBLE);
    } else {
      // Banner mode expands the bar with animation so the banner pager is visible; the title then
      // comes from the collapsing toolbar and the offset listener.
      appBarLayout.setExpanded(true);
      CoordinatorLayout.LayoutParams childParams = (CoordinatorLayout.LayoutParams)
        this.appBarLayout.getLayoutParams();
      this.toolbar.setBackground(this.getResources().getDrawable(R.color.colorPrimary));
      float heightExpand = this.getResources().getDimension(R.dimen._45sdp);
      childParams.height = (int) heightExpand;
      appBarLayout.setLayoutParams(childParams);
      collapsingToolbar.setTitleEnabled(true);
      tvNameToolBar.setVisibility(View.GONE);
    }
  }


  /**
   * Parses the category reply and fills the screen; must run on the main thread since it changes
   * views. A JSONException anywhere stops parsing, keeps the banners and stores read so far, and
   * still builds the UI from them.
   */
  @SuppressLint("WrongConstant")
  public final void populateRestaurants(String response) {
    // The banner list gets at most one entry, built from the data object itself.
    ArrayList<LabelCount> banners = new ArrayList<>();
    ArrayList<StoreDetails> stores = new ArrayList<>();

    try {
      final JSONObject mainObject = new JSONObject(response);
      // Every key lookup goes through AppUtils.resolveKey with the object being read, so matching
      // of key names is left to that helper.
      final JSONObject dataObject = mainObject.getJSONObject(AppUtils.resolveKey(mainObject, "data"));


      // A banner is made only when ServerImageUrl holds a real value; org.json returns the text
      // "null" for a JSON null, which the second check rejects, and a missing key throws and ends
      // parsing.
      if (dataObject.getString(AppUtils.resolveKey(dataObject, "ServerImageUrl")) != null && !dataObject.getString(AppUtils.resolveKey(dataObject, "ServerImageUrl")).equalsIgnoreCase("null")) {
        LabelCount banner = new LabelCount();
        if (dataObject.has(AppUtils.resolveKey(dataObject, "RestaurantId"))) {
          banner.detail = dataObject.getString(AppUtils.resolveKey(dataObject, "RestaurantId"));
        }
        // Both image paths are packed into label as "small>large", the form the banner pager later
        // splits on ">"; detail holds the restaurant id used when the banner is tapped.
        banner.label = dataObject.getString(AppUtils.resolveKey(dataObject, "SmallImageUrl")) + ">" + dataObject.getString(AppUtils.resolveKey(dataObject, "ServerImageUrl"));
        banners.add(banner);
      }

      // The restaurants array is required; without it parsing stops and the screen shows the
      // banner, if any, and the no-data text.
      final JSONArray ar = dataObject.getJSONArray(AppUtils.resolveKey(dataObject, "restaurants"));

      for (int i = 0; i < ar.length(); i++) {
        final JSONObject jo = ar.getJSONObject(i);
        final StoreDetails store = new StoreDetails();
        // StoreDetails fields are reused for other server values: storeCity holds Id, reviewCount
        // holds Status, rating holds Priority and storeWebsite is set to an empty string for every
        // store.
        store.storeCity = jo.getString(AppUtils.resolveKey(jo, "Id"));

        // storeName is the localized Name chosen by AppUtils.getLocalizedText; the per-language
        // names read below are kept only in local variables.
        store.storeName = AppUtils.getLocalizedText(instance, jo, AppUtils.resolveKey(jo, "Name"));

        String NameAr = "";
        String NameHe = "";
        String NameEn = "";
        String NameFr = "";
        if (jo.has(AppUtils.resolveKey(jo, "Name_AR")) && !jo.isNull(AppUtils.resolveKey(jo, "Name_AR"))) {
          NameAr = jo.getString(AppUtils.resolveKey(jo, "Name_AR"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Name_HE")) && !jo.isNull(AppUtils.resolveKey(jo, "Name_HE"))) {
          NameHe = jo.getString(AppUtils.resolveKey(jo, "Name_HE"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Name_EN")) && !jo.isNull(AppUtils.resolveKey(jo, "Name_EN"))) {
          NameEn = jo.getString(AppUtils.resolveKey(jo, "Name_EN"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Name_FR")) && !jo.isNull(AppUtils.resolveKey(jo, "Name_FR"))) {
          NameFr = jo.getString(AppUtils.resolveKey(jo, "Name_FR"));
        }

        // Same pattern for the address: the localized text goes to storeAddress, the per-language
        // copies stay local.
        store.storeAddress = AppUtils.getLocalizedText(instance, jo, AppUtils.resolveKey(jo, "Address"));
        String addressAr = "";
        String addressHe = "";
        String addressEn = "";
        String addressFr = "";
        if (jo.has(AppUtils.resolveKey(jo, "Address_AR")) && !jo.isNull(AppUtils.resolveKey(jo, "Address_AR"))) {
          addressAr = jo.getString(AppUtils.resolveKey(jo, "Address_AR"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Address_HE")) && !jo.isNull(AppUtils.resolveKey(jo, "Address_HE"))) {
          addressHe = jo.getString(AppUtils.resolveKey(jo, "Address_HE"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Address_EN")) && !jo.isNull(AppUtils.resolveKey(jo, "Address_EN"))) {
          addressEn = jo.getString(AppUtils.resolveKey(jo, "Address_EN"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "Address_FR")) && !jo.isNull(AppUtils.resolveKey(jo, "Address_FR"))) {
          addressFr = jo.getString(AppUtils.resolveKey(jo, "Address_FR"));
        }

        // Status drives both the grouping below and the status badge in the adapter; a missing
        // Status counts as 0, which falls through to the working-hours check.
        if (jo.has(AppUtils.resolveKey(jo, "Status"))) {
          store.reviewCount = jo.getInt(AppUtils.resolveKey(jo, "Status"));
        } else {
          store.reviewCount = 0;
        }

        // PhoneNumber, Priority and RestaurantCategoryId are required; a missing key throws and
        // ends parsing for this and all later restaurants.
        store.storePhone = jo.getString(AppUtils.resolveKey(jo, "PhoneNumber"));
        store.rating = jo.getInt(AppUtils.resolveKey(jo, "Priority"));
        store.storeWebsite = "";
        store.open = true;
        final String cuisine = jo.getString(AppUtils.resolveKey(jo, "RestaurantCategoryId"));

        // Each image path prefers the Icon field and falls back to the plain field, skipping
        // values that are absent, JSON null or the text "null".
        String smallImageUrl = "";
        String largeImageUrl = "";

        if (jo.has(AppUtils.resolveKey(jo, "IconSmallUrl")) && !jo.isNull(AppUtils.resolveKey(jo, "IconSmallUrl")) && !jo.getString(AppUtils.resolveKey(jo, "IconSmallUrl")).equalsIgnoreCase("null")) {
          smallImageUrl = jo.getString(AppUtils.resolveKey(jo, "IconSmallUrl"));
        } else if (jo.has(AppUtils.resolveKey(jo, "SmallImage")) && !jo.isNull(AppUtils.resolveKey(jo, "SmallImage")) && !jo.getString(AppUtils.resolveKey(jo, "SmallImage")).equalsIgnoreCase("null")) {
          smallImageUrl = jo.getString(AppUtils.resolveKey(jo, "SmallImage"));
        }

        if (jo.has(AppUtils.resolveKey(jo, "IconServerUrl")) && !jo.isNull(AppUtils.resolveKey(jo, "IconServerUrl")) && !jo.getString(AppUtils.resolveKey(jo, "IconServerUrl")).equalsIgnoreCase("null")) {
          largeImageUrl = jo.getString(AppUtils.resolveKey(jo, "IconServerUrl"));
        } else if (jo.has(AppUtils.resolveKey(jo, "ServerImage")) && !jo.isNull(AppUtils.resolveKey(jo, "ServerImage")) && !jo.getString(AppUtils.resolveKey(jo, "ServerImage")).equalsIgnoreCase("null")) {
          largeImageUrl = jo.getString(AppUtils.resolveKey(jo, "ServerImage"));
        }

        // The image is stored as "small>large" only when a small path exists; with no small path
        // storeImage is empty and the adapter loads no image for the row.
        if (!smallImageUrl.isEmpty()) {
          store.storeImage = smallImageUrl + ">" + largeImageUrl;
        } else {
          store.storeImage = "";
        }

        // Working hours are kept as LocalizedCategory entries in store.reviews, in server order;
        // that order matters because the adapter treats the entry before today's as yesterday's.
        final ArrayList<LocalizedCategory> reviews = new ArrayList<>();
        final JSONArray ar2 = jo.getJSONArray(AppUtils.resolveKey(jo, "WorkingHours"));

        // Optional flags and numbers are read only when present and not null, so stores without
        // them keep the defaults of StoreDetails.
        if (jo.has(AppUtils.resolveKey(jo, "isEligibleForDiscount")) && !jo.isNull(AppUtils.resolveKey(jo, "isEligibleForDiscount"))) {
          store.favorite = jo.getBoolean(AppUtils.resolveKey(jo, "isEligibleForDiscount"));
        }
        // storeEmail holds the text from AppUtils.getEmailText; the adapter shows it in the
        // free-delivery label whenever it is not empty.
        store.storeEmail = AppUtils.getEmailText(instance, jo);
        // minOrder receives upToDiscountPercentage and deliveryFee receives discountPercentage;
        // both are passed to the discount badge when favorite is true.
        if (jo.has(AppUtils.resolveKey(jo, "upToDiscountPercentage")) && !jo.isNull(AppUtils.resolveKey(jo, "upToDiscountPercentage"))) {
          store.minOrder = jo.getInt(AppUtils.resolveKey(jo, "upToDiscountPercentage"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "discountPercentage")) && !jo.isNull(AppUtils.resolveKey(jo, "discountPercentage"))) {
          store.deliveryFee = jo.getInt(AppUtils.resolveKey(jo, "discountPercentage"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "hasCocaColaBrand")) && !jo.isNull(AppUtils.resolveKey(jo, "hasCocaColaBrand"))) {
          store.delivers = jo.getBoolean(AppUtils.resolveKey(jo, "hasCocaColaBrand"));
        }
        if (jo.has(AppUtils.resolveKey(jo, "iftarSupported")) && !jo.isNull(AppUtils.resolveKey(jo, "iftarSupported"))) {
          store.pickup = jo.getBoolean(AppUtils.resolveKey(jo, "iftarSupported"));
        }

        // Each entry stores DayOfWeek in nameEn, the parsed FromHour in nameAr and the parsed
        // ToHour in nameHe.
        for (int j = 0; j < ar2.length(); j++) {
          final JSONObject jo2 = ar2.getJSONObject(j);
          final LocalizedCategory review = new LocalizedCategory();
          review.nameEn = jo2.getString(AppUtils.resolveKey(jo2, "DayOfWeek"));
          review.nameAr = AppUtils.parseTime(jo2.getString(AppUtils.resolveKey(jo2, "FromHour")));
          review.nameHe = AppUtils.parseTime(jo2.getString(AppUtils.resolveKey(jo2, "ToHour")));
          reviews.add(review);
        }
        store.reviews = reviews;
        stores.add(store);
      }
    } catch (JSONException e) {
      // The exception is only printed; the lists built up to this point are still shown.
      e.printStackTrace();
    }
    // With a banner the bar is expanded and the pager filled; without one the packed toolbar
    // stays, so the title remains visible.
    if (banners.size() != 0) {
      applyToolbarMode(false);
      // Links the dot tabs to the pager; the dots become visible only when more than one banner
      // exists.
      tabDots.setupWithViewPager(pager, true);
      if (banners.size() > 1) {
        tabDots.setVisibility(View.VISIBLE);
      } else {
        tabDots.setVisibility(View.GONE);
      }
      BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(instance, banners);
      pager.setAdapter(bannerPagerAdapter);
      final Handler handler = new Handler();
      // PageChangeListener gets this activity to react to page changes; the Handler created just
      // above is not passed to it.
      final PageChangeListener runnable = new PageChangeListener(this);
      pager.setOnPageChangeListener(runnable);

    } else {
      applyToolbarMode(true);
    }

    if (stores.size() != 0) {
      // Sorting first fixes the order inside each status group, because the grouping below appends
      // stores in the sorted order.
      Collections.sort(stores, ShopSortComparator.INSTANCE);
      if (stores.size() != 0) {
        // Grouped as open, busy, closed, then coming soon
        List<StoreDetails> restaurantsOpen = new ArrayList<>();
        List<StoreDetails> restaurantsBusy = new ArrayList<>();
        List<StoreDetails> restaurantsClose = new ArrayList<>();
        List<StoreDetails> restaurantsStopped = new ArrayList<>();

        // Status 2 goes to the busy group and status 3 to the last group; status 1 is closed; any
        // other status is open when it is 4 or when AppUtils.hasItemAt finds a working-hours entry
        // at index 0, and closed otherwise.
        for (int i = 0; i < stores.size(); i++) {
          boolean isClosed = false;
          boolean isBusy = false;
          boolean isStopped = false;
          boolean isOpen = false;
          // Example: statuses 0 with hours, 2, 1 and 3 end up ordered as the status 0 store, then
          // 2, then 1, then 3.
          if (stores.get(i).reviewCount == 2) {
            isClosed = true;
            isBusy = true;
          } else if (stores.get(i).reviewCount == 3) {
            isStopped = true;
            isOpen = true;
          } else if (stores.get(i).reviewCount != 1) {
            if (stores.get(i).reviewCount == 4 || AppUtils.hasItemAt(stores.get(i).reviews, 0)) {
              isOpen = true;
            }
          }
          if (isClosed) {
            restaurantsBusy.add(stores.get(i));
          } else if (isStopped) {
            restaurantsStopped.add(stores.get(i));
          } else {
            if (isOpen) {
              restaurantsOpen.add(stores.get(i));
            } else {
              restaurantsClose.add(stores.get(i));
            }
          }
        }
        // The same list is refilled in group order, so the adapter below receives the grouped
        // order.
        stores.clear();
        stores.addAll(restaurantsOpen);
        stores.addAll(restaurantsBusy);
        stores.addAll(restaurantsClose);
        stores.addAll(restaurantsStopped);
      }
    }

    // A grid of two columns is shown only when at least one store exists; otherwise the no-data
    // text replaces the list.
    if (stores.size() > 0) {
      GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
      recycleViewAllRestaurant.setLayoutManager(layoutManager);
      // Nested scrolling is turned off so the grid scrolls together with the collapsing app bar
      // instead of on its own.
      recycleViewAllRestaurant.setNestedScrollingEnabled(false);
      RestaurantAdapter adapter = new RestaurantAdapter(instance, stores);
      recycleViewAllRestaurant.setAdapter(adapter);
      txtNoData.setVisibility(View.GONE);
      recycleViewAllRestaurant.setVisibility(View.VISIBLE);
    } else {
      // Reached also when parsing failed before any store was added.
      txtNoData.setVisibility(View.VISIBLE);
      recycleViewAllRestaurant.setVisibility(View.GONE);
    }
  }


  /**
   * Pages the header banners; each label holds "small>large" image paths and each detail holds the
   * restaurant id that a tap opens.
   */
  public class BannerPagerAdapter extends PagerAdapter {

    public ArrayList<LabelCount> banners;
    public LayoutInflater inflater;
    public Activity activity;

    /**
     * The list is stored as given; the pager reads it by position, so it should not change after
     * being set as the adapter.
     */
    public BannerPagerAdapter(Activity activity, ArrayList<LabelCount> banners) {
      this.activity = activity;
      this.banners = banners;
    }

    @Override
    public int getCount() {
      return banners.size();
    }

    /**
     * Page objects are the inflated page views; the casts here and in destroyItem expect the root
     * of view_pager_items to be a RelativeLayout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == (RelativeLayout) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      // Builds one page: inflates it, adds it to the pager, loads its image and wires the tap,
      // then returns the view as the page key.
      inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = inflater.inflate(R.layout.view_pager_items, container, false);
      ImageView imgPager = view.findViewById(R.id.img_pager);
      ((ViewPager) container).addView(view);
      // Splitting on ">" yields the two paths; Java's split drops a trailing empty part, so
      // "a.jpg>" gives one element and falls to the placeholder branch.
      final String[] splitImage = banners.get(position).label.split(">");

      // Both paths must be non-empty and not the text "null"; each is then prefixed with
      // AppUtils.imageBaseUrl.
      if (splitImage.length > 1 && splitImage[0] != null && !splitImage[0].isEmpty() && !splitImage[0].equalsIgnoreCase("null")
        && splitImage[1] != null && !splitImage[1].isEmpty() && !splitImage[1].equalsIgnoreCase("null")) {
        String smallImage = AppUtils.imageBaseUrl + splitImage[0];
        String largeImage = AppUtils.imageBaseUrl + splitImage[1];
        // A small path equal to the placeholder name loads that bundled drawable instead of a
        // remote image.
        if (splitImage[0].equalsIgnoreCase("place_holder_horizontal")) {

          // The drawable is looked up by name in this package's resources and passed to Glide
          // directly.
          final int resId = getResources().getIdentifier(splitImage[0], "drawable", getPackageName());
          final Drawable drawable = getResources().getDrawable(resId);
          if (AppUtils.canLoadImages(instance)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(instance).load(drawable).centerCrop())
              .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(imgPager);
          }

        } else {
          // The large image loads with the small one as a thumbnail and the placeholder shown
          // meanwhile; an IllegalArgumentException from Glide is printed and the page keeps no
          // image.
          try {
            if (AppUtils.canLoadImages(instance)) {
              ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(instance).load(largeImage).centerCrop())
                .thumbnail((RequestBuilder) Glide.with(instance).load(smallImage).centerCrop())
                .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(imgPager);
            }
          } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
          }
        }
      } else {

        // Any page whose paths fail the checks shows the bundled placeholder drawable.
        final int resId = getResources().getIdentifier("place_holder_horizontal", "drawable", getPackageName());
        final Drawable drawable = getResources().getDrawable(resId);
        if (AppUtils.canLoadImages(instance)) {
          ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(instance).load(drawable).centerCrop())
            .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(imgPager);
        }
      }

      // Each page listener captures its own position, so taps open that banner's restaurant.
      imgPager.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Taps do nothing when no RestaurantId was read or it is the text "null"; otherwise the
          // details screen opens with empty name and open extras.
          if (banners.get(position).detail != null && !banners.get(position).detail.equalsIgnoreCase("null")) {
            final Intent intent = new Intent(activity, RestaurantDetailsActivity.class);
            intent.putExtra("RestId", banners.get(position).detail);
            intent.putExtra("RestName", "");
            intent.putExtra("RestOpen", "");
            activity.startActivity(intent);
            AppUtils.closeActivityAnimation(instance);
          }
        }
      });

      return view;
    }

  }

  /**
   * Binds the grouped StoreDetails list to grid rows; each bind resets every badge and color it
   * may change, because rows are recycled between stores.
   */
  public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder> {

    public ArrayList<StoreDetails> restaurants;
    public Activity activity;

    public RestaurantAdapter(Activity activity, ArrayList<StoreDetails> restaurants) {
      this.restaurants = restaurants;
      this.activity = activity;
    }

    @Override
    public int getItemCount() {
      // A null list is treated as empty.
      return restaurants != null ? restaurants.size() : 0;
    }

    /**
     * Binds one row: badges, texts, image, the status label, then the phone and row click
     * listeners.
     */
    @Override
    public void onBindViewHolder(RestaurantViewHolder holder, @SuppressLint("RecyclerView") final int position) {
      // Every optional container is hidden first and shown only when its field is set, so a
      // recycled row never keeps another store's badge.
      holder.likeImage.setVisibility(View.GONE);
      holder.freeDeliveryContainer.setVisibility(View.GONE);
      if (!AppUtils.isEmptyText(restaurants.get(position).storeEmail)) {
        holder.freeDeliveryContainer.setVisibility(View.VISIBLE);
        holder.freeDeliveryLabel.setText(restaurants.get(position).storeEmail);
      }
      holder.fifaContainer.setVisibility(View.GONE);
      if (restaurants.get(position).delivers) {
        holder.fifaContainer.setVisibility(View.VISIBLE);
      }
      holder.iftarContainer.setVisibility(View.GONE);
      if (restaurants.get(position).pickup) {
        holder.iftarContainer.setVisibility(View.VISIBLE);
      }
      // The discount badge is built by AppUtils.bindDiscountBadge from minOrder and deliveryFee;
      // ItemPreDrawListener then receives this adapter, the holder and the position before the
      // next draw of the row background.
      if (restaurants.get(position).favorite) {
        holder.discountContainer.setVisibility(View.VISIBLE);
        AppUtils.bindDiscountBadge(activity,
          restaurants.get(position).minOrder,
          restaurants.get(position).deliveryFee,
          holder.saleView,
          holder.discountLayout,
          holder.saleValue,
          holder.upToText,
          true,
          false);
        holder.backgroundLayout.getViewTreeObserver().addOnPreDrawListener(new ItemPreDrawListener(this, holder, position));
      } else {
        holder.discountContainer.setVisibility(View.GONE);
      }
      holder.nameText.setText(restaurants.get(position).storeName);
      // A null address or the text "null" shows as an empty line.
      if (restaurants.get(position).storeAddress != null && !restaurants.get(position).storeAddress.equalsIgnoreCase("null")) {
        holder.addressText.setText(restaurants.get(position).storeAddress);
      } else {
        holder.addressText.setText("");
      }
      holder.phoneText.setText(restaurants.get(position).storePhone);
      // Formats the delivery price from storeWebsite with AppUtils.currencyKey;
      // populateRestaurants sets storeWebsite to an empty string for every store.
      String deliveryPrice = AppUtils.formatDeliveryPrice(activity, AppUtils.currencyKey, restaurants.get(position).storeWebsite);
      holder.deliveryPriceText.setText(deliveryPrice);
      // Images load only when storeImage is non-empty and not "null"; otherwise the row's image
      // view is left untouched.
      if (restaurants.get(position).storeImage != null && !restaurants.get(position).storeImage.equalsIgnoreCase("") && !restaurants.get(position).storeImage.equalsIgnoreCase("null")) {
        String smallImage = "";
        String largeImage = "";
        // Same "small>large" format as the banners; if either part fails the checks, both URLs
        // stay empty strings.
        final String[] splitImage = restaurants.get(position).storeImage.split(">");
        if (splitImage.length > 1 && splitImage[0] != null && !splitImage[0].isEmpty() && !splitImage[0].equalsIgnoreCase("null")
          && splitImage[1] != null && !splitImage[1].isEmpty() && !splitImage[1].equalsIgnoreCase("null")) {
          smallImage = AppUtils.imageBaseUrl + splitImage[0];
          largeImage = AppUtils.imageBaseUrl + splitImage[1];
        }
        try {
          if (AppUtils.canLoadImages(activity)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(largeImage).centerCrop())
              .thumbnail((RequestBuilder) Glide.with(activity).load(smallImage).centerCrop())
              .placeholder(R.drawable.place_holder_horizontal)).centerCrop()).into(holder.restaurantImage);
          }
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
      }
      // Default white status text, white row and black name and address are set before the status
      // branches, so colors changed for a status 3 store do not stay on a recycled row.
      TextView status = holder.openStatusText;
      status.setTextColor(activity.getResources().getColor(R.color.white));
      LinearLayout rowStatus = holder.backgroundLayout;
      rowStatus.setBackgroundColor(activity.getResources().getColor(R.color.white));
      TextView nameText = holder.nameText;
      nameText.setTextColor(activity.getResources().getColor(R.color.black));
      TextView addressText = holder.addressText;
      addressText.setTextColor(activity.getResources().getColor(R.color.black));
      // Status 1 to 4 pick a fixed label and background; any other value works out open or closed
      // from the working hours.
      if (restaurants.get(position).reviewCount == 1) {
        holder.openStatusText.setVisibility(View.VISIBLE);
        TextView status_ = holder.openStatusText;
        status_.setText(activity.getString(R.string.closed));
        TextView statusBackground = holder.openStatusText;
        statusBackground.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
      } else if (restaurants.get(position).reviewCount == 2) {
        holder.openStatusText.setVisibility(View.VISIBLE);
        TextView status_ = holder.openStatusText;
        status_.setText(activity.getString(R.string.busy));
        TextView statusBackground = holder.openStatusText;
        statusBackground.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_orange));
      } else if (restaurants.get(position).reviewCount == 3) {
        // Status 3 also repaints the row with the soon_bg_text color and turns the name and
        // address white.
        holder.openStatusText.setVisibility(View.VISIBLE);
        TextView status_ = holder.openStatusText;
        status_.setText(activity.getString(R.string.soon));
        TextView statusBackground = holder.openStatusText;
        statusBackground.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white));
        TextView statusView = holder.openStatusText;
        statusView.setTextColor(activity.getResources().getColor(R.color.soon_bg_text));
        LinearLayout rowBg = holder.backgroundLayout;
        rowBg.setBackgroundColor(activity.getResources().getColor(R.color.soon_bg_text));
        TextView statusTitleText = holder.nameText;
        statusTitleText.setTextColor(activity.getResources().getColor(R.color.white));
        TextView statusAddressText = holder.addressText;
        statusAddressText.setTextColor(activity.getResources().getColor(R.color.white));

      } else if (restaurants.get(position).reviewCount == 4) {
        // Status 4 always shows opened, whatever the working hours say.
        holder.openStatusText.setVisibility(View.VISIBLE);
        holder.openStatusText.setText(getString(R.string.opened));
        TextView statusView = holder.openStatusText;
        statusView.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
      } else {
        // Finds today's hours by matching DayOfWeek against Calendar.DAY_OF_WEEK as text, where
        // Sunday is 1 and Saturday is 7.
        final ArrayList<LocalizedCategory> reviews = restaurants.get(position).reviews;
        TextView textStatus = holder.openStatusText;
        Calendar converter = Calendar.getInstance();
        // Uses the device clock and time zone for the day and, below, the time.
        int currentDay = converter.get(Calendar.DAY_OF_WEEK);
        if (reviews.size() != 0) {
          boolean isGoneDay = true;
          String fromTime = "";
          String toTime = "";
          String yesterdaysFromTime = "";
          String yesterdaysToTime = "";
          // When several entries match today the last match wins; yesterday is the entry just
          // before the match in list order.
          for (int j = 0; j < reviews.size(); j++) {
            if (reviews.get(j).nameEn.equalsIgnoreCase(String.valueOf(currentDay))) {
              fromTime = reviews.get(j).nameAr;
              toTime = reviews.get(j).nameHe;
              // A match at index 0 wraps around: with seven entries for days 1 to 7 and today 1,
              // yesterday is the entry at index 6.
              if (j == 0) {
                yesterdaysToTime = reviews.get(reviews.size() - 1).nameHe;
                yesterdaysFromTime = reviews.get(reviews.size() - 1).nameAr;
              } else {
                yesterdaysToTime = reviews.get(j - 1).nameHe;
                yesterdaysFromTime = reviews.get(j - 1).nameAr;
              }
              isGoneDay = false;
            }
          }
          // Opened is set before the time checks, so if any of the four times fails to parse the
          // catch below leaves opened showing.
          if (!isGoneDay) {
            textStatus.setVisibility(View.VISIBLE);
            textStatus.setText(activity.getString(R.string.opened));
            textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
            // Each time has ".0" removed and is parsed as an integer.
            try {
              int formattedDate = Integer.parseInt(fromTime.replace(".0", ""));
              int formattedTo = Integer.parseInt(toTime.replace(".0", ""));
              int formattedYesterdaysFromTime = Integer.parseInt(yesterdaysFromTime.replace(".0", ""));
              int formattedYesterdaysToTime = Integer.parseInt(yesterdaysToTime.replace(".0", ""));
              Calendar cal = Calendar.getInstance();
              // The clock is turned into minutes since midnight: 14:30 gives 14 * 60 + 30 = 870.
              int currentTime = 0;
              if (cal.get(Calendar.HOUR_OF_DAY) > 0) {
                currentTime = currentTime + cal.get(Calendar.HOUR_OF_DAY) * 60;
              }
              currentTime = currentTime + cal.get(Calendar.MINUTE);
              // Still inside the previous day's hours when they run past midnight
              boolean checkOneDayMore = false;
              // Yesterday's hours cross midnight when their from value is greater than their to
              // value; then any time up to yesterday's to value counts as open.
              if (formattedYesterdaysFromTime > formattedYesterdaysToTime
                && currentTime >= 0 && currentTime <= formattedYesterdaysToTime) {
                checkOneDayMore = true;
                textStatus.setVisibility(View.VISIBLE);
                textStatus.setText(activity.getString(R.string.opened));
                textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
              }
              if (!checkOneDayMore) {
                // Today's hours cross midnight when from is greater than to: open from the from
                // value onward or up to the to value. Example: from 1080 and to 120 with a time of
                // 1100 is open, with a time of 600 is closed.
                if (formattedDate > formattedTo) {
                  if (formattedDate <= currentTime && currentTime <= 2400) {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(activity.getString(R.string.opened));
                    textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                  } else if (currentTime <= formattedTo && currentTime >= 0) {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(activity.getString(R.string.opened));
                    textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                  } else {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(activity.getString(R.string.closed));
                    textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                  }
                } else {
                  // Same-day hours are open only between from and to inclusive.
                  if (formattedDate <= currentTime && currentTime <= formattedTo) {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(activity.getString(R.string.opened));
                    textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_green));
                  } else {
                    textStatus.setVisibility(View.VISIBLE);
                    textStatus.setText(activity.getString(R.string.closed));
                    textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
                  }
                }
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          } else {
            // No entry for today means closed.
            textStatus.setVisibility(View.VISIBLE);
            textStatus.setText(activity.getString(R.string.closed));
            textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
          }
        } else {
          // A store with no working hours at all is shown as closed.
          textStatus.setVisibility(View.VISIBLE);
          textStatus.setText(activity.getString(R.string.closed));
          textStatus.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary));
        }
      }
      // Both listeners receive this adapter and the position, so they look up the store from the
      // list themselves.
      holder.phoneLayout.setOnClickListener(new CallPermissionClickListener2(this, position));
      holder.rowLayout.setOnClickListener(new RestaurantItemClickListener(this, position));
    }

    @Override
    public RestaurantViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
      // Every row uses the same layout; the view type argument is not used.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_restaurant_sub_rest_item1, null);
      return new RestaurantViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once per created row so binding does not search the tree
     * again.
     */
    public class RestaurantViewHolder extends RecyclerView.ViewHolder {

      public LinearLayout rowLayout;
      public TextView nameText;
      public TextView addressText;
      public TextView phoneText;
      public TextView deliveryPriceText;
      public ImageView restaurantImage;
      public ImageView likeImage;
      public TextView openStatusText;
      public LinearLayout phoneLayout;
      public RelativeLayout discountContainer;
      public TextView saleView;
      public LinearLayout discountLayout;
      public TextView saleValue;
      public TextView upToText;
      public RelativeLayout freeDeliveryContainer;
      public RelativeLayout fifaContainer;
      public RelativeLayout iftarContainer;
      public TextView freeDeliveryLabel;
      public LinearLayout backgroundLayout;

      /**
       * All ids must exist in row_restaurant_sub_rest_item1; onBindViewHolder uses every field
       * except the one set last here only through the click listener.
       */
      public RestaurantViewHolder(View itemView) {
        super(itemView);
        discountContainer = itemView.findViewById(R.id.rlViewResDiscount);
        freeDeliveryContainer = itemView.findViewById(R.id.rlViewResSupportFreeDelivery);
        freeDeliveryLabel = itemView.findViewById(R.id.txtFreeDeliveryLabel);
        fifaContainer = itemView.findViewById(R.id.rlViewResFifa);
        iftarContainer = itemView.findViewById(R.id.rlViewResIftar);
        saleView = itemView.findViewById(R.id.txtViewSaleRes);
        discountLayout = itemView.findViewById(R.id.llViewDiscountRes);
        saleValue = itemView.findViewById(R.id.txtSaleValueRes);
        upToText = itemView.findViewById(R.id.txtUpTo);
        backgroundLayout = itemView.findViewById(R.id.llBgRes);
        nameText = itemView.findViewById(R.id.txt_restaurant_name);
        addressText = itemView.findViewById(R.id.txt_restaurant_address);
        phoneText = itemView.findViewById(R.id.txt_restaurant_phone);
        deliveryPriceText = itemView.findViewById(R.id.txt_delivery_price);
        restaurantImage = itemView.findViewById(R.id.img_restaurant);
        likeImage = itemView.findViewById(R.id.img_like);
        phoneLayout = itemView.findViewById(R.id.ll_view_phone);
        openStatusText = itemView.findViewById(R.id.txt_restaurant_is_open);
        rowLayout = itemView.findViewById(R.id.llRow);
      }
    }
  }
}
