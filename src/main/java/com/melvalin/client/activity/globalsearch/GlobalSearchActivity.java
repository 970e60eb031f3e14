/*
 * Runs a global search screen. Text typed into the search field feeds a SearchViewModel, and
 * LiveData observers registered in onCreate route its results back into the adapters and the
 * view-state methods here. The view model's categoryType, selectedSection and pageIndex choose
 * between three searches: the all-categories result list, a single category tab, or a paged
 * see-more list. Item taps log an analytics event, then open a restaurant or market screen or
 * fetch the item's details first. Recent searches are kept in shared preferences, at most five.
 * The distance sort uses location permission, location settings and fused location updates, with a
 * GPS mode receiver registered while the screen is resumed.
 */
package com.melvalin.client.activity.globalsearch;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.JsonObject;
import com.melvalin.client.R;
import com.melvalin.client.activity.MarketDetailsActivity;
import com.melvalin.client.activity.RestaurantDetailsActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.SearchRequestFilters;
import com.melvalin.client.model.search.SearchSortItem;
import com.melvalin.client.model.search.SortTypesEnum;
import com.melvalin.client.model.search.list.RecentSearchCategory;
import com.melvalin.client.model.search.list.SearchElementsType;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultItem;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.utils.HaatKeyboard;
import com.melvalin.client.utils.location.GPSCheck;

import app.analytics.AnalyticsEvent;
import app.meal.MealParser;
import app.databinding.ActivitySearchNewBinding;
import app.ui.binding.AskLocationPermissionBinding;
import app.model.IntentModel;
import app.api.ApiClients;
import app.api.ApiService;
import app.search.globalsearch.SearchCloseClickListener;
import app.search.globalsearch.SearchTabStateObserver;
import app.search.globalsearch.SearchGroupListToken;
import app.search.globalsearch.SearchListScrollListener;
import app.search.globalsearch.GpsCheckListener;
import app.search.globalsearch.SearchResultObserver;
import app.search.globalsearch.SearchTriggerObserver;
import app.search.globalsearch.RecentSearchListToken;
import app.search.globalsearch.LocationCheckRunnable;
import app.search.globalsearch.ScrollOffsetListener;
import app.search.globalsearch.SearchDelayTimer;
import app.search.globalsearch.LocationResultCallback;
import app.search.globalsearch.SearchListStateObserver;
import app.search.globalsearch.SearchQueryWatcher;
import app.search.globalsearch.SearchRefreshClickListener;
import app.search.globalsearch.SearchItemsObserver;
import app.search.globalsearch.SortPopupClickListener;
import app.search.globalsearch.viewmodel.ItemDetailCallback;
import app.search.globalsearch.viewmodel.SearchViewModel;
import app.search.globalsearch.viewmodel.SearchViewModelFactory;
import app.search.globalsearch.viewmodel.SeeMoreCallback;
import app.search.ui.SearchActionHandler;
import app.search.ui.category.SearchCategoryAdapter;
import app.search.ui.recent.RecentSearchCategoryAdapter;
import app.search.list.SearchListAdapter;
import app.search.recent.RecentSearchAdapter;
import app.search.results.SearchResultsAdapter;
import app.search.sort.SortSheetAdapter;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.LocationSettingsHelper;
import app.util.ValueHolder;
import app.util.StringListTypeToken;
import app.ui.listeners2.DialogDismissListener;
import app.ui.click.RunnableClickListener;
import app.ui.helpers.ViewHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Implements the listener interfaces of its sort, recent-search, category and recent-category
 * adapters and of LocationSettingsHelper, so those helpers call straight back into this activity.
 */
