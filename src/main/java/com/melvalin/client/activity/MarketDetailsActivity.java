/*
 * Shows one market's detail screen. fetchMarketDetails loads the market whose id came in the
 * launching intent and fills the header, status badge, banner pager and delivery-fee label pager.
 * It then hands the category list to setupCategories, which builds the preview sections, the flat
 * product list used by search, and the adapters. A second request, fetchDeliveryEstimate, is sent
 * with the device's last location or zero coordinates, and its reply fills arrival time and fee
 * through updateDeliveryInfo. refreshCartTotals reads cart totals from the local CartDatabase
 * after loading, on resume and on each cart-count broadcast, while the lifecycle methods start and
 * stop the banner timer, register the receiver and cancel calls still in flight.
 */
package com.melvalin.client.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.utils.AutoScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import app.api.ApiClients;
import app.api.ApiService;
import app.meal.MealParser;
import app.db.CartDatabase;
import app.ui.listeners2.AutoScrollPagerRunnable;
import app.ui.listeners2.DialogDismissListener;
import app.ui.listeners2.MarketActionListener;
import app.ui.listeners2.MarketCategoryAdapterListener;
import app.ui.listeners2.MarketCategorySelectListener;
import app.ui.listeners2.MarketLikeClickListener;
import app.ui.listeners2.MarketListConsumer;
import app.ui.listeners2.MarketLocationSuccessListener;
import app.ui.listeners2.MarketOpenComparator;
import app.client.core.listeners.MarketPageChangeListener;
import app.ui.listeners2.MarketResultsUpdater;
import app.ui.listeners2.MarketScrollListener;
import app.ui.listeners2.MarketSearchTextWatcher;
import app.client.core.listeners.MarketShareClickListener;
import app.ui.listeners2.MarketStatusComparator;
import app.ui.listeners2.MarketTabListener;
import app.ui.listeners2.MarketScrollTabListener;
import app.ui.listeners2.SearchFocusRunnable;
import app.ui.listeners2.ShopTimeEnableTask;
import app.ui.listeners2.ToolbarScrollListener;
import app.ui.listeners2.UnreadCountListener;
import app.menu.index.MenuData;
import app.menu.index.IndexBuilder;
import app.market.category.ParentCategoryFragment;
import app.market.category.RefreshTrigger;
import app.market.model.MarketCategoryModel;
import app.market.model.ProductChanged;
import app.market.productholder.ProductActionListener;
import app.model.OpeningHours;
import app.model.ProductEntry;
import g.k.a.b0.delivery.DeliveryFeeRule;
import app.product.model.FeatureImage;
import app.product.model.MarketCategoriesItem;
import app.product.model.MarketDetailResponse;
import app.product.model.MarketSubcategoriesItem;
import app.product.model.MarketWorkingHours;
import app.product.model.ProductItem;
import app.ui.DeliveryFeePagerAdapter;
import app.search.grouped.CategoryAdapter;
import app.search.grouped.CategorySectionAdapter;
import app.search.grouped.ResultsAdapter;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.EventLogger;
import app.util.FeatureFlags;
import app.util.ValueCallback;
import app.cart.CartUtils;
import app.cart.MarketCheckoutDetails;
import app.market.productholder.GridSpacingItemDecoration;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class drives the screen through getLayoutResId and setupViews. The
 * ProductActionListener role lets the opened category fragment (fragment.listener) and the section
 * adapter (constructor argument) call back into this activity.
 */
@SuppressLint("NonConstantResourceId")
public class MarketDetailsActivity extends MealParser implements ProductActionListener {

    @BindView(R.id.imgServiceDelivery)
    public ImageView imgServiceDelivery;
    @BindView(R.id.imgServicePickup)
    public ImageView imgServicePickup;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.cardFreeDeliveryLabel)
    public CardView cardFreeDeliveryLabel;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Rebuilt on every successful market response, with the deals category first when the response
     * has one. setupCategories walks it in this order, so list positions match the category index
     * stored in categoryList.
     */
    public List<MarketCategoriesItem> marketCategories = new ArrayList<>();

    @BindView(R.id.pager)
    public ViewPager pager;

    /**
     * Created in setupViews. Cart totals, cart counts and per-product quantities are all read
     * through this instance.
     */
    public CartDatabase database;
    @BindView(R.id.rlShimmerViewContainer)
    public RelativeLayout rlShimmerViewContainer;
    @BindView(R.id.tabDots)
    public TabLayout tabDots;
    @BindView(R.id.rl_view_call_options)
    public RelativeLayout rlViewCallOptions;
    @BindView(R.id.txtShopStatus)
    public TextView txtShopStatus;
    @BindView(R.id.txtNoDataSearch)
    public TextView txtNoDataSearch;
    @BindView(R.id.viewScheduleMsg)
    public LinearLayoutCompat viewScheduleMsg;
    @BindView(R.id.txtScheduleMessage)
    public TextView txtScheduleMessage;
    @BindView(R.id.txtEstimatedTime)
    public TextView txtEstimatedTime;
    @BindView(R.id.txtDeliveryCharge)
    public TextView txtDeliveryCharge;
    @BindView(R.id.shimmerViewContainer)
    public ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;
    @BindView(R.id.img_btn_call)
    public ImageView imgBtnCall;
    @BindView(R.id.img_btn_call_cancel)
    public ImageView imgBtnCallCancel;
    @BindView(R.id.txtShopName)
    public TextView txtShopName;
    @BindView(R.id.txtShopNameToolBar)
    public TextView txtShopNameToolBar;
    @BindView(R.id.txtShopAddress)
    public TextView txtShopAddress;
    @BindView(R.id.imgShop)
    public RoundedImageView imgShop;
    @BindView(R.id.txtCountChat)
    public TextView txtCountChat;
    @BindView(R.id.txtCountItem)
    public TextView txtCountItem;
    @BindView(R.id.txtTotalPrice)
    public TextView txtTotalPrice;
    @BindView(R.id.txt_btn_call_restaurant)
    public TextView txtBtnCallRestaurant;

    @BindView(R.id.llViewFreeDelivery)
    public LinearLayout llViewFreeDelivery;
    @BindView(R.id.txtShopTime)
    public TextView txtShopTime;
    @BindView(R.id.txt_btn_call_haat)
    public TextView txtBtnCallHaat;
    @BindView(R.id.txt_btn_msg_haat)
    public TextView txtBtnMsgHaat;
    @BindView(R.id.llBtnShopTime)
    public LinearLayout llBtnShopTime;
    @BindView(R.id.rlBtnCheckout)
    public RelativeLayout rlBtnCheckout;
    @BindView(R.id.llBottomView)
    public LinearLayout llBottomView;
    @BindView(R.id.imgBtnLike)
    public ImageView imgBtnLike;
    @BindView(R.id.imgBtnShare)
    public ImageView imgBtnShare;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.imgClearSearch)
    public ImageView imgClearSearch;
    @BindView(R.id.imgSearch)
    public ImageView imgSearch;
    @BindView(R.id.txt_count_cart)
    public TextView txtCountCart;
    @BindView(R.id.ll_bg_btn_cart)
    public LinearLayout llBgBtnCart;
    @BindView(R.id.rlViewGoToCart)
    public RelativeLayout rlViewGoToCart;
    @BindView(R.id.recycleViewSearch)
    public RecyclerView recycleViewSearch;
    @BindView(R.id.rlViewSearch)
    public RelativeLayout rlViewSearch;

    @BindView(R.id.recycleViewCategoryMain)
    public RecyclerView recycleViewCategoryMain;
    @BindView(R.id.tabLayoutCategoryMain)
    public TabLayout tabLayoutCategoryMain;
    @BindView(R.id.tabLayoutCategorySub)
    public TabLayout tabLayoutCategorySub;
    @BindView(R.id.rlTabLayoutCategorySub)
    public RelativeLayout rlTabLayoutCategorySub;
    @BindView(R.id.txtCountChatMain)
    public TextView txtCountChatMain;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recycleViewAll)
    public RecyclerView recycleViewAll;

    @BindView(R.id.llBtnSearchView)
    public LinearLayout llBtnSearchView;

    @BindView(R.id.txt_count_cart1)
    public TextView txtCountCart1;
    @BindView(R.id.tabDotsFreeDelivery)
    public TabLayout tabDotsFreeDelivery;
    @BindView(R.id.viewPagerFreeDelivery)
    public AutoScrollViewPager viewPagerFreeDelivery;

    /**
     * Banner pager position. It is reset to 0 each time a new banner adapter is set after a market
     * response.
     */
    public int currentPage = 0;

    /**
     * One entry per category in marketCategories order, empty categories included.
     * openCategoryFragment looks entries up by their category id.
     */
    public final List<MarketCategoryModel> categoryList = new ArrayList<>();
    /**
     * The fragment most recently opened by openCategoryFragment. onResume asks it to reload its
     * current page when a refresh was requested.
     */
    public ParentCategoryFragment categoryFragment;
    /**
     * Set to true only when the loaded market has more than one banner. restartRefreshTimer runs
     * the timer only while it is true.
     */
    public boolean autoScrollEnabled = false;
    /**
     * Full parsed market response. The cart button reads its pop-up product list from here, so the
     * list is passed on only after the first successful load.
     */
    public MarketDetailResponse marketData;
    /**
     * Comes from the "valueMarketId" extra and is 0 when that extra is absent. It forms the market
     * URL and selects this market's cart rows.
     */
    public int marketId = 0;
    /**
     * Market coordinates copied from the response. They stay 0.0 until the first load and are
     * placed into the navigation URL when the address is tapped.
     */
    public double latitude = 0.0, longitude = 0.0;
    /**
     * Empty until a market loads. The call-restaurant button does nothing while this is null or
     * empty.
     */
    public String restaurantPhone = "";
    /**
     * Working hours from the response, with digits already converted in place. While this is null
     * the opening-hours dialog is not shown.
     */
    public List<MarketWorkingHours> shopHours;


    /**
     * A new receiver is created on each onResume. It is unregistered in onPause, onStop and
     * onDestroy.
     */
    public BroadcastReceiver cartReceiver;

    public int pendingCount = 0;
    /**
     * Comes from the "isFromDeepLinkClick" extra. When true, back leaves for the dashboard in a
     * cleared task, and error dialogs receive false as their last argument.
     */
    public boolean fromDeepLink;

    /**
     * Fires every second while banner auto-scroll is enabled. Each tick posts refreshTask to
     * refreshHandler.
     */
    public Timer refreshTimer;
    /**
     * Both the handler and refreshTask are created only after a market response. Timer ticks that
     * come earlier find them null and post nothing.
     */
    public Handler refreshHandler;
    public Runnable refreshTask;

    /**
     * Holds only selected fields copied from marketData. setupCategories does nothing while this
     * is null.
     */
    public MarketDetailResponse selectedMarket;
    /**
     * Each subcategory that had at least one product, after hidden products were removed.
     */
    public List<MarketSubcategoriesItem> categoryItems;
    /**
     * Every visible product outside the deals category, in category order. The search button opens
     * the search panel only when this list is non-empty.
     */
    public ArrayList<ProductItem> allProducts;
    /**
     * Backing list for searchAdapter. Closing the search panel clears it.
     */
    public ArrayList<ProductItem> searchResults;

    public CategorySectionAdapter productAdapter;
    public LinearLayoutManager layoutManager;
    public ResultsAdapter searchAdapter;
    public int selectedPosition = -1;
    public int lastPosition = 0;
    /**
     * A boxed Boolean. It is true when the last cart read found at least one unique SKU for this
     * market.
     */
    public Boolean cartHasItems = false;
    /**
     * Static reference, set in setupViews to the newest instance. Most calls in this class use it
     * as their Context instead of this.
     */
    public static MarketDetailsActivity activeInstance;


    /**
     * The market request most recently enqueued. onStop, onDestroy and final back cancel it.
     */
    public Call<JsonObject> marketCall;
    /**
     * The delivery-estimate request most recently enqueued. onStop and onDestroy cancel it.
     */
    public Call<JsonObject> deliveryCall;
    /**
     * Guards refreshCartTotals. It is reset in setupViews and set at the end of setupCategories,
     * so cart totals are never computed before the sections exist.
     */
    public boolean marketLoaded = false;
    /**
     * True from enqueue until a reply arrives for a call that was not cancelled. If marketCall was
     * cancelled while this is still true, onResume sends the request again.
     */
    public boolean marketRequestInFlight = false;
    /**
     * A single thread, so updateProducts batches run one at a time in the order they were
     * submitted. It is shut down in onDestroy; under standard executor rules, execute after
     * shutdown throws RejectedExecutionException.
     */
    public final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newSingleThreadExecutor();
    /**
     * One section per category that has at least one visible product. Both the category strip
     * adapter and the section adapter receive this same list.
     */
    public final List<MarketSubcategoriesItem> sectionList = new ArrayList<>();
    public List<Integer> mainCategoryIds;

    /**
     * Cleared in setupCategories and then filled by IndexBuilder on MenuData's executor. Because
     * that work is asynchronous, the map may still be incomplete right after setupCategories
     * returns.
     */
    public final java.util.Map<String, Integer> categoryIndexMap = new java.util.HashMap<>();
    /**
     * Callback object that wraps this activity for product-change lists.
     */
    public final ValueCallback<List<ProductChanged>> productChangeCallback = new MarketListConsumer(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_market_detail;
    }

    /**
     * Fills both header values from strings, using "-" as the placeholder for any value that is
     * empty. For example, arriveTime "25" becomes "25" followed by the min string, and a price
     * "3.5" is formatted with the current currency. The onFailure path passes two empty strings,
     * so both fields show "-". The prices use the static activeInstance rather than the activity
     * argument as their Context.
     */
    public static void updateDeliveryInfo(MarketDetailsActivity activity, String deliveryPrice, String arriveTime) {
        activity.txtEstimatedTime.setText("-");
        activity.txtEstimatedTime.setVisibility(View.VISIBLE);
        if (!arriveTime.isEmpty()) {
            activity.txtEstimatedTime.setText(arriveTime + activity.getString(R.string.min));
        }
        activity.txtDeliveryCharge.setText("-");
        activity.txtDeliveryCharge.setVisibility(View.VISIBLE);
        if (!deliveryPrice.isEmpty()) {
            activity.txtDeliveryCharge.setText(AppUtils.formatPrice(activeInstance, AppUtils.currency, deliveryPrice));
        }
        activity.viewScheduleMsg.setVisibility(View.GONE);
        // Both flags are reset to false in setupViews and can be turned on only by the delivery
        // response. The schedule message is therefore shown only when that response said "True"
        // for both keys.
        if (FeatureFlags.supportScheduleOrder && FeatureFlags.canReceiveScheduleOrder) {
            activity.viewScheduleMsg.setVisibility(View.VISIBLE);
            activity.txtScheduleMessage.setText(R.string.store_is_closed_but_you_can_order_for_later);
        }
    }

    // Applies the typeface to every text view inside the tab
    public static void setTabTypeface(MarketDetailsActivity activity, TabLayout.Tab tab, Typeface typeface) {
        // tab.view is the tab's own view group. Only its direct children are checked, so a text
        // view nested deeper is not restyled.
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View childAt = tab.view.getChildAt(i);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setTypeface(typeface);
            }
        }
    }

    /**
     * Recomputes the checkout bar from this market's cart rows. It returns early until
     * setupCategories has finished. The bar is shown only when totalUniqueSKUs is above zero, and
     * that same count chooses the plural form of the item label, while finalPrice is formatted as
     * the total.
     */
    public final void refreshCartTotals() {
        if (!marketLoaded) {
            return;
        }
        List<ProductEntry> cartItems = new ArrayList<>();
        // Try-with-resources closes the cursor even when building the carts fails. On failure the
        // error is logged and cartItems stays empty, so the checkout bar is hidden.
        try (Cursor cursor = database.getMarketItemsById(String.valueOf(marketId))) {
            cartItems = CartUtils.buildMarketCarts(cursor);
        } catch (Exception e) {
            AppUtils.logError(CartUtils.class.getCanonicalName(), e);
        }
        MarketCheckoutDetails checkoutDetails = AppUtils.calculateCheckoutDetails(cartItems);
        cartHasItems = checkoutDetails.totalUniqueSKUs > 0;
        rlBtnCheckout.setVisibility(Boolean.TRUE.equals(cartHasItems) ? View.VISIBLE : View.GONE);
        if (cartHasItems) {
            int itemCount = checkoutDetails.totalUniqueSKUs;
            String quantityString = getResources()
                    .getQuantityString(R.plurals.numberOfItems, itemCount, String.valueOf(itemCount));
            txtCountItem.setText(quantityString);
            txtTotalPrice.setText(AppUtils.formatPrice(activeInstance, AppUtils.currency,
                    String.valueOf(checkoutDetails.finalPrice)));
        }
    }

    /**
     * Adds the category fragment over the screen, but only when the activity is not finishing, the
     * fragment manager is alive, and no fragment tagged "MarketCatFragment" already exists. The
     * tag check stops a double tap from stacking two copies.
     */
    public final void openCategoryFragment(int categoryId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (!isFinishing() && !supportFragmentManager.isDestroyed()
                && supportFragmentManager.findFragmentByTag("MarketCatFragment") == null) {
            // Collapsing the toolbar first gives the fragment container the space below the
            // fixed-height bar. onBackPressed undoes this when it pops the fragment.
            setToolbarCollapsed(true);
            MarketCategoryModel selectedCategory = null;
            // If no category has this id, selectedCategory stays null and the fragment gets a
            // null CATEGORY_MODEL.
            for (MarketCategoryModel category : categoryList) {
                if (category.getCategoryId() == categoryId) {
                    selectedCategory = category;
                    break;
                }
            }
            // The full category list, empty categories included, travels as a JSON string. The
            // selected category is passed as a Serializable.
            String mainCategories = new Gson().toJson(categoryList);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CATEGORY_MODEL", selectedCategory);
            bundle.putString("MAIN_CATEGORIES", mainCategories);
            ParentCategoryFragment fragment = new ParentCategoryFragment();
            fragment.setArguments(bundle);
            // The listener and the categoryFragment field are set on the instance directly, not
            // through the arguments bundle.
            fragment.listener = this;
            categoryFragment = fragment;
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_up_dialog, R.anim.slide_out_down,
                    R.anim.slide_up_dialog, R.anim.slide_out_down);
            transaction.add(R.id.categoryFragmentContainer, categoryFragment, "MarketCatFragment");
            // Putting the fragment on the back stack is what lets onBackPressed remove it with
            // popBackStack.
            transaction.addToBackStack("MarketCatFragment");
            transaction.commit();
        }
    }

    /**
     * Turns marketCategories into display data and adapters. It produces the preview sections in
     * sectionList, one categoryList entry per category, the flat allProducts list for search, and
     * the wiring of the category strip, product list and search grid. It requires selectedMarket
     * to be set, which fetchMarketDetails does first. It ends by marking the market as loaded and
     * refreshing cart totals.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setupCategories() {
        if (marketCategories != null && selectedMarket != null) {
            // The search button is hidden first and shown again only when there is at least one
            // category.
            llBtnSearchView.setVisibility(View.GONE);
            if (marketCategories.size() > 0) {
                llBtnSearchView.setVisibility(View.VISIBLE);
                categoryItems = new ArrayList<>();
                // Every collection is cleared or replaced here, so a reload from onResume does not
                // append a second copy of each section or product.
                sectionList.clear();
                allProducts = new ArrayList<>();
                searchResults = new ArrayList<>();
                categoryIndexMap.clear();
                categoryList.clear();
                int categoryIndex = 0;
                for (MarketCategoriesItem category : marketCategories) {
                    MarketSubcategoriesItem section = new MarketSubcategoriesItem();
                    ArrayList<ProductItem> previewProducts = new ArrayList<>();
                    boolean headerSet = false;
                    int previewCount = 0;
                    boolean viewMoreAdded = false;
                    // Each subcategory is tagged with its parent's localized name and id, even
                    // subcategories without products.
                    for (MarketSubcategoriesItem subcategory : category.getMarketSubcategories()) {
                        subcategory.setStrMainCatName(AppUtils.getLocalizedName(activeInstance, category.getName()));
                        subcategory.setIdMainCat(category.getId());
                        if (subcategory.getProducts() != null && subcategory.getProducts().size() > 0) {
                            // The section header comes from the first subcategory in the category
                            // that has products. That subcategory, and only that one, is also
                            // flagged to show the main-category name.
                            if (!headerSet) {
                                subcategory.setToShowMainCat(true);
                                section.setToShowMainCat(true);
                                section.setStrMainCatName(subcategory.getStrMainCatName());
                                section.setServerImageUrl(category.getServerImageUrl());
                                section.setSmallImageUrl(category.getSmallImageUrl());
                                section.setIdMainCat(category.getId());
                                section.setViewType(category.getViewType());
                                headerSet = true;
                            }
                            // Hidden products are removed from the response list in place.
                            // Decrementing i keeps the next product from being skipped: with [A
                            // hidden, B], A is removed, i goes from 0 to -1 and back to 0, and B
                            // is then read at index 0.
                            for (int i = 0; i < subcategory.getProducts().size(); i++) {
                                ProductItem product = subcategory.getProducts().get(i);
                                if (product != null) {
                                    if (product.isHide()) {
                                        subcategory.getProducts().remove(i);
                                        i--;
                                    } else {
                                        // Each product's cart quantity is read from the local
                                        // database for this market and product, so the list shows
                                        // the quantities already in the cart.
                                        product.setValueQty(AppUtils.getProductCartQuantity(database,
                                                selectedMarket.getId(),
                                                subcategory.getProducts().get(i).getProductId()));
                                        // At most 10 products per section, followed by one "view more" item
                                        if (previewCount >= 10) {
                                            // The preview count runs across all subcategories of
                                            // one category, and the marker item is added only
                                            // once. With 13 visible products, the first 10 become
                                            // previews and one ProductItem(true) follows them. All
                                            // 13 still go to allProducts unless the category is
                                            // the deals one.
                                            if (!viewMoreAdded) {
                                                previewProducts.add(new ProductItem(true));
                                            }
                                            viewMoreAdded = true;
                                        } else {
                                            previewCount++;
                                            previewProducts.add(product);
                                        }
                                        // Deal-category products are kept out of allProducts, so
                                        // search only covers the regular categories.
                                        if (!category.isDealDiscountCategoryType()) {
                                            allProducts.add(product);
                                        }
                                    }
                                }
                            }
                            categoryItems.add(subcategory);
                        }
                    }
                    // Added for every category, even one with no visible products, so the index
                    // here counts all categories in marketCategories order.
                    categoryList.add(new MarketCategoryModel(categoryIndex, selectedMarket.getId(), category.getId(),
                            category.getName(), false, category.isDealDiscountCategoryType()));
                    categoryIndex++;
                    if (!previewProducts.isEmpty()) {
                        // Collections.sort is stable, so the second sort by status decides the
                        // final order and the first sort by open state only breaks ties between
                        // equal statuses. The view-more marker is sorted with the products, so the
                        // comparators decide where it ends up.
                        Collections.sort(previewProducts, MarketOpenComparator.INSTANCE);
                        Collections.sort(previewProducts, MarketStatusComparator.INSTANCE);
                        section.setProducts(previewProducts);
                        section.setDealDiscountCategoryType(category.isDealDiscountCategoryType());
                        sectionList.add(section);
                    }
                }
                // Building the category index runs on MenuData's executor and fills
                // categoryIndexMap outside this method's flow.
                MenuData indexBuilder = new MenuData(sectionList, allProducts);
                indexBuilder.executor.execute(new IndexBuilder(indexBuilder, categoryIndexMap));
                // The display width in pixels is handed to the section adapter.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                CategoryAdapter categoryAdapter = new CategoryAdapter(activeInstance, sectionList, false);
                recycleViewCategoryMain.setLayoutManager(
                        new LinearLayoutManager(activeInstance, RecyclerView.HORIZONTAL, false));
                recycleViewCategoryMain.setHasFixedSize(true);
                recycleViewCategoryMain.setAdapter(categoryAdapter);
                tabLayoutCategoryMain.setVisibility(View.GONE);
                tabLayoutCategorySub.setVisibility(View.GONE);
                rlTabLayoutCategorySub.setVisibility(View.GONE);
                layoutManager = new LinearLayoutManager(activeInstance, RecyclerView.VERTICAL, false);
                productAdapter = new CategorySectionAdapter(activeInstance, sectionList, widthPixels, sectionList, this);
                recycleViewAll.setLayoutManager(layoutManager);
                recycleViewAll.setHasFixedSize(true);
                recycleViewAll.setAdapter(productAdapter);
                recycleViewAll.setVisibility(View.VISIBLE);
                // These callbacks are static fields on CategorySectionAdapter, so they are shared
                // by every instance of that adapter and replaced on each run.
                CategorySectionAdapter.productCallback = new MarketActionListener(this);
                CategorySectionAdapter.categoryCallback = new MarketCategoryAdapterListener(this);
                categoryAdapter.listener = new MarketCategorySelectListener(this);
                searchAdapter = new ResultsAdapter(this);
                searchAdapter.submitList(searchResults);
                // The search grid has three columns with 2sdp spacing and 5sdp side margins.
                recycleViewSearch.setLayoutManager(new GridLayoutManager(activeInstance, 3));
                int spacing = (int) getResources().getDimension(R.dimen._2sdp);
                recycleViewSearch.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
                int marginStart = (int) getResources().getDimension(R.dimen._5sdp);
                int marginEnd = (int) getResources().getDimension(R.dimen._5sdp);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recycleViewSearch.getLayoutParams();
                layoutParams.setMargins(marginStart, 0, marginEnd, 0);
                recycleViewSearch.setLayoutParams(layoutParams);
                recycleViewSearch.setAdapter(searchAdapter);
            }
            // This is set even when there are no categories, so the cart bar still updates for a
            // market whose category list is empty.
            marketLoaded = true;
            refreshCartTotals();
        }
    }

    /**
     * Always collapses the app bar immediately, without animation. It then pins the bar to a fixed
     * 45sdp height when collapsed=true, or returns it to wrap_content and turns the expanded title
     * back on when false.
     */
    public final void setToolbarCollapsed(boolean collapsed) {
        appBarLayout.setExpanded(false, false);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (collapsed) {
            layoutParams.height = (int) getResources().getDimension(R.dimen._45sdp);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        collapsingToolbar.setTitleEnabled(!collapsed);
        appBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Sends each change batch to the single-thread executor, where MarketResultsUpdater processes
     * the batches one after another in arrival order.
     */
    public final synchronized void updateProducts(List<ProductChanged> changes) {
        executor.execute(new MarketResultsUpdater(this, changes));
    }

    @Override
    public void setupViews() {
        activeInstance = this;
        // The schedule flags are static and live beyond this screen, so they are cleared here
        // before the new delivery response can set them.
        FeatureFlags.isResumed = true;
        FeatureFlags.supportScheduleOrder = false;
        FeatureFlags.canReceiveScheduleOrder = false;

        restaurantPhone = "";
        AppUtils.needsRefresh = false;
        cartHasItems = false;
        marketLoaded = false;


        // Makes sure the image base URL preference is filled in, then copies it into
        // AppUtils.imageBaseUrl, so image loads never start with an empty base.
        if (AppPreferences.getString2(activeInstance, AppPreferences.mainUrlGlidePathKey) == null || AppPreferences.getString2(activeInstance, AppPreferences.mainUrlGlidePathKey).isEmpty()) {

            AppPreferences.putString2(activeInstance, AppPreferences.mainUrlGlidePathKey, "https://assets.example/");

        }

        if (AppPreferences.getString2(activeInstance, AppPreferences.mainUrlGlidePathKey) != null && !AppPreferences.getString2(activeInstance, AppPreferences.mainUrlGlidePathKey).isEmpty()) {

            AppUtils.imageBaseUrl = AppPreferences.getString2(activeInstance, AppPreferences.mainUrlGlidePathKey);

        } else {
            AppUtils.imageBaseUrl = "https://assets.example/";
        }


        database = new CartDatabase(activeInstance);
        marketId = getIntent().getIntExtra("valueMarketId", 0);

        // When "isFromCart" is true, a global flag is set. Nothing in this class clears it.
        boolean fromCart = getIntent().getBooleanExtra("isFromCart", false);
        fromDeepLink = getIntent().getBooleanExtra("isFromDeepLinkClick", false);
        if (fromCart) {
            AppUtils.openedFromCart = true;
        }

        allProducts = new ArrayList<>();
        searchResults = new ArrayList<>();

        // All listeners are registered once here and keep a reference to this activity.
        pager.setOnPageChangeListener(new MarketPageChangeListener(MarketDetailsActivity.this));

        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);

        appBarLayout.addOnOffsetChangedListener(new ToolbarScrollListener(MarketDetailsActivity.this));
        Intercom.client().addUnreadConversationCountListener(new UnreadCountListener(MarketDetailsActivity.this));
        tabLayoutCategoryMain.addOnTabSelectedListener(new MarketTabListener(MarketDetailsActivity.this));
        tabLayoutCategorySub.addOnTabSelectedListener(new MarketScrollTabListener(MarketDetailsActivity.this));
        recycleViewAll.addOnScrollListener(new MarketScrollListener(MarketDetailsActivity.this));
        edtSearch.addTextChangedListener(new MarketSearchTextWatcher(MarketDetailsActivity.this));

        // A guest is shown the login prompt, and no market request is sent.
        if (AppUtils.isUserLoggedIn(activeInstance)) {
            fetchMarketDetails();
        } else {

            AppUtils.showLoginPrompt(activeInstance);
        }
        imgBtnLike.setOnClickListener(new MarketLikeClickListener(MarketDetailsActivity.this));
        imgBtnShare.setOnClickListener(new MarketShareClickListener(MarketDetailsActivity.this));
    }

    /**
     * Single click handler for every view id listed in the annotation. Several ids share a case by
     * falling through to the same code.
     */
    @OnClick({R.id.imgBtnBack, R.id.llShimmerBackBtn, R.id.imgBackSearch, R.id.imgBtnWaze, R.id.txtShopAddress,
            R.id.llBtnShopTime, R.id.txtShopStatus, R.id.rl_btn_cart, R.id.rlBtnCheckout, R.id.img_btn_call,
            R.id.img_btn_call_cancel, R.id.txt_btn_call_haat, R.id.txt_btn_msg_haat, R.id.txt_btn_call_restaurant,
            R.id.llBtnSearch, R.id.imgClearSearch})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBtnWaze:
            case R.id.txtShopAddress:
                // Builds a navigation URL from the market's coordinates. Before the first load
                // these coordinates are 0.0 and 0.0.
                String wazeUrl = "https://waze.com/ul?q=" +
                        latitude + "," + longitude + "&ll=" + latitude + "," + longitude + "&navigate=yes";
                Intent wazeIintent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl));
                try {
                    // setPackage limits the intent to that one app. If no activity can handle it,
                    // the ActivityNotFoundException branch resends the same URL without a package,
                    // so any app that handles the link can open it.
                    wazeIintent.setPackage("com.waze");
                    startActivity(wazeIintent);
                } catch (ActivityNotFoundException ex) {
                    wazeIintent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeUrl));
                    startActivity(wazeIintent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Both of these ids fall through to imgBtnBack and behave like the back button.
            case R.id.llShimmerBackBtn:

            case R.id.imgBackSearch:

            case R.id.imgBtnBack:
                onBackPressed();
                break;

            case R.id.img_btn_call:
                rlViewCallOptions.setVisibility(View.VISIBLE);
                break;
            case R.id.imgClearSearch:
                edtSearch.getText().clear();
                break;
            case R.id.img_btn_call_cancel:
                rlViewCallOptions.setVisibility(View.GONE);
                break;
            // The search panel opens only after a load has produced products and the search
            // adapter. The focus runnable is posted 100 ms later, after the panel has been made
            // visible.
            case R.id.llBtnSearch:
                if (allProducts != null && allProducts.size() > 0 && searchAdapter != null) {
                    rlViewSearch.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new SearchFocusRunnable(MarketDetailsActivity.this), 100L);
                }
                break;

            // Opens the cart in every case. The pop-up product list is added to the bundle only
            // when marketData is loaded, a cart row's key matches this market id (compared as
            // strings, ignoring case), and the market's pop-up list is not empty. Otherwise
            // CartActivity receives an empty bundle.
            case R.id.rlBtnCheckout:
            case R.id.rl_btn_cart:
                if (rlViewGoToCart.getVisibility() == View.VISIBLE) {
                    rlViewGoToCart.setVisibility(View.GONE);
                }
                boolean shouldOpenDialog = false;
                Bundle bundleMulti = new Bundle();
                if (marketData != null) {
                    String marketIdC = String.valueOf(marketId);
                    List<ProductEntry> carts = CartUtils.readCartItems(new CartDatabase(activeInstance));
                    if (carts != null && !carts.isEmpty()) {
                        for (ProductEntry pr : carts) {
                            if (pr.key.equalsIgnoreCase(marketIdC)) {
                                shouldOpenDialog = true;
                                break;
                            }
                        }
                    }

                    if (shouldOpenDialog && marketData.getPopUpList() != null && !marketData.getPopUpList().isEmpty()) {
                        String dataUpcellProduct = new Gson().toJson(marketData.getPopUpList());

                        bundleMulti.putSerializable("navigationTypeTag", "MARKET");
                        bundleMulti.putSerializable("dataUpCellProducts", dataUpcellProduct);
                    }
                }

                AppUtils.openActivity(activeInstance, CartActivity.class, bundleMulti);

                break;
            case R.id.txtShopStatus:
            case R.id.llBtnShopTime:
                if (shopHours == null) {
                    break;
                }

                // Both triggers are disabled before the dialog is built, so repeated taps cannot
                // open a second dialog while they stay disabled. ShopTimeEnableTask is posted 200
                // ms later whether or not the dialog was shown.
                llBtnShopTime.setEnabled(false);
                txtShopStatus.setEnabled(false);
                try {
                    Dialog dlg = new Dialog(activeInstance, R.style.AppCompatAlertDialogStyle);
                    dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dlg.setCancelable(true);
                    LayoutInflater li = LayoutInflater.from(activeInstance);
                    View view1 = li.inflate(R.layout.dlg_rest_time, null);
                    if (!shopHours.isEmpty()) {
                        // Seven slots, indexed from getDayOfWeek() - 1, in the same order as the
                        // views array below, Sunday first. A day value of 2 with hours 9 to 17
                        // appends formatTimeRange("9", "17") to slot 1, the Monday view. A day
                        // value outside 1 to 7 throws inside the try, and then the dialog is not
                        // shown.
                        StringBuilder[] workTime = new StringBuilder[7];
                        for (int i = 0; i < 7; i++) {
                            workTime[i] = new StringBuilder();
                        }
                        for (int i = 0; i < shopHours.size(); i++) {
                            String fromConvert = String.valueOf(shopHours.get(i).getFromHour());
                            String toConvert = String.valueOf(shopHours.get(i).getToHour());

                            int wod = shopHours.get(i).getDayOfWeek() - 1;
                            // First constant: opening hours range, third constant: open all day
                            int hoursType = shopHours.get(i).getType().ordinal();
                            // An entry whose type is neither ordinal 0 nor 2 adds no text. Several
                            // range entries for the same day are joined with a newline.
                            if (hoursType != 0) {
                                if (hoursType == 2) {
                                    workTime[wod].append(getString(R.string.label_24_hours));
                                }
                            } else {
                                if (workTime[wod].length() > 0) workTime[wod].append("\n");
                                workTime[wod].append(AppUtils.formatTimeRange(fromConvert, toConvert));
                            }
                        }
                        TextView[] views = {(TextView) view1.findViewById(R.id.txt_sun_time),
                                (TextView) view1.findViewById(R.id.txt_mon_time),
                                (TextView) view1.findViewById(R.id.txt_tue_time),
                                (TextView) view1.findViewById(R.id.txt_wed_time),
                                (TextView) view1.findViewById(R.id.txt_thu_time),
                                (TextView) view1.findViewById(R.id.txt_fri_time),
                                (TextView) view1.findViewById(R.id.txt_sat_time)};
                        for (int i = 0; i < 7; i++) {
                            // A day with no entries keeps whatever text its view has in the
                            // layout.
                            if (!workTime[i].toString().isEmpty()) {
                                views[i].setText(workTime[i].toString());
                            }
                        }
                    }

                    ImageView imgBtnCancel = view1.findViewById(R.id.img_btn_cancel);
                    imgBtnCancel.setOnClickListener(new DialogDismissListener(dlg));
                    dlg.setContentView(view1);
                    // Showing a dialog for a finishing activity is skipped.
                    if (!activeInstance.isFinishing()) {
                        dlg.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                new Handler().postDelayed(new ShopTimeEnableTask(MarketDetailsActivity.this), 200L);
                break;
            case R.id.txt_btn_call_haat:
                rlViewCallOptions.setVisibility(View.GONE);

                // Denied and permanently denied get the same message. The dial happens only after
                // the CALL_PHONE permission is granted.
                checkPermissions(new String[]{Manifest.permission.CALL_PHONE}, new app.permissions.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        AppUtils.showCallPermissionMessage(activeInstance);
                    }

                    @Override
                    public void onGranted() {
                        AppUtils.dialHaatNumber(activeInstance);
                    }

                    @Override
                    public void onPermanentlyDenied() {
                        AppUtils.showCallPermissionMessage(activeInstance);
                    }
                });
                break;
            case R.id.txt_btn_call_restaurant:

                // The permission request and dialing happen only when the market response supplied
                // a phone number, and the call options panel closes only in that case.
                if (restaurantPhone != null && !restaurantPhone.isEmpty()) {
                    rlViewCallOptions.setVisibility(View.GONE);

                    checkPermissions(new String[]{Manifest.permission.CALL_PHONE}, new app.permissions.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            AppUtils.showCallPermissionMessage(activeInstance);
                        }

                        @Override
                        public void onGranted() {
                            AppUtils.dialNumber(activeInstance, restaurantPhone);
                        }

                        @Override
                        public void onPermanentlyDenied() {
                            AppUtils.showCallPermissionMessage(activeInstance);
                        }
                    });
                }

                break;
            case R.id.txt_btn_msg_haat:
                rlViewCallOptions.setVisibility(View.GONE);
                // A logged-in user gets the messenger. Anyone else is sent to the support chat
                // helper.
                if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {

                    Intercom.client().displayMessenger();
                } else {
                    AppUtils.openSupportChat(activeInstance, false, false, null, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading shimmer and requests this market's details. A successful reply fills the
     * header, status, banners, categories, delivery-fee labels and like state, starts the delivery
     * estimate, and calls setupCategories. A failure that was not caused by cancellation shows an
     * error dialog.
     */
    public final void fetchMarketDetails() {

        rlShimmerViewContainer.setVisibility(View.VISIBLE);

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);

        String url = AppUtils.baseUrl + "api/markets/" + marketId;

        // The device-token call is created first and then replaced for logged-in users. Only the
        // call left in marketCall is enqueued.
        marketCall = apiService.getTerms(url, AppUtils.getDeviceToken(activeInstance));

        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {

            marketCall = apiService.getAccountInfo(url,
                    AppUtils.getUserToken(activeInstance), AppUtils.getDeviceToken(activeInstance));
        }

        // Set just before enqueue. The callbacks clear it only for calls that were not cancelled,
        // which is what lets onResume notice a request that onStop interrupted.
        marketRequestInFlight = true;
        marketCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!call.isCanceled()) {
                    marketRequestInFlight = false;
                }
                if (response.isSuccessful() && response.body() != null) {
                    rlShimmerViewContainer.setVisibility(View.GONE);

                    String jsonObject = response.body().toString();
                    // Reset before parsing. Only a banner list with more than one entry turns
                    // auto-scroll back on below.
                    autoScrollEnabled = false;

                    // OpeningHours needs its own type adapter, so a Gson configured with it is
                    // built for this parse.
                    marketData = new GsonBuilder()
                            .registerTypeAdapter(OpeningHours.class, new OpeningHours.OpeningHoursAdapter())
                            .create()
                            .fromJson(jsonObject, MarketDetailResponse.class);

                    int restId = marketData.getId();
                    txtBtnCallRestaurant.setText(getString(R.string.call) + " " + AppUtils.getLocalizedName(activeInstance, marketData.getName()));

                    restaurantPhone = marketData.getPhoneNumber();

                    txtShopName.setText(AppUtils.getLocalizedName(activeInstance, marketData.getName()));

                    EventLogger.logEvent(MarketDetailsActivity.this, "VIEW_SCREEN_MARKET_DETAIL", null, null, AppUtils.getLocalizedName(activeInstance, marketData.getName()),
                            String.valueOf(restId), null, true);


                    txtShopNameToolBar.setText(AppUtils.getLocalizedName(activeInstance, marketData.getName()));
                    txtShopAddress.setText(AppUtils.formatAddress(activeInstance, marketData.getAddress()));
                    latitude = marketData.getLatitude();
                    longitude = marketData.getLongitude();

                    AppUtils.loadImage(activeInstance, marketData.getIconServerImageUrl(), marketData.getIconSmallImageUrl(), imgShop,
                            getResources().getDrawable(R.drawable.place_holder_square), false, false, null);
                    if (marketData.isNoDelivery()) {
                        imgServiceDelivery.setImageResource(R.drawable.icon_delivery_market_false);
                    }
                    if (marketData.isNoPick()) {
                        imgServicePickup.setImageResource(R.drawable.icon_pickup_market_false);
                    }

                    if (marketData.getMarketWorkingHours() != null && marketData.getMarketWorkingHours().size() > 0) {
                        for (MarketWorkingHours mw : marketData.getMarketWorkingHours()) {
                            // Each hour goes through convertToEnglishDigits and parseInt and is
                            // written back on the response objects, so shopHours below holds the
                            // converted values.
                            mw.setFromHour(Integer.parseInt(AppUtils.convertToEnglishDigits(String.valueOf(mw.getFromHour()))));
                            mw.setToHour(Integer.parseInt(AppUtils.convertToEnglishDigits(String.valueOf(mw.getToHour()))));
                        }
                    }
                    shopHours = marketData.getMarketWorkingHours();
                    int status = marketData.getStatusValue();
                    txtShopTime.setText(AppUtils.getWorkingHoursText(null, shopHours, txtShopTime.getContext(), true));
                    // Status codes map to badges as follows: 0 and 4 show "opened" in green, 2
                    // shows "busy" and 3 shows "soon" in orange, and 1 and any other value show
                    // "closed" in the primary color.
                    if (status == 1) {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_color_primary_10));
                        txtShopStatus.setText(getString(R.string.closed));
                    } else if (status == 2) {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_orange_10));
                        txtShopStatus.setText(getString(R.string.busy));
                    } else if (status == 3) {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_orange_10));
                        txtShopStatus.setText(getString(R.string.soon));
                    } else if (status == 4) {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_green_10));
                        txtShopStatus.setText(getString(R.string.opened));
                    } else if (status == 0) {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_green_10));
                        txtShopStatus.setText(getString(R.string.opened));
                    } else {
                        txtShopStatus.setBackground(ContextCompat.getDrawable(MarketDetailsActivity.this, R.drawable.bg_radius_color_primary_10));
                        txtShopStatus.setText(getString(R.string.closed));
                    }

                    List<FeatureImage> imgList = marketData.getMarketBanners();

                    // The dots are attached to the pager before their visibility is decided. They
                    // appear only when there is more than one banner.
                    tabDots.setupWithViewPager(pager, true);
                    if (imgList != null && imgList.size() > 1) {
                        autoScrollEnabled = true;

                        tabDots.setVisibility(View.VISIBLE);
                    } else {
                        tabDots.setVisibility(View.GONE);
                    }
                    // The timer restarts before refreshHandler and refreshTask are replaced below.
                    // On a first load, ticks that arrive before these are set find them null and
                    // post nothing.
                    restartRefreshTimer();
                    ImagePagerAdapter marketPagerAdapter = new ImagePagerAdapter(activeInstance, imgList);
                    pager.setAdapter(marketPagerAdapter);
                    pager.setCurrentItem(0);
                    currentPage = 0;
                    refreshHandler = new Handler();
                    refreshTask = new AutoScrollPagerRunnable(MarketDetailsActivity.this, imgList);


                    // A copy holding only the fields listed here, not the whole response.
                    // setupCategories requires it to be non-null.
                    selectedMarket = new MarketDetailResponse();
                    selectedMarket.setId(marketData.getId());
                    selectedMarket.setName(marketData.getName());
                    selectedMarket.setAddress(marketData.getAddress());
                    selectedMarket.setDescription(marketData.getDescription());
                    selectedMarket.setIconSmallImageUrl(marketData.getIconSmallImageUrl());
                    selectedMarket.setIconServerImageUrl(marketData.getIconServerImageUrl());
                    selectedMarket.setLatitude(marketData.getLatitude());
                    selectedMarket.setLongitude(marketData.getLongitude());
                    selectedMarket.setStatus(marketData.getStatusValue());
                    selectedMarket.setShareMarketData(marketData.getShareMarketData());

                    marketCategories = new ArrayList<>();

                    // A global indicator, 1 when the response has a deals category and 0
                    // otherwise. The deals category is flagged and placed ahead of the regular
                    // categories.
                    AppUtils.dealIndicator = 0;
                    MarketCategoriesItem marketDealCategory = marketData.getDealsAndDiscountsCategory();

                    if (marketDealCategory != null) {
                        AppUtils.dealIndicator = 1;
                        marketDealCategory.setDealDiscountCategoryType(true);
                        marketCategories.add(marketDealCategory);
                    }

                    marketCategories.addAll(marketData.getMarketCategories());

                    // Must come after marketCategories and selectedMarket are set, because
                    // setupCategories returns without doing anything when either one is null.
                    setupCategories();


                    // The device's last location is requested only when location permission is
                    // granted and the GPS provider is enabled. In every other case, including an
                    // exception while requesting it, the delivery estimate is requested with 0.0,
                    // 0.0.
                    if (ContextCompat.checkSelfPermission(MarketDetailsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(MarketDetailsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        LocationManager locationManager = (LocationManager) activeInstance.getSystemService(Context.LOCATION_SERVICE);
                        boolean isGPSEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                        if (isGPSEnabled) {

                            try {
                                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activeInstance);
                                fusedLocationClient.getLastLocation()
                                        .addOnSuccessListener(activeInstance, new MarketLocationSuccessListener(MarketDetailsActivity.this, restId));
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                fetchDeliveryEstimate(0.0, 0.0, restId);
                            }

                        } else {
                            fetchDeliveryEstimate(0.0, 0.0, restId);
                        }
                    } else {
                        fetchDeliveryEstimate(0.0, 0.0, restId);
                    }

                    List<DeliveryFeeRule> deliveryFeelLabelArry = marketData.getDeliveryFeeLabel();

                    boolean hasLabel = deliveryFeelLabelArry != null && !deliveryFeelLabelArry.isEmpty();

                    cardFreeDeliveryLabel.setVisibility(hasLabel ? View.VISIBLE : View.GONE);

                    if (hasLabel) {

                        // Set up the adapter
                        DeliveryFeePagerAdapter viewPagerAdapter =
                                new DeliveryFeePagerAdapter(activeInstance, deliveryFeelLabelArry);
                        viewPagerFreeDelivery.setAdapter(viewPagerAdapter);
                        viewPagerFreeDelivery.setCurrentItem(0);

                        // With more than one delivery-fee label, the pager cycles every 3000 ms,
                        // stops when touched, and shows dots. With a single label, scrolling and
                        // dots are off.
                        if (deliveryFeelLabelArry.size() > 1) {
                            viewPagerFreeDelivery.startAutoScroll();
                            viewPagerFreeDelivery.setInterval(3000L);
                            viewPagerFreeDelivery.setCycle(true);
                            viewPagerFreeDelivery.setStopScrollWhenTouch(true);

                            tabDotsFreeDelivery.setVisibility(View.VISIBLE);
                            tabDotsFreeDelivery.setupWithViewPager(viewPagerFreeDelivery, true);
                        } else {
                            viewPagerFreeDelivery.stopAutoScroll();
                            viewPagerFreeDelivery.setCycle(false);
                            viewPagerFreeDelivery.setStopScrollWhenTouch(false);
                            tabDotsFreeDelivery.setVisibility(View.GONE);
                        }
                    }

                    if (marketData.isMarketPreferredForUser()) {
                        imgBtnLike.setSelected(true);
                    } else {
                        imgBtnLike.setSelected(false);
                    }
                } else {
                    // A cancelled call shows no error, so leaving the screen during a request does
                    // not open a dialog.
                    if (!call.isCanceled()) {
                        shimmerViewContainer.setVisibility(View.GONE);

                        AppUtils.showErrorDialog(activeInstance, getString(R.string.response_failed), getString(R.string.something_wrong), null, response.code(), !fromDeepLink);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A cancelled call leaves marketRequestInFlight true, so onResume can send the
                // request again.
                if (!call.isCanceled()) {
                    marketRequestInFlight = false;
                    shimmerViewContainer.setVisibility(View.GONE);
                    AppUtils.showErrorDialog(activeInstance, getString(R.string.response_failed), getString(R.string.something_wrong), null, 0, !fromDeepLink);
                }
            }
        });
    }

    /**
     * Requests arrival time, delivery price and schedule support for a market, passing the given
     * coordinates and the selected area. The result is always shown through updateDeliveryInfo
     * unless the call was cancelled.
     */
    public final void fetchDeliveryEstimate(double lat, double lng, int restId) {

        ApiService apiService = ApiClients.getDefaultClient().create(ApiService.class);
        // The stored area id "-1" is sent as "0".
        String areaId = !AppPreferences.getString2(activeInstance, AppPreferences.selectedAreaIdKey).equalsIgnoreCase("-1") ?
                AppPreferences.getString2(activeInstance, AppPreferences.selectedAreaIdKey) : "0";
        String url = AppUtils.baseUrl + "api/restaurantsData/RestInfo?"
                + "restid=" + restId
                + "&areaId=" + areaId + "&latitude=" + lat + "&longitude=" + lng;

        // A logged-in user's request also carries the user token. Both variants send the auth
        // header.
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey))

        {
            deliveryCall = apiService.fetchReceipt(url, AppUtils.getUserToken(activeInstance), AppUtils.getAuthHeader(activeInstance));
        } else {

            deliveryCall = apiService.getHome(url, AppUtils.getAuthHeader(activeInstance));
        }
        deliveryCall.enqueue(new Callback<JsonObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // A reply to a cancelled call is dropped before the progress dialog is dismissed
                // or any view is touched.
                if (call.isCanceled()) return;
                AppUtils.dismissProgress();
                // secondHour receives the price and firstHour the arrival time. Both stay "-" when
                // the reply is unsuccessful, its statusCode is not 200, or the matching key is
                // missing.
                String secondHour = "-", firstHour = "-";
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject mainArray = new JSONObject(response.body().toString());
                        int statusCode = mainArray.getInt(AppUtils.findKey(mainArray, "statusCode"));
                        if (statusCode == 200) {
                            JSONArray dataArray = mainArray.getJSONArray(AppUtils.findKey(mainArray, "headers"));
                            // Each header entry is a key with a value array, and only the first
                            // element of that array is used. An entry like key "price" with value
                            // [5] sets secondHour to "5".
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject childDataArray = dataArray.getJSONObject(i);
                                String key = childDataArray.getString(AppUtils.findKey(childDataArray, "key"));
                                if (key.equalsIgnoreCase("arriveTime")) {
                                    JSONArray valueArry = childDataArray.getJSONArray(AppUtils.findKey(childDataArray, "value"));
                                    if (valueArry.length() > 0) {
                                        firstHour = String.valueOf(valueArry.get(0));
                                    }
                                }
                                if (key.equalsIgnoreCase("price")) {
                                    JSONArray valueArry = childDataArray.getJSONArray(AppUtils.findKey(childDataArray, "value"));
                                    if (valueArry.length() > 0) {
                                        secondHour = String.valueOf(valueArry.get(0));
                                    }
                                }
                                // These two keys read their array from "Value" and only ever
                                // switch the static flags on. The flags are cleared in setupViews
                                // and onDestroy.
                                if (key.equalsIgnoreCase("SupportScheduleOrder")) {
                                    JSONArray valueArry = childDataArray.getJSONArray(AppUtils.findKey(childDataArray, "Value"));
                                    if (valueArry.length() > 0) {
                                        if (String.valueOf(valueArry.get(0)).equalsIgnoreCase("True")) {
                                            FeatureFlags.supportScheduleOrder = true;
                                        }
                                    }
                                }
                                if (key.equalsIgnoreCase("CanReceiveScheduleOrder")) {
                                    JSONArray valueArry = childDataArray.getJSONArray(AppUtils.findKey(childDataArray, "Value"));
                                    if (valueArry.length() > 0) {
                                        if (String.valueOf(valueArry.get(0)).equalsIgnoreCase("True")) {
                                            FeatureFlags.canReceiveScheduleOrder = true;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Always called, so the placeholders are replaced by "-" or by the parsed values.
                updateDeliveryInfo(MarketDetailsActivity.this, secondHour, firstHour);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                call.toString();
                if (call.isCanceled()) return;
                // On failure both values are empty strings, so both fields show "-".
                updateDeliveryInfo(MarketDetailsActivity.this, "", "");
            }
        });
    }


    /**
     * Pager adapter for the market banners, with one page per image. Each page's root view must be
     * a RelativeLayout, because isViewFromObject and destroyItem both cast to it.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public Activity hostActivity;
        public final List<FeatureImage> imageUrls;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Activity activity, List<FeatureImage> imgUrls) {
            this.hostActivity = activity;
            this.imageUrls = imgUrls;
        }

        @Override
        public int getCount() {
            // A null banner list gives zero pages.
            return this.imageUrls == null ? 0 : this.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater comes from the outer activity's system service, while images are loaded
            // with hostActivity as their context.
            inflater = (LayoutInflater) MarketDetailsActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.view_pager_items, container, false);
            ImageView myImage = view.findViewById(R.id.img_pager);
            // The page is added to the container before its image load starts.
            container.addView(view);
            AppUtils.loadImage(hostActivity, imageUrls.get(position).getServerImageUrl(), imageUrls.get(position).getSmallImageUrl(), myImage, hostActivity.getResources().getDrawable(R.drawable.place_holder_horizontal), false, false, null);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * The order of checks matters: a pending language change or app close returns before the cart
     * receiver is registered or anything is reloaded. Otherwise it refreshes currency, cart
     * counts, chat badges, cart totals and the banner timer, then reloads the market when a
     * refresh was flagged or an interrupted request is waiting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey)) {
            AppPreferences.putBoolean2(activeInstance, AppPreferences.isLanguageChangeFromSettingKey, false);
            AppUtils.handleLanguageChange(activeInstance);
            return;
        }
        if (AppUtils.isAppClosing) {
            finish();
            return;
        }
        FeatureFlags.isResumed = true;

        // The currency is replaced only when the intent carries a non-empty "RestCurrencyType".
        if (getIntent().hasExtra("RestCurrencyType") &&
                getIntent().getStringExtra("RestCurrencyType") != null &&
                !getIntent().getStringExtra("RestCurrencyType").isEmpty()) {
            AppUtils.currency = AppUtils.getCurrencyForCode(getIntent().getStringExtra("RestCurrencyType"));
        }

        txtCountCart.setText("" + AppUtils.getCartCount(database));
        txtCountCart1.setText("" + AppUtils.getCartCount(database));

        txtCountCart.setVisibility(AppUtils.getCartCount(database) > 0 ? View.VISIBLE : View.GONE);
        txtCountCart1.setVisibility(AppUtils.getCartCount(database) > 0 ? View.VISIBLE : View.GONE);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.RefreshCartCount");
        // A fresh local receiver for "android.intent.action.RefreshCartCount". Each broadcast
        // updates both cart badges and the checkout bar.
        cartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                txtCountCart.setText("" + AppUtils.getCartCount(database));
                txtCountCart1.setText("" + AppUtils.getCartCount(database));
                txtCountCart.setVisibility(AppUtils.getCartCount(database) > 0 ? View.VISIBLE : View.GONE);
                txtCountCart1.setVisibility(AppUtils.getCartCount(database) > 0 ? View.VISIBLE : View.GONE);
                refreshCartTotals();
            }
        };

        LocalBroadcastManager.getInstance(activeInstance).registerReceiver(cartReceiver, intentFilter);


        // Both chat badges are hidden first and shown only for a logged-in user with at least one
        // unread conversation.
        txtCountChat.setVisibility(View.GONE);
        txtCountChatMain.setVisibility(View.GONE);
        if (AppPreferences.getBoolean2(activeInstance, AppPreferences.isLoginKey)) {
            int count = Intercom.client().getUnreadConversationCount();
            if (count > 0) {
                txtCountChat.setVisibility(View.VISIBLE);
                txtCountChat.setText(String.valueOf(count));

                txtCountChatMain.setVisibility(View.VISIBLE);
                txtCountChatMain.setText(String.valueOf(count));
            } else {
                txtCountChat.setVisibility(View.GONE);

                txtCountChatMain.setVisibility(View.GONE);
            }
        } else {
            txtCountChat.setVisibility(View.GONE);

            txtCountChatMain.setVisibility(View.GONE);
        }

        refreshCartTotals();

        restartRefreshTimer();

        // A global flag set elsewhere. It is cleared before the reload so it triggers only once,
        // and the reload happens only for a logged-in user. The open category fragment, if any, is
        // asked to reload its current page as well.
        if (AppUtils.needsRefresh) {
            AppUtils.needsRefresh = false;
            if (AppUtils.isUserLoggedIn(activeInstance)) {
                tabLayoutCategorySub.setVisibility(View.GONE);
                rlTabLayoutCategorySub.setVisibility(View.GONE);

                fetchMarketDetails();

                if (categoryFragment != null) {
                    categoryFragment.pagerAdapter.fetchFragment(categoryFragment.currentPage, RefreshTrigger.INSTANCE);
                }
            }
        }

        // A market request cancelled in onStop before it finished is issued again.
        if (marketRequestInFlight && marketCall != null && marketCall.isCanceled()) {
            fetchMarketDetails();
        }
    }

    /**
     * Stops banner auto-scroll and the cart receiver while the screen is not in front. Errors from
     * unregistering are caught and printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        FeatureFlags.isResumed = false;
        cancelRefreshTimer();
        try {
            if (cartReceiver != null) {
                LocalBroadcastManager.getInstance(activeInstance).unregisterReceiver(cartReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling before super.onStop makes both callbacks see isCanceled and skip their work.
     * marketRequestInFlight stays true, and onResume resends the market request. isExecuted is
     * true once a call has been enqueued.
     */
    @Override
    public void onStop() {

        if (marketCall != null && marketCall.isExecuted()) {
            marketCall.cancel();
        }
        if (deliveryCall != null && deliveryCall.isExecuted()) {
            deliveryCall.cancel();
        }
        super.onStop();
        FeatureFlags.isResumed = false;
        cancelRefreshTimer();
        try {
            if (cartReceiver != null) {
                LocalBroadcastManager.getInstance(activeInstance).unregisterReceiver(cartReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels both calls and shuts down the executor. Under standard executor rules, batches
     * already submitted still run, but no new ones are accepted. The static schedule flags are
     * also cleared here so the next screen starts without them.
     */
    @Override
    public void onDestroy() {
        if (marketCall != null && marketCall.isExecuted()) {
            marketCall.cancel();
        }
        if (deliveryCall != null && deliveryCall.isExecuted()) {
            deliveryCall.cancel();
        }
        executor.shutdown();
        super.onDestroy();
        FeatureFlags.isResumed = false;
        FeatureFlags.supportScheduleOrder = false;
        FeatureFlags.canReceiveScheduleOrder = false;

        cancelRefreshTimer();

        try {
            if (cartReceiver != null) {
                LocalBroadcastManager.getInstance(activeInstance).unregisterReceiver(cartReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, which is why restartRefreshTimer
     * always creates a new one. The field is not set to null.
     */
    public final void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Runs the banner timer only while auto-scroll is enabled, and cancels it otherwise. The first
     * tick comes at once and then one every 1000 ms. Each tick runs on the timer's thread and
     * posts refreshTask to refreshHandler, which was created on the thread that handled the market
     * response.
     */
    public final void restartRefreshTimer() {
        if (!autoScrollEnabled) {
            cancelRefreshTimer();
            return;
        }
        try {
            cancelRefreshTimer();
            refreshTimer = new Timer();
            refreshTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (refreshHandler != null) {
                        refreshHandler.post(refreshTask);
                    }
                }
            }, 0, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles back in this order: pop an open category fragment unless the search panel is
     * visible, close the call options, reset and close the search panel, and only then leave.
     * Leaving cancels the market call. After a deep link it opens the dashboard as a new task with
     * the old task cleared; otherwise it goes back normally.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0 && rlViewSearch.getVisibility() != View.VISIBLE) {
            fm.popBackStack();
            setToolbarCollapsed(false);
        } else if (rlViewCallOptions.getVisibility() == View.VISIBLE) {
            rlViewCallOptions.setVisibility(View.GONE);
        } else if (rlViewSearch.getVisibility() == View.VISIBLE) {
            // Closing search clears the query, the results list and the no-results label,
            // refreshes both adapters, and hides the keyboard.
            txtNoDataSearch.setVisibility(View.GONE);
            rlViewSearch.setVisibility(View.GONE);
            edtSearch.getText().clear();
            searchResults.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            AppUtils.hideKeyboard(activeInstance);
        } else {
            if (marketCall != null && marketCall.isExecuted()) {
                marketCall.cancel();
            }
            if (fromDeepLink) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AppUtils.applyBackTransition(MarketDetailsActivity.this);
            } else {
                goBack();
            }
        }
    }

}