public class GlobalSearchActivity extends MealParser implements SortSheetAdapter.SortListener, RecentSearchAdapter.RecentSearchCallback,
        SearchActionHandler, SearchCategoryAdapter.CategoryListener, RecentSearchCategoryAdapter.RecentCategoryListener,
        LocationSettingsHelper.SettingsCallback {

    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static GlobalSearchActivity instance;
    /**
     * Backs searchDetailsRecycleView, which shows one category or see-more section. search,
     * closeSectionDetails and the location flow empty it before they load new data.
     */
    public SearchListAdapter detailsAdapter;
    public Dialog locationDialog;
    /**
     * Kept in a field, unlike the other layout managers, because it is the manager attached to the
     * details list.
     */
    public LinearLayoutManager detailsLayoutManager;
    /**
     * Cleared at the start of every search call.
     */
    public SortTypesEnum selectedSortType;
    public RecentSearchAdapter recentSearchAdapter;
    public RecentSearchCategoryAdapter recentCategoryAdapter;
    public PopupWindow sortPopup;
    public SortSheetAdapter sortAdapter;
    public SearchCategoryAdapter categoryAdapter;
    public LocationCallback locationCallback;
    public FusedLocationProviderClient locationClient;
    /**
     * Created in onCreate with a 400 ms period and cancelled in onStop.
     */
    public CountDownTimer searchTimer;
    /**
     * Holds the search state that the methods here share: categoryType, selectedSection,
     * pageIndex, filters, sectionList, titleList and the LiveData results observed in onCreate.
     */
    public SearchViewModel viewModel;
    public ActivitySearchNewBinding binding;
    /**
     * Registered as a receiver in onResume. onPause, onStop and onDestroy each unregister it and
     * null it, so only the first of those calls does anything, and onResume builds a new one.
     */
    public GPSCheck gpsCheck;
    public LocationSettingsHelper locationSettingsHelper;
    public SearchResultsAdapter resultsAdapter;
    public boolean isLoading = false;
    /**
     * Consumed by restoreScrollOffset, which resets it to 0.
     */
    public Integer pendingScrollOffset = 0;
    public boolean sortChanged = false;
    public boolean categoryChanged = false;
    /**
     * Its intervals and priority are set in onCreate, before locationClient uses it.
     */
    public LocationRequest locationRequest = LocationRequest.create();
    // Whether the last all-categories search found results, and whether its SEARCH event is still
    // to be logged (SearchListStateObserver sets them, SearchTriggerObserver reads them)
    public boolean isLoadingMore = false;
    public boolean isLocationRequested = false;

    /**
     * Normalises the query before it goes into a request. For example, "  Pizza " becomes "pizza".
     * A null Editable gives "", which search treats as no query.
     */
    public final String getSearchText() {
        Editable text = binding.edtSearch.getText();
        if (text != null) {
            return text.toString().trim().toLowerCase();
        }
        return "";
    }

    // Sets the view model's sort filter and returns the label shown on the sort button
    public final String applySortType(SortTypesEnum sortType) {
        // Changing the sort restarts paging, so the next paged request starts from the beginning.
        viewModel.pageIndex = 0;
        // Maps by enum position. Ordinal 0 gives PriceAscending, 1 PriceDescending, 2
        // DistanceAscending and 3 DistanceDescending. Ordinal 1 and ordinal 0 return the same
        // price label; only the filter differs.
        int ordinal = sortType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Any ordinal from 4 upward clears the filter and shows the generic sort
                        // label.
                        viewModel.filters = null;
                        return getResources().getString(R.string.sort);
                    }
                    viewModel.filters = SearchRequestFilters.DistanceDescending;
                    return getResources().getString(R.string.distance);
                }
                viewModel.filters = SearchRequestFilters.DistanceAscending;
                return getResources().getString(R.string.distance);
            }
            viewModel.filters = SearchRequestFilters.PriceDescending;
            return getResources().getString(R.string.price);
        }
        viewModel.filters = SearchRequestFilters.PriceAscending;
        return getResources().getString(R.string.price);
    }

    public final void closeSectionDetails() {
        // Resetting paging also clears the view model's isLoading flag, so the search below is not
        // blocked by a paged load that is still marked as running.
        resetPaging();
        this.viewModel.selectedSection = null;
        detailsAdapter.setItems(Collections.emptyList());
        // Detaches the listener that onSearchElementClicked attached when the section was opened.
        binding.seeLess.setOnClickListener(null);
        binding.groupTitle.setText("");
        // Returning to ALL with no selected section makes search take its all-categories branch.
        SearchCategoryTypesEnum category = SearchCategoryTypesEnum.ALL;
        SearchViewModel viewModel = this.viewModel;
        viewModel.categoryType = category;
        viewModel.pageIndex = 0;
        // keepResults is true, so search shows only the shimmer and leaves the category titles in
        // place instead of showing the full loading state.
        search(false, false, true, Boolean.FALSE);
    }

    /**
     * Plain item taps from the adapter only show a "not available" toast and log the click. They
     * do not navigate.
     */
    public void onItemClicked(SearchResultBase base) {
        if (base instanceof SearchResultItem) {
            Toast.makeText(this, getString(R.string.not_available), Toast.LENGTH_SHORT).show();
            logSearchResultClick((SearchResultItem) base);
        }
    }

    /**
     * Shows both shimmers and hides every other panel. Each state method here sets the same set of
     * views, so no two states leave panels showing together.
     */
    public final void showLoadingState() {
        binding.headerShimmer.setVisibility(View.VISIBLE);
        binding.shimmerLoader.setVisibility(View.VISIBLE);
        binding.spinner.setVisibility(View.GONE);
        binding.recentSearchGroup.setVisibility(View.GONE);
        setRecentCategoriesVisibility(View.GONE);
        binding.categoriesRecyclerView.setVisibility(View.GONE);
        binding.searchDetailsTitleGroup.setVisibility(View.GONE);
        binding.searchResultRecycleView.setVisibility(View.GONE);
        binding.itemLoader.setVisibility(View.GONE);
        binding.emptyScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Builds and posts a CLICK_SEARCH_RESULT analytics event with the selected area's id and name
     * from preferences.
     */
    public final void logSearchResultClick(SearchResultItem item) {
        SearchCategoryTypesEnum itemCategory = item.getSearchCategoryTypesEnum();
        SearchCategoryTypesEnum markets = SearchCategoryTypesEnum.MARKETS;
        // A market or restaurant result is itself the vendor, so its own name is used. Any other
        // category reports the business that sells it.
        String vendorName = itemCategory != markets
                && item.getSearchCategoryTypesEnum() != SearchCategoryTypesEnum.RESTAURANTS ? item.getBusinessName()
                : item.getName();
        // Products count as market items along with markets themselves. Every other category is
        // reported as not a market.
        boolean isMarketItem = item.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.PRODUCTS
                || item.getSearchCategoryTypesEnum() == markets;
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = AnalyticsEvent.builder(this);
        eventBuilder.eventName = "CLICK_SEARCH_RESULT";
        String name = item.getName();
        // Records whether the search screen was opened from a market, using the navigation type
        // read from the intent bundle in onCreate.
        Boolean fromMarket = viewModel.navigationType == GlobalSearchNavigationType.FROM_MARKET;
        eventBuilder.searchDetails = new AnalyticsEvent.SearchDetails(null, name, null, fromMarket, null);
        eventBuilder.areaId = AppPreferences.getString2(this, AppPreferences.selectedAreaIdKey);
        eventBuilder.areaName = AppPreferences.getString2(this, AppPreferences.selectedAreaNameKey);
        eventBuilder.businessName = vendorName;
        eventBuilder.isMarket = isMarketItem;
        eventBuilder.build().postLogEvent();
    }

    /**
     * Synchronized so that overlapping calls from the text watcher, the scroll listener and the
     * click handlers run one at a time. loadMore picks the bottom item loader over the shimmer,
     * anchorToSearchView picks where the progress layout sits, and keepResults keeps the category
     * titles in the all-categories branch. categorySelected is passed to the tab search only.
     */
    public final synchronized void search(boolean loadMore, boolean anchorToSearchView, boolean keepResults,
                                          Boolean categorySelected) {
        // A new search forgets the sort the user last picked in the popup.
        selectedSortType = null;
        SearchViewModel viewModel = this.viewModel;
        // Searches a single category tab. A first page clears the current sections and details
        // list; a load-more keeps them.
        if (viewModel.categoryType != SearchCategoryTypesEnum.ALL) {
            updateResultsConstraint(anchorToSearchView);
            if (loadMore) {
                binding.itemLoader.setVisibility(View.VISIBLE);
            } else {
                binding.shimmerLoader.setVisibility(View.VISIBLE);
                this.viewModel.sectionList.clear();
                detailsAdapter.setItems(Collections.emptyList());
            }
            String query = getSearchText();
            ApiService searchApi = ApiClients.getDefaultClient().create(ApiService.class);
            // The view model sends the tab request and posts into selectedTabResult, which the
            // SearchTabStateObserver from onCreate handles.
            this.viewModel.searchSelectedTab(loadMore, anchorToSearchView, query, searchApi, this, categorySelected);
        } else {
            // When ALL is active but a see-more section is open, the request fetches the next page
            // of that section.
            SearchResultSection selectedSection = viewModel.selectedSection;
            if (selectedSection != null && selectedSection.isSeeMoreItem()) {
                updateResultsConstraint(anchorToSearchView);
                if (loadMore) {
                    binding.itemLoader.setVisibility(View.VISIBLE);
                } else {
                    binding.shimmerLoader.setVisibility(View.VISIBLE);
                }
                String query = getSearchText();
                SearchViewModel seeMoreViewModel = this.viewModel;
                synchronized (seeMoreViewModel) {
                    seeMoreViewModel.ensureApi(this);
                    // pageIndex is pre-incremented under the view model's lock. After a reset to
                    // 0, the first request therefore asks for page 1 and each later load-more asks
                    // for the next page.
                    String url = seeMoreViewModel.buildSearchUrl(query, ++seeMoreViewModel.pageIndex, this);
                    seeMoreViewModel.api.getNotifications(url, AppUtils.getLanguageHeader(this))
                            .enqueue(new SeeMoreCallback(seeMoreViewModel, query));
                }
            } else {
                updateResultsConstraint(anchorToSearchView);
                // keepResults only shows the shimmer and keeps the category titles. Otherwise the
                // full loading state is shown and the titles are cleared in both the view model
                // and the adapter.
                if (keepResults) {
                    binding.shimmerLoader.setVisibility(View.VISIBLE);
                } else {
                    showLoadingState();
                    this.viewModel.titleList.clear();
                    categoryAdapter.submitTitles(Collections.emptyList());
                }
                // The result list and sections are cleared before the query is checked, so an
                // empty query leaves no stale results behind.
                resultsAdapter.submitList(Collections.emptyList());
                this.viewModel.sectionList.clear();
                String query = getSearchText();
                // An empty or whitespace-only query sends no request and falls back to the
                // recent-searches view.
                if (query.isEmpty()) {
                    showRecentSearchesState();
                    return;
                }
                // The full search posts into searchResult, which the SearchListStateObserver
                // registered in onCreate handles.
                this.viewModel.search(this, query);
            }
        }
    }

    /**
     * Dispatches on the ordinal of the element type. 1 is a tap in the result list, 2 opens a
     * category section, 3 closes the section, and 4 is a tap in the details list. Ordinal 0 and
     * any other value do nothing.
     */
    public void onSearchElementClicked(SearchElementsType type, SearchResultBase base, SearchCategoryTypesEnum category) {
        int ordinal = type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Details-list taps log the click, then open the restaurant for deals and
                    // meals and the market for products, using the business id. Other item
                    // categories only log.
                    if (ordinal == 4 && category.isItem() && base instanceof SearchResultItem) {
                        SearchResultItem item = (SearchResultItem) base;
                        logSearchResultClick(item);
                        if (item.getSearchCategoryTypesEnum() != SearchCategoryTypesEnum.DEALS
                                && item.getSearchCategoryTypesEnum() != SearchCategoryTypesEnum.MEALS) {
                            if (item.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.PRODUCTS) {
                                ArrayList<IntentModel> extras = new ArrayList<>();
                                extras.add(new IntentModel("valueMarketId", item.getBusinessId()));
                                AppUtils.getInstance();
                                AppUtils.startActivityWithExtras(this, MarketDetailsActivity.class, extras);
                            }
                        } else {
                            ArrayList<IntentModel> extras = new ArrayList<>();
                            // The restaurant screen takes its id as a string, while the market
                            // screen gets the business id as it is.
                            extras.add(new IntentModel("RestId", String.valueOf(item.getBusinessId())));
                            extras.add(new IntentModel("RestName", item.getBusinessName()));
                            AppUtils.getInstance();
                            AppUtils.startActivityWithExtras(this, RestaurantDetailsActivity.class, extras);
                        }
                    }
                } else {
                    // Goes back from the section view to the all-categories results.
                    closeSectionDetails();
                }
            } else {
                // The details list is emptied and the category set before showDetailsState, so the
                // section view never shows the previous section's rows.
                detailsAdapter.setItems(Collections.emptyList());
                this.viewModel.categoryType = category;
                showDetailsState();
                this.viewModel.pageIndex = 0;
                // Starts from page 0 and passes categorySelected TRUE, which the tab search
                // receives.
                search(false, false, false, Boolean.TRUE);
                // The see-less link now reruns the search through SearchRefreshClickListener.
                // closeSectionDetails removes the listener again.
                binding.seeLess.setOnClickListener(new SearchRefreshClickListener(this));
            }
        } else if (category.isItem() && base instanceof SearchResultItem) {
            SearchResultItem item = (SearchResultItem) base;
            if (item.getName() != null && !item.getName().isEmpty()) {
                // The tapped name goes to the top of the stored recent searches, and the adapter
                // is refilled from storage so the list matches what was saved.
                saveRecentSearch(item.getName());
                RecentSearchAdapter recentAdapter = recentSearchAdapter;
                List<String> recentSearches = getRecentSearches();
                recentAdapter.items.clear();
                recentAdapter.items.addAll(recentSearches);
                recentAdapter.notifyDataSetChanged();
                AppUtils.closeKeyboard(this, false, false);
                logSearchResultClick(item);
                // Restaurants and markets are opened with the result's own item id, since the
                // result is the store itself.
                if (item.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.RESTAURANTS) {
                    ArrayList<IntentModel> extras = new ArrayList<>();
                    extras.add(new IntentModel("RestId", String.valueOf(item.getItemId())));
                    extras.add(new IntentModel("RestName", item.getBusinessName()));
                    AppUtils.getInstance();
                    AppUtils.startActivityWithExtras(this, RestaurantDetailsActivity.class, extras);
                } else if (item.getSearchCategoryTypesEnum() == SearchCategoryTypesEnum.MARKETS) {
                    ArrayList<IntentModel> extras = new ArrayList<>();
                    extras.add(new IntentModel("valueMarketId", item.getItemId()));
                    AppUtils.getInstance();
                    AppUtils.startActivityWithExtras(this, MarketDetailsActivity.class, extras);
                } else {
                    // Any other item category first fetches the item's details, and
                    // SearchResultObserver handles the reply in itemResult.
                    SearchViewModel viewModel = this.viewModel;
                    viewModel.ensureApi(this);
                    // Posting an empty wrapper first replaces any previous item result before the
                    // new request is sent.
                    viewModel.itemResult.setValue(new ValueHolder.ValueWrapper<>(null));
                    // Signed-in users add their user id before the type. For example, item 42
                    // becomes BASE_URL + "api/user/store-item/42?userId=<id>&type=<param>", and
                    // signed-out users get "…/42?type=<param>".
                    boolean hasUser = AppUtils.containsPreference(this, AppPreferences.loginUserIdKey);
                    String baseUrl = AppUtils.BASE_URL;
                    StringBuilder builder = new StringBuilder(baseUrl + "api/user/store-item");
                    builder.append("/");
                    builder.append(item.getItemId());
                    if (hasUser) {
                        builder.append("?userId=");
                        builder.append(AppUtils.getStringPreference(this, AppPreferences.loginUserIdKey));
                        builder.append("&type=");
                        builder.append(item.getSearchCategoryTypesEnum().getParamByName());
                    } else {
                        builder.append("?type=");
                        builder.append(item.getSearchCategoryTypesEnum().getParamByName());
                    }
                    // The view model appends the area id to the same query string.
                    viewModel.appendAreaId(builder);
                    String url = builder.toString();
                    viewModel.api.getNotifications(url, AppUtils.getLanguageHeader(this))
                            .enqueue(new ItemDetailCallback(viewModel, item));
                }
            }
        }
    }

    /**
     * Recent categories follow hideRecentCategories, and the recent-search group shows only if
     * stored searches exist. Every result, details and loader view is hidden.
     */
    public final void showRecentSearchesState() {
        setRecentCategoriesVisibility(null);
        if (getRecentSearches().isEmpty()) {
            binding.recentSearchGroup.setVisibility(View.GONE);
        } else {
            binding.recentSearchGroup.setVisibility(View.VISIBLE);
        }
        binding.categoriesRecyclerView.setVisibility(View.GONE);
        binding.shimmerLoader.setVisibility(View.GONE);
        binding.searchDetailsTitleGroup.setVisibility(View.GONE);
        binding.searchResultRecycleView.setVisibility(View.GONE);
        binding.spinner.setVisibility(View.GONE);
        binding.itemLoader.setVisibility(View.GONE);
        binding.emptyScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Request code 34 ties this request to the check in onRequestPermissionsResult.
     */
    public final void requestLocationPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                34);
    }

    /**
     * Does nothing unless both location permissions are granted. Otherwise it clears the section
     * view, shows the loading state, and asks for updates delivered on the main looper to
     * LocationResultCallback.
     */
    public final void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            showLoadingState();
            binding.groupTitle.setText("");
            viewModel.selectedSection = null;
            detailsAdapter.setItems(Collections.emptyList());
            binding.headerShimmer.setVisibility(View.VISIBLE);
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    /**
     * Resets to the ALL category and restores the default sort label with no icon.
     */
    public final void resetFilters() {
        SearchCategoryTypesEnum category = SearchCategoryTypesEnum.ALL;
        SearchViewModel viewModel = this.viewModel;
        viewModel.categoryType = category;
        // applySortType, called next, overwrites filters again according to the DEFAULT ordinal.
        viewModel.filters = null;
        String sortLabel = applySortType(SortTypesEnum.DEFAULT);
        binding.spinnerValue.setText(sortLabel);
        binding.spinnerValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Used before leaving a section, so the next paged search starts from the first page and is
     * not held back by the loading flag.
     */
    public final void resetPaging() {
        SearchViewModel viewModel = this.viewModel;
        viewModel.pageIndex = 0;
        viewModel.isLoading.set(false);
    }

    /**
     * The stored offset is cleared before scrolling, so a second call scrolls by 0. For example, a
     * pending 120 scrolls the result list down 120 pixels once.
     */
    public final void restoreScrollOffset() {
        Integer offset = pendingScrollOffset;
        if (offset != null) {
            int offsetValue = offset;
            pendingScrollOffset = 0;
            binding.searchResultRecycleView.scrollBy(0, offsetValue);
        }
    }

    /**
     * The all-categories results state: category chips, result list and sort spinner are visible,
     * and recent searches, details title, loaders and the empty screen are hidden.
     */
    public final void showResultsState() {
        binding.categoriesRecyclerView.setVisibility(View.VISIBLE);
        binding.searchResultRecycleView.setVisibility(View.VISIBLE);
        binding.spinner.setVisibility(View.VISIBLE);
        binding.recentSearchGroup.setVisibility(View.GONE);
        setRecentCategoriesVisibility(View.GONE);
        binding.searchDetailsTitleGroup.setVisibility(View.GONE);
        binding.itemLoader.setVisibility(View.GONE);
        binding.shimmerLoader.setVisibility(View.GONE);
        binding.emptyScreenLayout.setVisibility(View.GONE);
    }

    /**
     * The single-section state. headerShimmer is INVISIBLE rather than GONE, so the space it
     * occupies is kept.
     */
    public final void showDetailsState() {
        binding.headerShimmer.setVisibility(View.INVISIBLE);
        binding.categoriesRecyclerView.setVisibility(View.VISIBLE);
        binding.searchDetailsTitleGroup.setVisibility(View.VISIBLE);
        binding.spinner.setVisibility(View.VISIBLE);
        binding.recentSearchGroup.setVisibility(View.GONE);
        setRecentCategoriesVisibility(View.GONE);
        binding.searchResultRecycleView.setVisibility(View.GONE);
        binding.shimmerLoader.setVisibility(View.GONE);
        binding.itemLoader.setVisibility(View.GONE);
        binding.emptyScreenLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the chip titles from sectionList in section order, so titles and sections stay
     * index-aligned.
     */
    public final void updateCategoryTitles() {
        viewModel.titleList.clear();
        for (SearchResultSection section : viewModel.sectionList) {
            viewModel.titleList.add(section.getCompanyGroupTitle());
        }
        categoryAdapter.submitTitles(viewModel.titleList);
    }

    // Places the progress layout below the search view or below the sort spinner
    public final void updateResultsConstraint(boolean anchorToSearchView) {
        // Clones the root layout's current constraints, so only the progress layout's link changes
        // when they are applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.rootLayout);
        if (anchorToSearchView) {
            constraintSet.connect(binding.progressLayout.getId(), 3, binding.rlSearchView.getId(), 4, 0);
        } else {
            constraintSet.connect(binding.progressLayout.getId(), 3, binding.spinner.getId(), 4, 0);
        }
        constraintSet.applyTo(binding.rootLayout);
    }

    /**
     * The recent-searches title is shown only when there are recent categories. The adapter's list
     * is replaced in place and fully redrawn.
     */
    public final void updateRecentCategories() {
        setRecentCategoriesVisibility(null);
        List<RecentSearchCategory> categories = viewModel.recentCategories;
        if (categories.isEmpty()) {
            binding.recentResearchTitle.setVisibility(View.GONE);
        } else {
            binding.recentResearchTitle.setVisibility(View.VISIBLE);
        }
        RecentSearchCategoryAdapter categoriesAdapter = recentCategoryAdapter;
        categoriesAdapter.categories.clear();
        categoriesAdapter.categories.addAll(categories);
        categoriesAdapter.notifyDataSetChanged();
    }

    // A null visibility derives it from whether recent categories are hidden
    public final void setRecentCategoriesVisibility(Integer visibility) {
        // An explicit value is applied to both the recent-category list and its title.
        if (visibility != null) {
            binding.recentSearchCategoriesRecyclerView.setVisibility(visibility);
            binding.recentSearchCategoriesTitle.setVisibility(visibility);
        } else if (!viewModel.hideRecentCategories) {
            binding.recentSearchCategoriesRecyclerView.setVisibility(View.VISIBLE);
            binding.recentSearchCategoriesTitle.setVisibility(View.VISIBLE);
        } else {
            binding.recentSearchCategoriesTitle.setVisibility(View.GONE);
            binding.recentSearchCategoriesRecyclerView.setVisibility(View.GONE);
        }
    }

    // Moves the search to the top of the stored list and keeps at most five entries
    public final void saveRecentSearch(String searchText) {
        // The stored list is copied into a mutable list because getRecentSearches can return an
        // immutable empty list.
        ArrayList list = new ArrayList<>(getRecentSearches());
        // Removing first de-duplicates the entry. Saving "c" to [a,b,c,d,e] gives [c,a,b,d,e];
        // saving "f" gives [f,a,b,c,d,e], and the trim below removes "e".
        list.remove(searchText);
        list.add(0, searchText);
        if (list.size() > 5) {
            int excess = list.size() - 5;
            for (int index = 0; index < excess; index++) {
                list.remove(list.size() - 1);
            }
        }
        String key = AppPreferences.setRecentSearchKey;
        // Writes to the same preference file and key that getRecentSearches reads.
        SharedPreferences sharedPreferences = getSharedPreferences("DINE_BOX_USER", 0);
        String json = AppPreferences.gson.toJson(list);
        sharedPreferences.edit().putString(key, json).apply();
    }

    /**
     * The enabled flag is not checked. If a location permission is missing, permission is
     * requested under code 34. Otherwise the section view is cleared and location updates start.
     */
    @Override
    public void onSettingsResult(boolean enabled) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                    34);
            return;
        }
        showLoadingState();
        binding.groupTitle.setText("");
        viewModel.selectedSection = null;
        detailsAdapter.setItems(Collections.emptyList());
        binding.headerShimmer.setVisibility(View.VISIBLE);
        // startLocationUpdates checks the permissions again and repeats the same view reset before
        // requesting updates.
        startLocationUpdates();
    }

    /**
     * Passes every result to locationSettingsHelper. A successful result for request code 1122
     * then asks for the location permissions.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The settings prompt of the sort-by-distance flow answers under its own request code.
        locationSettingsHelper.handleActivityResult(requestCode, resultCode);
        if (resultCode == -1 && requestCode == 1122) {
            requestLocationPermissions();
        }
    }

    /**
     * Back presses go through navigateBack instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Builds the view binding, the view model and the adapters first. It then reads the launch
     * bundle, sets up location, the debounce timer and the listeners, and finally registers the
     * LiveData observers that drive the view states.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before any other setup, so instance already refers to this activity while the
        // rest of onCreate runs.
        instance = this;
        View rootView = getLayoutInflater().inflate(R.layout.activity_search_new, null, false);
        ActivitySearchNewBinding newBinding = null;
        // Holds the id of the view being looked up. When a lookup fails and the labelled block is
        // left early, it names the missing view in the exception.
        int missingViewId;
        findViews:
        {
            missingViewId = R.id.categoriesRecyclerView;
            RecyclerView categoriesRecyclerView = (RecyclerView) rootView.findViewById(R.id.categoriesRecyclerView);
            if (categoriesRecyclerView == null) break findViews;
            missingViewId = R.id.edtSearch;
            AppCompatEditText edtSearch = (AppCompatEditText) rootView.findViewById(R.id.edtSearch);
            if (edtSearch == null) break findViews;
            missingViewId = R.id.emptyScreenLayout;
            FrameLayout emptyScreenLayout = (FrameLayout) rootView.findViewById(R.id.emptyScreenLayout);
            if (emptyScreenLayout == null) break findViews;
            missingViewId = R.id.groupContainer;
            LinearLayout groupContainer = (LinearLayout) rootView.findViewById(R.id.groupContainer);
            if (groupContainer == null) break findViews;
            missingViewId = R.id.groupTitle;
            TextView groupTitle = (TextView) rootView.findViewById(R.id.groupTitle);
            if (groupTitle == null) break findViews;
            missingViewId = R.id.header1;
            CardView header1 = (CardView) rootView.findViewById(R.id.header1);
            if (header1 == null) break findViews;
            missingViewId = R.id.header2;
            CardView header2 = (CardView) rootView.findViewById(R.id.header2);
            if (header2 == null) break findViews;
            missingViewId = R.id.header3;
            CardView header3 = (CardView) rootView.findViewById(R.id.header3);
            if (header3 == null) break findViews;
            missingViewId = R.id.headerShimmer;
            LinearLayout headerShimmer = (LinearLayout) rootView.findViewById(R.id.headerShimmer);
            if (headerShimmer == null) break findViews;
            missingViewId = R.id.imgBtnBack;
            ImageView imgBtnBack = (ImageView) rootView.findViewById(R.id.imgBtnBack);
            if (imgBtnBack == null) break findViews;
            missingViewId = R.id.img_progress;
            ImageView imgProgress = (ImageView) rootView.findViewById(R.id.img_progress);
            if (imgProgress == null) break findViews;
            missingViewId = R.id.itemLoader;
            RelativeLayout itemLoader = (RelativeLayout) rootView.findViewById(R.id.itemLoader);
            if (itemLoader == null) break findViews;
            missingViewId = R.id.ivSortIcon;
            ImageView ivSortIcon = (ImageView) rootView.findViewById(R.id.ivSortIcon);
            if (ivSortIcon == null) break findViews;
            missingViewId = R.id.progressLayout;
            LinearLayout progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayout);
            if (progressLayout == null) break findViews;
            missingViewId = R.id.recentResearchTitle;
            TextView recentResearchTitle = (TextView) rootView.findViewById(R.id.recentResearchTitle);
            if (recentResearchTitle == null) break findViews;
            missingViewId = R.id.recentSearchCategoriesRecyclerView;
            RecyclerView recentSearchCategoriesRecyclerView =
                    (RecyclerView) rootView.findViewById(R.id.recentSearchCategoriesRecyclerView);
            if (recentSearchCategoriesRecyclerView == null) break findViews;
            missingViewId = R.id.recentSearchCategoriesTitle;
            TextView recentSearchCategoriesTitle = (TextView) rootView.findViewById(R.id.recentSearchCategoriesTitle);
            if (recentSearchCategoriesTitle == null) break findViews;
            missingViewId = R.id.recentSearchGroup;
            Group recentSearchGroup = (Group) rootView.findViewById(R.id.recentSearchGroup);
            if (recentSearchGroup == null) break findViews;
            missingViewId = R.id.recentSearchRecyclerView;
            RecyclerView recentSearchRecyclerView = (RecyclerView) rootView.findViewById(R.id.recentSearchRecyclerView);
            if (recentSearchRecyclerView == null) break findViews;
            missingViewId = R.id.rlSearchView;
            CardView rlSearchView = (CardView) rootView.findViewById(R.id.rlSearchView);
            if (rlSearchView == null) break findViews;
            missingViewId = R.id.searchDetailsRecycleView;
            RecyclerView searchDetailsRecycleView = (RecyclerView) rootView.findViewById(R.id.searchDetailsRecycleView);
            if (searchDetailsRecycleView == null) break findViews;
            missingViewId = R.id.searchDetailsTitleGroup;
            Group searchDetailsTitleGroup = (Group) rootView.findViewById(R.id.searchDetailsTitleGroup);
            if (searchDetailsTitleGroup == null) break findViews;
            missingViewId = R.id.searchResultRecycleView;
            RecyclerView searchResultRecycleView = (RecyclerView) rootView.findViewById(R.id.searchResultRecycleView);
            if (searchResultRecycleView == null) break findViews;
            missingViewId = R.id.seeLess;
            TextView seeLess = (TextView) rootView.findViewById(R.id.seeLess);
            if (seeLess == null) break findViews;
            missingViewId = R.id.shimmerLoader;
            ShimmerFrameLayout shimmerLoader = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerLoader);
            if (shimmerLoader == null) break findViews;
            missingViewId = R.id.spinner;
            CardView spinner = (CardView) rootView.findViewById(R.id.spinner);
            if (spinner == null) break findViews;
            missingViewId = R.id.spinnerValue;
            TextView spinnerValue = (TextView) rootView.findViewById(R.id.spinnerValue);
            if (spinnerValue == null) break findViews;
            missingViewId = R.id.subtitleBottomBarrier;
            Barrier subtitleBottomBarrier = (Barrier) rootView.findViewById(R.id.subtitleBottomBarrier);
            if (subtitleBottomBarrier == null) break findViews;
            missingViewId = R.id.toolbarBottomBarrier;
            Barrier toolbarBottomBarrier = (Barrier) rootView.findViewById(R.id.toolbarBottomBarrier);
            if (toolbarBottomBarrier == null) break findViews;
            missingViewId = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbarTitle);
            if (toolbarTitle == null) break findViews;
            newBinding = new ActivitySearchNewBinding((ConstraintLayout) rootView, categoriesRecyclerView, edtSearch,
                    emptyScreenLayout, groupContainer, groupTitle, header1, header2,
                    header3, headerShimmer, imgBtnBack, imgProgress, itemLoader,
                    ivSortIcon, progressLayout, recentResearchTitle, recentSearchCategoriesRecyclerView,
                    recentSearchCategoriesTitle, recentSearchGroup, recentSearchRecyclerView, rlSearchView,
                    searchDetailsRecycleView, searchDetailsTitleGroup, searchResultRecycleView, seeLess,
                    shimmerLoader, spinner, spinnerValue, subtitleBottomBarrier, toolbarBottomBarrier, toolbarTitle);
        }
        // A null binding means one lookup failed, and the activity cannot start without every
        // view.
        if (newBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingViewId)));
        }
        binding = newBinding;
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= 23) {
            AppUtils.setLightStatusBar(this, false);
        }
        // The factory receives this activity, and ViewModelProvider returns the existing
        // SearchViewModel when one is already held for this screen.
        SearchViewModelFactory factory = new SearchViewModelFactory(this);
        this.viewModel = new ViewModelProvider(this, factory).get(SearchViewModel.class);
        // Each adapter is created only while its field is still null.
        if (recentSearchAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recentSearchRecyclerView.setLayoutManager(manager);
            RecentSearchAdapter recentAdapter = new RecentSearchAdapter(this);
            recentSearchAdapter = recentAdapter;
            List<String> recentSearches = getRecentSearches();
            recentAdapter.items.clear();
            recentAdapter.items.addAll(recentSearches);
            recentAdapter.notifyDataSetChanged();
            binding.recentSearchRecyclerView.setAdapter(recentSearchAdapter);
        }
        if (recentCategoryAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            // Built vertical, then switched to horizontal so the recent categories scroll
            // sideways. The category chips below are set up the same way.
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.recentSearchCategoriesRecyclerView.setLayoutManager(manager);
            recentCategoryAdapter = new RecentSearchCategoryAdapter(this);
            updateRecentCategories();
            binding.recentSearchCategoriesRecyclerView.setAdapter(recentCategoryAdapter);
        }
        if (categoryAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.categoriesRecyclerView.setLayoutManager(manager);
            (categoryAdapter = new SearchCategoryAdapter(true, this))
                    .submitTitles(Collections.emptyList());
            binding.categoriesRecyclerView.setAdapter(categoryAdapter);
        }
        // ScrollOffsetListener is attached to the result list here. Item animations are turned
        // off, so list replacements are not animated.
        if (resultsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.searchResultRecycleView.addOnScrollListener(new ScrollOffsetListener(this));
            binding.searchResultRecycleView.setLayoutManager(manager);
            SearchResultsAdapter searchResultsAdapter = resultsAdapter = new SearchResultsAdapter(this);
            binding.searchResultRecycleView.setAdapter(searchResultsAdapter);
            binding.searchResultRecycleView.setItemAnimator(null);
        }
        if (detailsAdapter == null) {
            (detailsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    .setOrientation(LinearLayoutManager.VERTICAL);
            binding.searchDetailsRecycleView.setLayoutManager(detailsLayoutManager);
            SearchListAdapter searchDetailsAdapter = detailsAdapter = new SearchListAdapter(this);
            binding.searchDetailsRecycleView.setAdapter(searchDetailsAdapter);
        }
        // Text and layout direction come from ViewHelper for each text-bearing view, so these
        // views follow the direction ViewHelper returns.
        binding.edtSearch.setTextDirection(ViewHelper.getTextDirection(this));
        binding.edtSearch.setLayoutDirection(ViewHelper.getLayoutDirection(this));
        binding.groupTitle.setTextDirection(ViewHelper.getTextDirection(this));
        binding.groupTitle.setLayoutDirection(ViewHelper.getLayoutDirection(this));
        binding.groupContainer.setTextDirection(ViewHelper.getTextDirection(this));
        binding.groupContainer.setLayoutDirection(ViewHelper.getLayoutDirection(this));
        binding.rlSearchView.setTextDirection(ViewHelper.getTextDirection(this));
        binding.rlSearchView.setLayoutDirection(ViewHelper.getLayoutDirection(this));
        binding.seeLess.setTextDirection(ViewHelper.getTextDirection(this));
        binding.seeLess.setLayoutDirection(ViewHelper.getLayoutDirection(this));
        Intent intent = getIntent();
        if (intent != null) {
            // Launch settings arrive in the "searchBundle" extra. Without it, the view model keeps
            // its defaults and no recent categories are loaded.
            Bundle bundleExtra = intent.getBundleExtra("searchBundle");
            if (bundleExtra != null) {
                this.viewModel.cityId = AppPreferences.getString2(this, AppPreferences.selectedAreaIdKey);
                this.viewModel.navigationType = ViewHelper.getBundleValue(bundleExtra,
                        "navigationTypeTag",
                        GlobalSearchNavigationType.class);
                this.viewModel.areaId = ViewHelper.getBundleValue(bundleExtra,
                        "selectedAreaId", String.class);
                // dataTags and recentSearchCategories arrive as JSON strings and are parsed with
                // Gson using the element types from the two token classes.
                List dataTags = (List) AppPreferences.gson.fromJson(ViewHelper.getBundleValue(bundleExtra,
                        "dataTags", String.class),
                        new SearchGroupListToken(this).getType());
                this.viewModel.recentSearches = dataTags;
                List recentCategories = (List) AppPreferences.gson.fromJson(ViewHelper.getBundleValue(bundleExtra,
                        "recentSearchCategories", String.class),
                        new RecentSearchListToken(this).getType());
                // Recent categories are shown only when the bundle holds a non-empty list, which
                // also clears hideRecentCategories.
                if (recentCategories != null && !recentCategories.isEmpty()) {
                    SearchViewModel viewModel = this.viewModel;
                    viewModel.recentCategories = recentCategories;
                    viewModel.hideRecentCategories = false;
                    updateRecentCategories();
                }
            }
        }
        // This GPS receiver is only created here; onResume registers it.
        GpsCheckListener gpsStateListener = new GpsCheckListener(this);
        gpsCheck = new GPSCheck(gpsStateListener);
        locationSettingsHelper = new LocationSettingsHelper(this);
        // Updates are requested every 10 seconds, and no faster than every 5 seconds.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationResultCallback(this);
        // Adds four sort choices to the view model: price up and down, distance up and down.
        this.viewModel.sortItems.add(SearchSortItem.builder()
                .sortTypesEnum(SortTypesEnum.PRICE_UP)
                .sortName(getResources()
                        .getString(R.string.price)).build());
        this.viewModel.sortItems.add(SearchSortItem.builder()
                .sortTypesEnum(SortTypesEnum.PRICE_DOWN)
                .sortName(getResources()
                        .getString(R.string.price)).build());
        this.viewModel.sortItems.add(SearchSortItem.builder()
                .sortTypesEnum(SortTypesEnum.DISTANCE_UP)
                .sortName(getResources()
                        .getString(R.string.distance)).build());
        this.viewModel.sortItems.add(SearchSortItem.builder()
                .sortTypesEnum(SortTypesEnum.DISTANCE_DOWN)
                .sortName(getResources()
                        .getString(R.string.distance)).build());
        SearchViewModel viewModel = this.viewModel;
        viewModel.selectedSection = null;
        viewModel.pageIndex = 0;
        // Gives the view model a single-thread executor and zero coordinates before any location
        // update arrives.
        viewModel.executor = Executors.newSingleThreadExecutor();
        viewModel.latitude = 0.0;
        viewModel.longitude = 0.0;
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        animation.setFillAfter(true);
        binding.imgProgress.startAnimation(animation);
        // SearchDelayTimer ticks every 400 ms over a 400 ms span, and onStop cancels it.
        searchTimer = new SearchDelayTimer(this, 400L, 400L);
        // The screen starts in the recent-searches state with the search field focused.
        showRecentSearchesState();
        ViewHelper.applyClickEffect(binding.imgBtnBack);
        binding.imgBtnBack.setOnClickListener(new SearchCloseClickListener(this));
        binding.spinner.setOnClickListener(new SortPopupClickListener(this));
        binding.searchDetailsRecycleView.addOnScrollListener(new SearchListScrollListener(this));
        // SearchQueryWatcher reacts to typing in the search field.
        binding.edtSearch.addTextChangedListener(new SearchQueryWatcher(this));
        AppCompatEditText searchText = binding.edtSearch;
        // SearchTriggerObserver is tied to keyboard visibility of the search field through a
        // lifecycle observer, so it follows this activity's lifecycle.
        SearchTriggerObserver keyboardListener = new SearchTriggerObserver(this);
        HaatKeyboard.KeyboardVisibilityObserver observer = new HaatKeyboard.KeyboardVisibilityObserver(searchText,
                keyboardListener);
        getLifecycle().addObserver(observer);
        binding.edtSearch.requestFocus();
        // One observer per LiveData: full results, see-more pages, tab results and single-item
        // details.
        this.viewModel.searchResult.observe(this, new SearchListStateObserver(this));
        this.viewModel.seeMoreResult.observe(this, new SearchItemsObserver(this));
        this.viewModel.selectedTabResult.observe(this, new SearchTabStateObserver(this));
        this.viewModel.itemResult.observe(this, new SearchResultObserver(this));
    }

    /**
     * Unregisters the GPS receiver if onPause or onStop has not already done so.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GPSCheck gpsCheck = this.gpsCheck;
        if (gpsCheck != null) {
            unregisterReceiver(gpsCheck);
            this.gpsCheck = null;
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume. The field is nulled so later
     * lifecycle calls skip it.
     */
    @Override
    public void onPause() {
        super.onPause();
        GPSCheck gpsCheck = this.gpsCheck;
        if (gpsCheck != null) {
            unregisterReceiver(gpsCheck);
            this.gpsCheck = null;
        }
    }

    /**
     * Only request code 34 is handled. Only the first grant result is checked, which is fine
     * location in the order requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 34) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startLocationUpdates();
            } else {
                // No denial dialog is shown while the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                AppUtils.showPermissionDeniedDialog(this);
            }
        }
    }

    /**
     * Recreates the receiver if onPause cleared it, then listens for location mode changes while
     * the screen is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gpsCheck == null) {
            gpsCheck = new GPSCheck(new GpsCheckListener(this));
        }
        registerReceiver(gpsCheck, new IntentFilter("android.location.MODE_CHANGED"));
    }

    /**
     * Stops the debounce timer so it cannot fire while the screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        CountDownTimer timer = searchTimer;
        if (timer != null) {
            timer.cancel();
        }
        GPSCheck gpsCheck = this.gpsCheck;
        if (gpsCheck != null) {
            unregisterReceiver(gpsCheck);
            this.gpsCheck = null;
        }
    }

    /**
     * Hides whichever loader search showed for the same loadMore value.
     */
    public final void hideLoader(boolean loadMore) {
        if (loadMore) {
            binding.itemLoader.setVisibility(View.GONE);
        } else {
            binding.shimmerLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the filter and the spinner label only. It starts no search.
     */
    public final void onSortSelected(SortTypesEnum sortType) {
        String sortLabel = applySortType(sortType);
        // An iconId of 0 means the sort has no icon, so any previous icon is removed. If the
        // drawable cannot be loaded, the previous icon stays.
        if (sortType.iconId != 0) {
            Resources resources = getResources();
            int iconId = sortType.iconId;
            Drawable drawable = ResourcesCompat.getDrawable(resources, iconId, null);
            if (drawable != null) {
                binding.spinnerValue.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        } else {
            binding.spinnerValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        binding.spinnerValue.setText(sortLabel);
    }

    /**
     * With both permissions granted and location on, this goes straight to the permission request,
     * which leads to location updates. Otherwise it shows a bottom-positioned prompt.
     */
    public final void showLocationPermissionDialog() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0
                && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0
                && AppUtils.isLocationEnabled(this)) {
            requestLocationPermissions();
        } else {
            // The enable button runs LocationCheckRunnable, and the other button is relabelled
            // cancel and only dismisses the dialog.
            LocationCheckRunnable requestLocationAction = new LocationCheckRunnable(this);
            Dialog previousDialog = locationDialog;
            ConstraintLayout parent = binding.rootLayout;
            Dialog dialog;
            try {
                // A prompt that is still showing is dismissed, so at most one stays open.
                if (previousDialog != null && previousDialog.isShowing()) {
                    previousDialog.dismiss();
                }
                dialog = new Dialog(this, R.style.DialogSlideAnim40Top);
                dialog.requestWindowFeature(1);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = 80;
                window.setAttributes(attributes);
                AskLocationPermissionBinding dialogBinding = AskLocationPermissionBinding.inflate(LayoutInflater.from(this),
                        parent, false);
                ViewHelper.applyClickEffect(dialogBinding.pickLocationButton);
                ViewHelper.applyClickEffect(dialogBinding.enableLocationButton);
                dialogBinding.pickLocationButton.setText(R.string.cancel);
                dialogBinding.pickLocationButton.setOnClickListener(new DialogDismissListener(dialog));
                dialogBinding.enableLocationButton.setOnClickListener(new RunnableClickListener(requestLocationAction));
                dialog.setContentView(dialogBinding.root);
            } catch (Exception e) {
                ViewHelper.logException(GlobalSearchActivity.class.getCanonicalName(), e);
                dialog = null;
            }
            locationDialog = dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Flattens the sections into adapter rows: each title, then its items, then a see-more footer
     * when one exists and the section allows it. Two sections of three items, the first with
     * see-more, give 1+3+1+1+3 = 9 rows.
     */
    public final List<SearchResultBase> buildSectionItems() {
        ArrayList<SearchResultBase> items = new ArrayList<>();
        for (SearchResultSection section : viewModel.sectionList) {
            items.add(section.getCompanyGroupTitle());
            items.addAll(section.getGroupList());
            if (section.getCompanyGroupSeeMore() != null && section.isSeeMoreItem()) {
                items.add(section.getCompanyGroupSeeMore());
            }
        }
        return items;
    }

    // Recent searches are stored as a JSON array in shared preferences
    public final List<String> getRecentSearches() {
        // Reads the JSON array stored under the recent-search key, defaulting to "[]" when nothing
        // has been saved.
        String key = AppPreferences.setRecentSearchKey;
        List recentSearches;
        try {
            String json = getSharedPreferences("DINE_BOX_USER", 0).getString(key, "[]");
            Type type = new StringListTypeToken().getType();
            recentSearches = (List) AppPreferences.gson.fromJson(json, type);
            // Returns an empty list when the stored JSON is null or cannot be parsed, so callers
            // never get null.
            if (recentSearches == null) {
                recentSearches = Collections.emptyList();
            }
        } catch (Exception e) {
            recentSearches = Collections.emptyList();
        }
        return recentSearches;
    }

    public void onDismissed() {}

    @Override
    public void onRetry() {}

    // A meal, deal or product from the store-item request opens the store that sells it
    public final void openMealDetails(JsonObject item) {
        openStoreOf(item, RestaurantDetailsActivity.class);
    }

    public final void openDealDetails(JsonObject item) {
        openStoreOf(item, RestaurantDetailsActivity.class);
    }

    public final void openProductDetails(JsonObject item) {
        openStoreOf(item, MarketDetailsActivity.class);
    }

    /**
     * Reads the store from the item's "store" object. A market gets its numeric storeId, and a
     * restaurant gets the id as a string plus its name, matching the extras the search taps pass.
     */
    public final void openStoreOf(JsonObject item, Class<?> screen) {
        JsonObject store = item.getAsJsonObject("store");
        ArrayList<IntentModel> extras = new ArrayList<>();
        if (screen == MarketDetailsActivity.class) {
            extras.add(new IntentModel("valueMarketId", store.get("storeId").getAsInt()));
        } else {
            extras.add(new IntentModel("RestId", store.get("storeId").getAsString()));
            extras.add(new IntentModel("RestName", store.get("name").getAsString()));
        }
        AppUtils.startActivityWithExtras(this, screen, extras);
    }

    /**
     * Returns the same layout that onCreate inflates itself.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_new;
    }
}
