/*
 * Runs a search screen that first filters a list handed over by the caller as the user types. For
 * queries of three or more characters it also asks the server for matching restaurant meals and
 * deals, or for market products, and appends each page to one shared result list. The text watcher
 * resets the paging counters, cancels any request still running, filters locally and then starts
 * fetchSearchResults; the scroll listener asks for further pages once a response has re-armed
 * canLoadMore. Restaurant responses go through parseSearchJson, which builds SearchItem trees of
 * deals, deal groups, meals and grouped meal contents, while market responses are mapped with
 * Gson. The nested SearchAdapter shares the activity's filteredItems list, draws the rows and
 * opens the meal, deal or product views, keeping the open dialog's page in its groupIndex and
 * groupCount fields for the listeners it hands itself to.
 */
package com.melvalin.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvalin.client.R;
import com.melvalin.client.adapter.DealMealAdapter;
import com.melvalin.client.adapter.MealContentAdapter;
import com.melvalin.client.adapter.MealContentGroupAdapter;
import app.api.ApiClients;
import app.api.ApiService;
import app.meal.MealParser;
import app.db.CartDatabase;
import app.search.legacy.MarketProductListToken;
import app.search.legacy.SelectedFirstComparator;
import app.search.legacy.UnavailableLastComparator;
import com.melvalin.client.model.AmountablePrice;
import com.melvalin.client.model.DealGroup;
import com.melvalin.client.model.DealGroupDetail;
import com.melvalin.client.model.MealContent;
import com.melvalin.client.model.MealContentGroup;
import com.melvalin.client.model.Param;
import com.melvalin.client.model.SearchItem;
import com.melvalin.client.model.SizeOption;
import app.localized.LocalizedText;
import com.melvalin.client.model.hours.WorkingHour;
import com.melvalin.client.model.market.CartProduct;
import com.melvalin.client.model.market.MarketProduct;
import com.melvalin.client.model.market.ProductImage;
import app.util.AppUtils;
import app.util.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import app.ui.CounterMinusClickListener;
import app.search.legacy.DealMealClearAddonsListener;
import app.search.legacy.MealDialogCancelListener;
import app.ui.CartQuantityDecrementListener;
import app.ui.CountIncrementClickListener;
import app.search.legacy.DealRowEnableRunnable;
import app.search.legacy.MealAddToCartListener;
import app.ui.QuantityIncrementClickListener;
import app.search.legacy.MealBackClickListener;
import app.search.legacy.DealAddToCartClickListener;
import app.search.legacy.DealDialogCancelListener;
import app.search.legacy.DealPreviousGroupClickListener;
import app.search.legacy.SearchRowClickListener;
import app.search.legacy.DealAddonHighlightTask;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Overrides getLayoutId and setupViews from MealParser and keeps all screen state in public
 * fields, which the anonymous listeners, the Retrofit callback and parseSearchJson read and update
 * in place.
 */
@SuppressLint("NonConstantResourceId")
public class SearchActivity extends MealParser {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Self reference stored at the start of setupViews and filled again in onResume if it is still
     * null; the listeners and callbacks use it as the Context for strings, network checks,
     * preferences and the adapter.
     */
    public SearchActivity activity;

    /**
     * Back arrow: setupViews attaches AppUtils.attachTouchListener to it, and its click reaches
     * onBackPressed through onViewClicked.
     */
    @BindView(R.id.imgBtnBack)
    public ImageView imgBtnBack;
    /**
     * Rounded container behind the query field; setupViews replaces its background with a tinted
     * copy of bg_radius_gray_40_search only when the caller passes a non-empty colour extra.
     */
    @BindView(R.id.rlSearchView)
    public RelativeLayout rlSearchView;
    /**
     * Query input: every edit runs the TextWatcher set up in setupViews, and the scroll listener
     * reads the same text again so that a further page is requested for the query on screen.
     */
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    /**
     * Result list: hidden while a new query is prepared and shown again only when filteredItems
     * holds at least one row.
     */
    @BindView(R.id.recycleViewSearch)
    public RecyclerView recycleViewSearch;
    /**
     * Spinner shown while a server page is loading; the response, empty-result and failure paths
     * of the current call each hide it again.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * allItems is the list passed in the intent and filtered locally; filteredItems is what the
     * rows show and is the same list object the adapter keeps as items, so clearing or appending
     * here changes the adapter's data directly and must be followed by a notify call.
     */
    public ArrayList<SearchItem> allItems, filteredItems;
    /**
     * isFromRestaurant picks the hint, the endpoint, the response parser and the adapter's row
     * mode; searchActive is switched on by the first non-empty query, and both response handlers
     * check it before touching the list.
     */
    public boolean isFromRestaurant = false, searchActive = false;
    public SearchAdapter adapter;
    /**
     * pageNumber is the next page to ask the server for and advances only when a response brings
     * rows. pageSize starts at 10, grows by 10 with every scroll-triggered load and is used only
     * in the scroll threshold. loadedCount is how many rows the adapter has been told about, and
     * lastCount is the number of local matches for the current query.
     */
    public int pageNumber = 1, pageSize, loadedCount = 0, lastCount = 0;
    /**
     * Gate for scroll paging: false until the current call's response or failure sets it, and
     * cleared again the moment a further page is asked for, so scrolling starts at most one
     * request at a time.
     */
    public boolean canLoadMore = false;
    /**
     * Last call built by fetchSearchResults, kept so that cancelPendingCall can stop it and
     * onFailure can tell whether a failure belongs to the newest call.
     */
    public retrofit2.Call<JsonElement> pendingCall;

    @Override
    public int getLayoutId() {
        // Screen layout; ButterKnife binding needs it to contain every view annotated with
        // @BindView above.
        return R.layout.activity_search;
    }

    @Override
    public void setupViews() {
        // Stored before anything else, because everything below and every listener created here
        // use activity as their Context.
        activity = SearchActivity.this;

        // The same touch helper is applied to each row image in onBindViewHolder.
        AppUtils.attachTouchListener(imgBtnBack);
        // Both lists start empty. allItems is replaced a few steps later by the intent list, but
        // filteredItems must exist before the adapter is built so that the activity and the
        // adapter share one list.
        filteredItems = new ArrayList<>();
        allItems = new ArrayList<>();
        // Missing extra means grocery mode: market endpoint, Gson mapping and market rows.
        isFromRestaurant = getIntent().getBooleanExtra("isFromRestaurant", false);

        // The placeholder depends on the mode and can still be overridden just below by a hint
        // supplied by the caller.
        if (isFromRestaurant) {
            edtSearch.setHint(activity.getString(R.string.search_pizza_biryani_etc));
        } else {
            edtSearch.setHint(activity.getString(R.string.search_grocery_pharmacy_etc));
        }

        // A non-empty strSearchEditHintText extra replaces the mode hint; an absent or empty one
        // leaves the mode hint in place.
        if (getIntent().hasExtra("strSearchEditHintText") && getIntent().getStringExtra("strSearchEditHintText") != null && !getIntent().getStringExtra("strSearchEditHintText").isEmpty()) {
            edtSearch.setHint(getIntent().getStringExtra("strSearchEditHintText"));
        }

        // Only a non-empty strSearchBgColor extra changes the background; without it the layout's
        // own background stays.
        if (getIntent().hasExtra("strSearchBgColor") && getIntent().getStringExtra("strSearchBgColor") != null && !getIntent().getStringExtra("strSearchBgColor").isEmpty()) {
            String strSearchBgColor = getIntent().getStringExtra("strSearchBgColor");
            // A null drawable skips the tint and leaves the background unchanged.
            Drawable icon = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_radius_gray_40_search);
            if (icon != null) {
                // The loaded drawable is wrapped so it can be tinted, then set as the background
                // of rlSearchView.
                final Drawable drawableInner = DrawableCompat.wrap(icon);
                // A value starting with # is parsed as a colour, for example #F2F2F2, while any
                // other text falls back to R.color.search_bg_home. Color.parseColor throws
                // IllegalArgumentException for a malformed code after the #, such as #12, and
                // nothing here catches it.
                if (strSearchBgColor != null && String.valueOf(strSearchBgColor.charAt(0)).equalsIgnoreCase("#")) {
                    drawableInner.setTint(Color.parseColor(strSearchBgColor));
                } else {
                    drawableInner.setTint(getResources().getColor(R.color.search_bg_home));
                }
                rlSearchView.setBackground(drawableInner);
            }
        }

        // Vertical list (1 is LinearLayoutManager.VERTICAL), not reversed; the scroll listener
        // reads its child count, item count and first visible position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
        // The caller must supply the arrayList extra: afterTextChanged loops over allItems without
        // a null check, so a missing extra makes the first non-empty query throw a
        // NullPointerException.
        allItems = getIntent().getParcelableArrayListExtra("arrayList");
        // The adapter receives filteredItems itself, not a copy, so every later notify call
        // describes a change made to that one list.
        adapter = new SearchAdapter(activity, filteredItems, recycleViewSearch, isFromRestaurant);
        recycleViewSearch.setLayoutManager(linearLayoutManager);
        recycleViewSearch.setAdapter(adapter);

        // Focus goes straight to the field so the user can type at once.
        edtSearch.requestFocus();
        // Only afterTextChanged does work; it runs once per edit with the field's final text.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased with the default locale so that the local filter and the server
                // request see the same text; for example Pizza becomes pizza.
                String query = app.ui.helpers.ViewHelper.getEditTextString(edtSearch).toLowerCase(Locale.getDefault());
                // The counters restart for every edit, so the insertion ranges and the scroll
                // threshold below are computed for the new query only.
                loadedCount = 0;
                lastCount = 0;
                // List and spinner are hidden while the new query is set up; the branches below
                // show them again where needed.
                recycleViewSearch.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Stops the request for the previous text so that its response cannot append rows
                // to the new list. The cancelled call's onFailure hides the spinner and re-arms
                // canLoadMore only if no newer call has replaced pendingCall by then.
                cancelPendingCall();

                // The list is emptied and the adapter told before refilling, so the RecyclerView
                // never keeps positions from the previous query.
                filteredItems.clear();
                adapter.notifyDataSetChanged();

                // An empty query, for example after the field was cleared, leaves the list empty
                // and hidden and sends no request.
                if (query.length() > 0) {
                    // Once set, every later response passes its searchActive check.
                    searchActive = true;

                    // Local filter on the items handed over by the caller
                    for (SearchItem item : allItems) {
                        // A null restName is treated as an empty name, so the filter never
                        // dereferences null; the match itself is decided by
                        // ViewHelper.lowercaseContains.
                        String name = (item.restName != null) ? item.restName : "";
                        if (app.ui.helpers.ViewHelper.lowercaseContains(name, query)) {
                            filteredItems.add(item);
                        }
                    }

                    // Local matches are shown at once, and loadedCount and lastCount record them
                    // so that server rows are inserted after them and the scroll threshold starts
                    // from them. With 3 local matches, a first server page of 10 rows is reported
                    // as inserted at positions 3 to 12.
                    if (filteredItems.size() != 0) {
                        recycleViewSearch.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        loadedCount = filteredItems.size();
                        lastCount = filteredItems.size();
                    } else {
                        recycleViewSearch.setVisibility(View.GONE);
                    }

                    // The server is asked only from the third character on and only with a
                    // network: for ab just the local filter runs, for abc page 1 is requested as
                    // well.
                    if (query.length() > 2 && AppUtils.isNetworkAvailable(activity)) {
                        // A new query restarts at page 1 and resets the threshold window to 10
                        // rows.
                        pageNumber = 1;
                        String baseUrl = AppUtils.BASE_URL;
                        pageSize = 10;
                        // The spinner is shown here for the first page; fetchSearchResults shows
                        // it itself only for later pages.
                        progressBar.setVisibility(View.VISIBLE);
                        fetchSearchResults(query);
                    }
                }
            }
        });

        String baseUrl = AppUtils.BASE_URL;
        // Initial threshold window before any query has run.
        pageSize = 10;
        // Requests the next page when the bottom of the visible rows, plus a margin of 5, passes
        // lastCount plus pageSize.
        recycleViewSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // childCount is the number of rows on screen, itemCount the number of adapter rows
                // and the first visible position the index of the top row.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // An empty list has nothing to page, and this also covers the moment right after a
                // new query cleared it.
                if (totalItemCount == 0) {
                    return;
                }
                int threshold = 5;
                // Worked example: with lastCount 3 and pageSize 10 the limit is 13; a first
                // visible position of 4 plus 5 rows on screen plus 5 gives 14, which passes it and
                // asks for more. After that request pageSize is 20 and the limit 23, while
                // loadedCount follows the real number of rows on its own.
                if ((firstVisibleItemPosition + visibleItemCount + threshold) > (lastCount + pageSize)) {
                    String baseUrl = AppUtils.BASE_URL;
                    // canLoadMore stops this from firing on every scroll event: it is cleared here
                    // and set again only when this request's response or failure arrives, and it
                    // is false until the first response of the session.
                    if (AppUtils.isNetworkAvailable(activity) && canLoadMore) {
                        // Widens the window so the next trigger happens further down the list.
                        pageSize += 10;
                        canLoadMore = false;
                        // The field is read and lower-cased again as in afterTextChanged, so the
                        // page is for the query on screen; pageNumber was already advanced by the
                        // last response that brought rows.
                        String query = app.ui.helpers.ViewHelper.getEditTextString(edtSearch).toLowerCase(Locale.getDefault());
                        fetchSearchResults(query);
                    }
                }
            }
        });
    }

    /**
     * Builds the search URL for the current mode and page, picks the anonymous or token-carrying
     * call and enqueues it; on success the results are appended to filteredItems, through
     * parseSearchJson for restaurant meals or through Gson for market products, and canLoadMore is
     * re-armed in every outcome of the current call.
     */
    public final void fetchSearchResults(String query) {
        // Later pages show the spinner here; for page 1 the text watcher has already shown it.
        if (pageNumber > 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A service instance is created for each request from the shared ApiClients instance.
        ApiService apiService = ApiClients.getInstance().create(ApiService.class);
        // The selected area id from preferences is sent as areaId; the stored value -1 is sent as
        // 0.
        String userId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
        if (userId.equalsIgnoreCase("-1")) {
            userId = "0";
        }

        // URLEncoder turns spaces into + and escapes reserved characters, so fish & chips is sent
        // as fish+%26+chips. The platform always supports UTF-8, so the catch, which falls back to
        // the raw text, is not reached in practice.
        String encodedQuery;
        try {
            encodedQuery = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedQuery = query;
        }

        String searchApi;
        // Restaurant searches send page, market searches send pageNumber with a fixed pageSize of
        // 20 that does not depend on the pageSize field. Example for the restaurant query abc in
        // area 7 on page 1: BASE_URL followed by
        // api/RestaurantsData/meals/search?substring=abc&areaId=7&page=1.
        if (isFromRestaurant) {
            searchApi = AppUtils.BASE_URL + "api/RestaurantsData/meals/search" + "?substring=" + encodedQuery + "&areaId=" + userId + "&page=" + pageNumber;
        } else {
            searchApi = AppUtils.BASE_URL + "api/markets/products/search" + "?substring=" + encodedQuery + "&areaId=" + userId + "&pageNumber=" + pageNumber + "&pageSize=20";
        }

        // A call with only the language value is built first and replaced by the variant that also
        // carries the user token when the user is logged in; only the call left in pendingCall is
        // enqueued.
        pendingCall = apiService.getPrivacy(searchApi, AppUtils.getLanguage(activity));
        if (AppUtils.isLoggedIn(activity)) {
            pendingCall = apiService.getTracking(searchApi, AppUtils.getToken(activity), AppUtils.getLanguage(activity));
        }
        // On Android Retrofit delivers these callbacks on the main thread, so they can change
        // views and the shared list directly.
        pendingCall.enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx status, an empty body or an inactive search goes to the else branch,
                // which only hides the spinner and re-arms paging.
                if (response.isSuccessful() && response.body() != null && searchActive) {
                    if (isFromRestaurant) {
                        // The JsonElement is turned back into text because parseSearchJson works
                        // with org.json; that method also updates the adapter and re-arms
                        // canLoadMore itself.
                        final String json = response.body().toString();
                        parseSearchJson(json);
                    } else {
                        // MarketProductListToken supplies the generic List<MarketProduct> type
                        // that Gson needs to map the body tree directly.
                        Type type = new MarketProductListToken(activity).getType();
                        List<MarketProduct> products = new Gson().fromJson(response.body(), type);
                        // An empty or null page leaves pageNumber unchanged, so the next scroll
                        // asks for the same page again.
                        if (products != null && products.size() > 0) {
                            pageNumber++;
                            for (MarketProduct product : products) {
                                // Each product becomes a row of type MarketProduct; because the
                                // adapter is in market mode, onBindViewHolder and onItemClick
                                // treat it as a product.
                                SearchItem searchItem = new SearchItem();
                                searchItem.type = "MarketProduct";
                                searchItem.product = product;
                                filteredItems.add(searchItem);
                            }
                        }

                        // With 3 rows already known and 10 new products, the adapter is told of 10
                        // rows inserted at position 3; when nothing new arrived a full refresh
                        // keeps it in step.
                        if (filteredItems.size() != 0 && searchActive) {
                            if (filteredItems.size() > loadedCount) {
                                adapter.notifyItemRangeInserted(loadedCount, filteredItems.size() - loadedCount);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // Records the new total so that the next page's insertion range starts
                            // after these rows.
                            loadedCount = filteredItems.size();
                            recycleViewSearch.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // No rows at all hides the list, leaving only the cleared field and
                            // the hint.
                            recycleViewSearch.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                        // Re-armed even after an empty page, so a later scroll may ask for that
                        // page again.
                        canLoadMore = true;
                    }
                } else {
                    // Failed or ignored responses keep the rows already listed and hide the list
                    // only when there are none.
                    progressBar.setVisibility(View.GONE);
                    canLoadMore = true;
                    if (filteredItems.size() == 0) {
                        recycleViewSearch.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                call.toString();
                String baseUrl = AppUtils.BASE_URL;
                // Only the call still stored in pendingCall may hide the spinner and re-arm
                // paging; a failure reported for an older cancelled call leaves both to the newer
                // one. Cancelling through cancelPendingCall also arrives here, since Retrofit
                // reports a cancelled call as a failure.
                if (call == pendingCall) {
                    progressBar.setVisibility(View.GONE);
                    canLoadMore = true;
                }
            }
        });
    }

    /**
     * Turns a restaurant search response into SearchItem rows appended to filteredItems: for each
     * restaurant in mealsDealsPerRestaurant it adds its deals first, each with its deal groups and
     * their meals, then its plain meals, and at the end tells the adapter about the new rows.
     * Every key goes through AppUtils.getKey before it is read. A JSONException stops the parse
     * but keeps the rows already appended, and the adapter update after the catch still runs.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void parseSearchJson(String response) {
        try {
            // A body that is not a JSON object throws here and nothing is appended.
            JSONObject res = new JSONObject(response);
            // A missing mealsDealsPerRestaurant array also throws, so the page adds no rows.
            JSONArray mealsArray = res.getJSONArray(AppUtils.getKey(res, "mealsDealsPerRestaurant"));
            if (mealsArray.length() != 0) {
                // The page counter advances only when the page held restaurants, so an empty page
                // is asked for again on the next scroll.
                pageNumber++;

                for (int i = 0; i < mealsArray.length(); i++) {
                    // jsonObject5 is one restaurant; its fields are copied onto every deal and
                    // meal built from it.
                    JSONObject jsonObject5 = mealsArray.getJSONObject(i);
                    // Deals are optional per restaurant: a missing or JSON null deals value skips
                    // straight to the plain meals.
                    if (jsonObject5.has(AppUtils.getKey(jsonObject5, "deals")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "deals"))) {
                        JSONArray jsonArray3 = jsonObject5.getJSONArray(AppUtils.getKey(jsonObject5, "deals"));
                        for (int i3 = 0; i3 < jsonArray3.length(); i3++) {
                            JSONObject jsonObject6 = jsonArray3.getJSONObject(i3);
                            SearchItem searchItem6 = new SearchItem();
                            // Deal rows carry setDeal(true), which sends their clicks to
                            // openDealDialog instead of the meal dialog.
                            searchItem6.setType("Meals");
                            searchItem6.setDeal(true);
                            searchItem6.setMealId(jsonObject6.getString(AppUtils.getKey(jsonObject6, "")));

                            // The display name comes from AppUtils.getLocalizedValue; the
                            // per-language names below are stored only when present and not JSON
                            // null.
                            searchItem6.setName(AppUtils.getLocalizedValue(activity, jsonObject6, AppUtils.getKey(jsonObject6, "name")));
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "name_AR")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "name_AR"))) {
                                searchItem6.setNameAr(jsonObject6.getString(AppUtils.getKey(jsonObject6, "name_AR")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "name_HE")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "name_HE"))) {
                                searchItem6.setNameHe(jsonObject6.getString(AppUtils.getKey(jsonObject6, "name_HE")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "name_EN")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "name_EN"))) {
                                searchItem6.setNameEn(jsonObject6.getString(AppUtils.getKey(jsonObject6, "name_EN")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "name_FR")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "name_FR"))) {
                                searchItem6.setNameFr(jsonObject6.getString(AppUtils.getKey(jsonObject6, "name_FR")));
                            }

                            // Deal descriptions follow the same pattern with lowercase language
                            // suffixes; a JSON null description gives the dialog text null, which
                            // it treats as no description.
                            searchItem6.setDescription(AppUtils.getLocalizedValue(activity, jsonObject6, AppUtils.getKey(jsonObject6, "description")));
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "description_AR")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "description_AR"))) {
                                searchItem6.setDescriptionAr(jsonObject6.getString(AppUtils.getKey(jsonObject6, "description_AR")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "description_HE")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "description_HE"))) {
                                searchItem6.setDescriptionHe(jsonObject6.getString(AppUtils.getKey(jsonObject6, "description_HE")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "description_EN")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "description_EN"))) {
                                searchItem6.setDescriptionEn(jsonObject6.getString(AppUtils.getKey(jsonObject6, "description_EN")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "description_FR")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "description_FR"))) {
                                searchItem6.setDescriptionFr(jsonObject6.getString(AppUtils.getKey(jsonObject6, "description_FR")));
                            }

                            // The image is stored as the small URL, a > separator and the server
                            // URL, for example a.jpg>b.jpg, the form AppUtils.getImageUrl receives
                            // when rows and dialogs load it. Both keys must exist for a deal,
                            // whereas for meals the pair is read only when smallImageUrl is
                            // present.
                            searchItem6.setImage(jsonObject6.getString(AppUtils.getKey(jsonObject6, "smallImageUrl")) + ">" + jsonObject6.getString(AppUtils.getKey(jsonObject6, "serverImageUrl")));

                            // The blur hash is optional and is passed to AppUtils.loadImage
                            // together with the image.
                            if (AppUtils.hasValue(jsonObject6, "blurhash")) {
                                searchItem6.setBlurHash(jsonObject6.getString(AppUtils.getKey(jsonObject6, "blurhash")));
                            }

                            // A missing hideMeal counts as visible. Only presence is checked, so a
                            // key holding JSON null raises JSONException; hidden deals are parsed
                            // fully but dropped at the end.
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "hideMeal"))) {
                                searchItem6.setHideMeal(jsonObject6.getBoolean(AppUtils.getKey(jsonObject6, "hideMeal")));
                            } else {
                                searchItem6.setHideMeal(false);
                            }

                            // Availability defaults to available with an empty reason; only an
                            // explicit isAvailable of false marks the deal unavailable. Such a row
                            // is drawn at half opacity and, when clicked, shows the reason after
                            // its name instead of opening.
                            boolean IsUnavailable = false;
                            searchItem6.setNote("");
                            searchItem6.setUnavailabilityReason("");
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "availability")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "availability"))) {
                                JSONObject availability = jsonObject6.getJSONObject(AppUtils.getKey(jsonObject6, "availability"));
                                if (availability.has(AppUtils.getKey(availability, "isAvailable")) && !availability.isNull(AppUtils.getKey(availability, "isAvailable"))) {
                                    IsUnavailable = (!availability.getBoolean(AppUtils.getKey(availability, "isAvailable")));
                                }
                                if (availability.has(AppUtils.getKey(availability,
                                        "unavailabilityReason")) && !availability.isNull(AppUtils.getKey(availability, "unavailabilityReason"))) {
                                    searchItem6.setUnavailabilityReason(availability.getString(AppUtils.getKey(availability, "unavailabilityReason")));
                                }
                            }
                            searchItem6.setUnavailable(IsUnavailable);

                            // price is required; the discount fields are optional, and the dialog
                            // shows the discount badge only when the percentage is positive and a
                            // discounted price exists.
                            searchItem6.setPrice(jsonObject6.getString(AppUtils.getKey(jsonObject6, "price")));
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "PriceAfterDiscount")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "PriceAfterDiscount"))) {
                                searchItem6.setPriceAfterDiscount(jsonObject6.getString(AppUtils.getKey(jsonObject6, "PriceAfterDiscount")));
                            }
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "DiscountPercentage")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "DiscountPercentage"))) {
                                searchItem6.setDiscountPercentage(jsonObject6.getInt(AppUtils.getKey(jsonObject6, "DiscountPercentage")));
                            }

                            // mealCategory is required and supplies the category id, the meal
                            // group id and the isPizaa flag; priority and restaurantId are
                            // required as well.
                            JSONObject jsonObjectmealCategory6 = jsonObject6.getJSONObject(AppUtils.getKey(jsonObject6, "mealCategory"));
                            searchItem6.setCategoryId(jsonObjectmealCategory6.getString(AppUtils.getKey(jsonObjectmealCategory6, "")));

                            // The isPizaa value is stored as text; a boolean true in the JSON
                            // becomes the string true.
                            searchItem6.setIsPizza(jsonObjectmealCategory6.getString(AppUtils.getKey(jsonObjectmealCategory6, "isPizaa")));
                            searchItem6.setPriority(jsonObject6.getInt(AppUtils.getKey(jsonObject6, "priority")));
                            searchItem6.setRestaurantId(jsonObject6.getString(AppUtils.getKey(jsonObject6, "restaurantId")));
                            searchItem6.setMealGroupId(jsonObjectmealCategory6.getString(AppUtils.getKey(jsonObjectmealCategory6, "")));
                            // A missing or JSON null flag defaults to false; the meal and deal
                            // dialogs show the rlViewResFifa banner only when it is true.
                            if (jsonObject6.has(AppUtils.getKey(jsonObject6, "hasCocaColaBrand")) && !jsonObject6.isNull(AppUtils.getKey(jsonObject6, "hasCocaColaBrand"))) {
                                searchItem6.setCocaColaBrand(jsonObject6.getBoolean(AppUtils.getKey(jsonObject6, "hasCocaColaBrand")));
                            } else {
                                searchItem6.setCocaColaBrand(false);
                            }

                            // Each entry of groups becomes one DealGroup, in response order, which
                            // is the order the deal dialog pages through.
                            ArrayList<DealGroup> dealGroups = new ArrayList<>();
                            ArrayList<DealGroupDetail> dealGroupDetails = new ArrayList<>();
                            // groups is required for every deal; a deal without it raises
                            // JSONException and ends the parse.
                            JSONArray jsonArray_addonsGroups = jsonObject6.getJSONArray(AppUtils.getKey(jsonObject6, "groups"));
                            for (int k = 0; k < jsonArray_addonsGroups.length(); k++) {
                                JSONObject groupJsonObject = jsonArray_addonsGroups.getJSONObject(k);
                                DealGroup arrayList_addons = new DealGroup();
                                DealGroupDetail dealGroupDetail = new DealGroupDetail();

                                // Each value is read a second time without using the result
                                arrayList_addons.setDealGroupId(groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "dealGroupId")));
                                groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "dealGroupId"));
                                arrayList_addons.setGroupId(groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "groupId")));
                                groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "groupId"));

                                // max, min and priority must be integers in every group, or the
                                // parse stops.
                                arrayList_addons.setMax(groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "max")));
                                groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "max"));
                                arrayList_addons.setMin(groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "min")));
                                groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "min"));
                                arrayList_addons.setPriority(groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "priority")));
                                groupJsonObject.getInt(AppUtils.getKey(groupJsonObject, "priority"));

                                // The localized title becomes the group heading; bindDealGroup
                                // writes an empty heading when it is empty or the text null.
                                arrayList_addons.setTitle(AppUtils.getLocalizedValue(activity, groupJsonObject, AppUtils.getKey(groupJsonObject, "title")));
                                AppUtils.getLocalizedValue(activity, groupJsonObject, AppUtils.getKey(groupJsonObject, "title"));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_ar")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_ar")))
                                    arrayList_addons.setTitleAr(groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_ar")));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_ar")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_ar")))
                                    groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_ar"));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_he")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_he")))
                                    arrayList_addons.setTitleHe(groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_he")));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_he")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_he")))
                                    groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_he"));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_en")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_en")))
                                    arrayList_addons.setTitleEn(groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_en")));
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "title_en")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "title_en")))
                                    groupJsonObject.getString(AppUtils.getKey(groupJsonObject, "title_en"));

                                // The meals a group offers; a group without meals keeps an empty
                                // list so that bindDealGroup can still hand it to DealMealAdapter.
                                ArrayList<SearchItem> arrayList_deal_rest = new ArrayList<>();
                                if (groupJsonObject.has(AppUtils.getKey(groupJsonObject, "meals")) && !groupJsonObject.isNull(AppUtils.getKey(groupJsonObject, "meals"))) {
                                    JSONArray mealsArray1 = groupJsonObject.getJSONArray(AppUtils.getKey(groupJsonObject, "meals"));
                                    for (int x = 0; x < mealsArray1.length(); x++) {
                                        // Meals inside a deal are typed Meals like plain meals,
                                        // but they are never added to filteredItems themselves;
                                        // they live only inside their DealGroup.
                                        SearchItem searchItem2 = new SearchItem();
                                        searchItem2.setType("Meals");
                                        JSONObject jsonObject1 = mealsArray1.getJSONObject(x);

                                        // Inside deals the meal id comes from mealId and the group
                                        // ids from dealGroupId and mealsGroupId, all required.
                                        searchItem2.setMealId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealId")));
                                        searchItem2.setDealGroupId(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "dealGroupId")));
                                        searchItem2.setMealsGroupId(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "mealsGroupId")));

                                        // Meals inside deals read the description with capitalised
                                        // language suffixes such as Description_AR.
                                        searchItem2.setName(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "name")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_AR")))
                                            searchItem2.setNameAr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_HE")))
                                            searchItem2.setNameHe(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_EN")))
                                            searchItem2.setNameEn(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_EN")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_FR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_FR")))
                                            searchItem2.setNameFr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_FR")));

                                        searchItem2.setDescription(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "description")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_AR")))
                                            searchItem2.setDescriptionAr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_HE")))
                                            searchItem2.setDescriptionHe(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_EN")))
                                            searchItem2.setDescriptionEn(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_EN")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_FR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_FR")))
                                            searchItem2.setDescriptionFr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_FR")));

                                        // The image pair is stored only when smallImageUrl is
                                        // present and not JSON null; then serverImageUrl must
                                        // exist as well.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "smallImageUrl")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "smallImageUrl"))) {
                                            searchItem2.setImage(jsonObject1.getString(AppUtils.getKey(jsonObject1, "smallImageUrl")) + ">" + jsonObject1.getString(AppUtils.getKey(jsonObject1, "serverImageUrl")));
                                        }

                                        if (AppUtils.hasValue(jsonObject1, "blurhash")) {
                                            searchItem2.setBlurHash(jsonObject1.getString(AppUtils.getKey(jsonObject1, "blurhash")));
                                        }

                                        // As for deals, a hideMeal key holding JSON null would
                                        // throw because only presence is checked.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "hideMeal"))) {
                                            searchItem2.setHideMeal(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "hideMeal")));
                                        } else {
                                            searchItem2.setHideMeal(false);
                                        }
                                        // When true, disablePizzaQuarter limits the pizza size
                                        // options built below to full, left half and right half.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "disablePizzaQuarter"))) {
                                            searchItem2.setDisablePizzaQuarter(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "disablePizzaQuarter")));
                                        } else {
                                            searchItem2.setDisablePizzaQuarter(false);
                                        }
                                        // A missing partial-pricing flag defaults to true; the
                                        // value is passed on to MealContentAdapter and
                                        // MealContentGroupAdapter.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing"))) {
                                            searchItem2.setPartialMealContentPricing(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing")));
                                        } else {
                                            searchItem2.setPartialMealContentPricing(true);
                                        }

                                        // Same availability rule as for deals: available unless
                                        // isAvailable is explicitly false, with an empty reason by
                                        // default.
                                        boolean IsUnavailable1 = false;
                                        searchItem2.setNote("");
                                        searchItem2.setUnavailabilityReason("");
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "availability")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "availability"))) {
                                            JSONObject availability = jsonObject1.getJSONObject(AppUtils.getKey(jsonObject1, "availability"));
                                            if (availability.has(AppUtils.getKey(availability, "isAvailable")) && !availability.isNull(AppUtils.getKey(availability, "isAvailable"))) {
                                                IsUnavailable1 = (!availability.getBoolean(AppUtils.getKey(availability, "isAvailable")));
                                            }
                                            if (availability.has(AppUtils.getKey(availability, "unavailabilityReason")) && !availability.isNull(AppUtils.getKey(availability, "unavailabilityReason"))) {
                                                searchItem2.setUnavailabilityReason(availability.getString(AppUtils.getKey(availability, "unavailabilityReason")));
                                            }
                                        }
                                        searchItem2.setUnavailable(IsUnavailable1);

                                        // Meals inside deals read the lowercase nonModifiable key,
                                        // plain meals the capitalised NonModifiable; a missing
                                        // value means modifiable.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "nonModifiable")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "nonModifiable"))) {
                                            searchItem2.setNonModifiable(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "nonModifiable")));
                                        } else {
                                            searchItem2.setNonModifiable(false);
                                        }

                                        // Inside a deal the surcharge extraPrice replaces price
                                        // when present; bindDealGroup shows it only when it parses
                                        // to more than 0.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "extraPrice")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "extraPrice"))) {
                                            searchItem2.setPrice(jsonObject1.getString(AppUtils.getKey(jsonObject1, "extraPrice")));
                                        } else {
                                            searchItem2.setPrice(jsonObject1.getString(AppUtils.getKey(jsonObject1, "price")));
                                        }

                                        // Category id and meal group id both come from
                                        // mealsGroupId here; the restaurant id comes from the
                                        // enclosing restaurant.
                                        searchItem2.setCategoryId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealsGroupId")));
                                        searchItem2.setRestaurantId(jsonObject5.getString(AppUtils.getKey(jsonObject5, "")));
                                        searchItem2.setMealGroupId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealsGroupId")));
                                        JSONObject jsonObjectmealCategory1 = jsonObject1.getJSONObject(AppUtils.getKey(jsonObject1, "mealCategory"));
                                        // The isPizaa text of this meal's category is read once
                                        // for the item and again for each content to choose its
                                        // size options.
                                        searchItem2.setIsPizza(jsonObjectmealCategory1.getString(AppUtils.getKey(jsonObjectmealCategory1, "isPizaa")));

                                        // priority falls back to 0 when missing, but
                                        // setSortPriority then reads it without a check, so a deal
                                        // meal without priority raises JSONException.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "priority"))) {
                                            searchItem2.setPriority(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "priority")));
                                        } else {
                                            searchItem2.setPriority(0);
                                        }
                                        searchItem2.setSortPriority(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "priority")));

                                        // Group 0 limits are optional, while minGroup1 up to
                                        // maxGroup4 below must all be present in every deal meal
                                        // or the parse stops.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "minGroup0")))
                                            searchItem2.setMinGroup0(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup0")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "maxGroup0")))
                                            searchItem2.setMaxGroup0(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup0")));
                                        // Each of the five group titles is read through
                                        // getLocalizedValue, with optional AR, HE and EN variants.
                                        searchItem2.setTitle0(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title0")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_AR")))
                                            searchItem2.setTitle0Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_HE")))
                                            searchItem2.setTitle0He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_EN")))
                                            searchItem2.setTitle0En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_EN")));
                                        searchItem2.setMinGroup1(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup1")));
                                        searchItem2.setMaxGroup1(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup1")));
                                        searchItem2.setTitle1(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title1")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_AR")))
                                            searchItem2.setTitle1Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_HE")))
                                            searchItem2.setTitle1He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_EN")))
                                            searchItem2.setTitle1En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_EN")));
                                        searchItem2.setMinGroup2(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup2")));
                                        searchItem2.setMaxGroup2(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup2")));
                                        searchItem2.setTitle2(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title2")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_AR")))
                                            searchItem2.setTitle2Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_HE")))
                                            searchItem2.setTitle2He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_EN")))
                                            searchItem2.setTitle2En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_EN")));
                                        searchItem2.setMinGroup3(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup3")));
                                        searchItem2.setMaxGroup3(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup3")));
                                        searchItem2.setTitle3(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title3")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_AR")))
                                            searchItem2.setTitle3Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_HE")))
                                            searchItem2.setTitle3He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_EN")))
                                            searchItem2.setTitle3En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_EN")));
                                        searchItem2.setMinGroup4(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup4")));
                                        searchItem2.setMaxGroup4(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup4")));
                                        searchItem2.setTitle4(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title4")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_AR")))
                                            searchItem2.setTitle4Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_AR")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_HE")))
                                            searchItem2.setTitle4He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_HE")));
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_EN")))
                                            searchItem2.setTitle4En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_EN")));
                                        // A missing or JSON null flag means false.
                                        if (jsonObject1.has(AppUtils.getKey(jsonObject1, "isCocaColaBrand")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "isCocaColaBrand"))) {
                                            searchItem2.setCocaColaBrand(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "isCocaColaBrand")));
                                        } else {
                                            searchItem2.setCocaColaBrand(false);
                                        }
                                        ArrayList<MealContent> inner = new ArrayList<>();
                                        // Contents are parsed only when mealContent is not JSON
                                        // null, because org.json's getString returns the text null
                                        // for it; a missing key throws.
                                        if (jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealContent")) != null && !jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealContent")).equals("null")) {
                                            JSONArray jsonArray4 = jsonObject1.getJSONArray(AppUtils.getKey(jsonObject1, "mealContent"));
                                            for (int v = 0; v < jsonArray4.length(); v++) {
                                                JSONObject jsonObject2 = jsonArray4.getJSONObject(v);
                                                // item holds the preselected size code as text; it
                                                // is compared below with the option ids.
                                                String sizeStatus = jsonObject2.getString(AppUtils.getKey(jsonObject2, "item"));

                                                MealContent product = new MealContent();
                                                // Each content carries its own brand flag,
                                                // defaulting to false.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "isCocaColaBrand")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "isCocaColaBrand"))) {
                                                    product.setCocaColaBrand(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "isCocaColaBrand")));
                                                } else {
                                                    product.setCocaColaBrand(false);
                                                }
                                                // The content id goes through the same
                                                // AppUtils.getKey call as the other ids.
                                                product.setId(jsonObject2.getString(AppUtils.getKey(jsonObject2, "")));
                                                product.setName(AppUtils.getLocalizedValue(activity, jsonObject2, AppUtils.getKey(jsonObject2, "name")));
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_AR")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_AR")))
                                                    product.setNameAr(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_AR")));
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_HE")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_HE")))
                                                    product.setNameHe(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_HE")));
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_EN")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_EN")))
                                                    product.setNameEn(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_EN")));
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_FR")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_FR")))
                                                    product.setNameFr(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_FR")));

                                                // Contents need both image keys, combined in the
                                                // same small>server form as meals.
                                                product.setImage(jsonObject2.getString(AppUtils.getKey(jsonObject2, "smallImageUrl")) + ">" + jsonObject2.getString(AppUtils.getKey(jsonObject2, "serverImageUrl")));
                                                // Price is stored twice, as price and originalPrice;
                                                // amountable contents then overwrite price with
                                                // their first tier.
                                                product.setPrice(jsonObject2.getString(AppUtils.getKey(jsonObject2, "price")));
                                                product.setOriginalPrice(jsonObject2.getString(AppUtils.getKey(jsonObject2, "price")));
                                                product.setPriority(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "priority")));
                                                // Inside deals hideExtra, group and hide are read in
                                                // lowercase; plain meals read HideExtra, Group and
                                                // Hide.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "hideExtra"))) {
                                                    product.setHideExtra(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "hideExtra")));
                                                }
                                                // group decides which section the content ends up in
                                                // after parsing; missing means 0, the default
                                                // section.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "group"))) {
                                                    product.setGroup(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "group")));
                                                } else {
                                                    product.setGroup(0);
                                                }
                                                // A content marked hide is dropped before grouping,
                                                // provided isHidden() reports the value set here.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "hide"))) {
                                                    product.setHide(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "hide")));
                                                } else {
                                                    product.setHide(false);
                                                }
                                                // Contents use the same availability rule, with
                                                // their own reason.
                                                boolean IsUnavailable2 = false;
                                                product.setUnavailabilityReason("");
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "availability")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "availability"))) {
                                                    JSONObject availability = jsonObject2.getJSONObject(AppUtils.getKey(jsonObject2, "availability"));
                                                    if (availability.has(AppUtils.getKey(availability, "isAvailable")) && !availability.isNull(AppUtils.getKey(availability, "isAvailable"))) {
                                                        IsUnavailable2 = (!availability.getBoolean(AppUtils.getKey(availability, "isAvailable")));
                                                    }
                                                    if (availability.has(AppUtils.getKey(availability, "unavailabilityReason")) && !availability.isNull(AppUtils.getKey(availability, "unavailabilityReason"))) {
                                                        product.setUnavailabilityReason(availability.getString(AppUtils.getKey(availability, "unavailabilityReason")));
                                                    }
                                                }
                                                product.setUnavailable(IsUnavailable2);
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "nonModifiable")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "nonModifiable"))) {
                                                    product.setNonModifiable(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "nonModifiable")));
                                                } else {
                                                    product.setNonModifiable(false);
                                                }
                                                // MealContentType keeps the MealContent default when
                                                // absent; only type 2 builds amountable price tiers.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "MealContentType"))) {
                                                    product.setMealContentType(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "MealContentType")));
                                                }
                                                // Default and maximum amounts are stored only when
                                                // present.
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount"))) {
                                                    product.setDefaultAmount(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")));
                                                }
                                                if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableMaxAmount"))) {
                                                    product.setMaxAmount(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableMaxAmount")));
                                                }

                                                ArrayList<AmountablePrice> mealContentPrices = new ArrayList<>();
                                                if (product.getMealContentType() == 2) {
                                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountablePrices")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "AmountablePrices"))) {
                                                        // The raw tier array is also kept as text through
                                                        // setAmountablePricesJson.
                                                        product.setAmountablePricesJson(String.valueOf(jsonObject2.getJSONArray(AppUtils.getKey(jsonObject2, "AmountablePrices"))));

                                                        JSONArray mealPricesArray = jsonObject2.getJSONArray(AppUtils.getKey(jsonObject2, "AmountablePrices"));
                                                        // One AmountablePrice per tier, in array order; a
                                                        // tier with neither price key keeps the class's
                                                        // default price.
                                                        for (int m = 0; m < mealPricesArray.length(); m++) {
                                                            AmountablePrice mealContentPrice = new AmountablePrice();
                                                            // Only the price is kept; the other values are read without use
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "")))
                                                                mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), ""));
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Level")))
                                                                mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Level"));
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Price")))
                                                                mealContentPrice.setPrice(mealPricesArray.getJSONObject(m).getDouble(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Price")));
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "")))
                                                                mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), ""));
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "level")))
                                                                mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), "level"));
                                                            if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "price")))
                                                                mealContentPrice.setPrice(mealPricesArray.getJSONObject(m).getDouble(AppUtils.getKey(mealPricesArray.getJSONObject(m), "price")));
                                                            mealContentPrices.add(mealContentPrice);
                                                        }
                                                    }
                                                    // With tiers, the shown price becomes the first
                                                    // tier's price and the chosen amount the default
                                                    // amount, or 1 when the default is missing or not
                                                    // positive. Example: tiers 2.5 and 4.0 with
                                                    // AmountableDefaultAmount 3 give price 2.5 and
                                                    // selected amount 3; String.valueOf of a double
                                                    // keeps a decimal, so a tier of 3 becomes 3.0.
                                                    if (mealContentPrices.size() > 0) {
                                                        product.setPrice(String.valueOf(mealContentPrices.get(0).getPrice()));
                                                        int selectedSize = 1;
                                                        if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")) && jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")) > 0) {
                                                            selectedSize = jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount"));
                                                        }
                                                        product.setSelectedAmount(selectedSize);
                                                    }
                                                }

                                                // Non-amountable contents get an empty tier list;
                                                // every content starts unselected, and only a
                                                // matching size code below selects it.
                                                product.setAmountablePrices(mealContentPrices);
                                                product.setSelected(false);
                                                product.setDefaultSelected(false);

                                                ArrayList<SizeOption> pizzaSizeArray = new ArrayList<>();
                                                // Pizza categories get full, left half and right
                                                // half options with ids 3, 1 and 2, plus quarters 4
                                                // to 7 unless disablePizzaQuarter is set; the option
                                                // whose id equals item is selected and marks the
                                                // content as selected and default-selected.
                                                if (jsonObjectmealCategory1.getString(AppUtils.getKey(jsonObjectmealCategory1, "isPizaa")).equalsIgnoreCase("true")) {
                                                    product.setPizza(true);

                                                    SizeOption size4 = new SizeOption();
                                                    size4.setId("3");
                                                    size4.setName("Full Pizza");
                                                    size4.setIcon("pizza_3");
                                                    if (sizeStatus.equalsIgnoreCase("3")) {
                                                        size4.setSelected(true);
                                                        product.setSelected(true);
                                                        product.setDefaultSelected(true);
                                                    } else {
                                                        size4.setSelected(false);
                                                    }
                                                    // Code 0 ticks the full option but leaves the
                                                    // content unselected. Example: item 5 with quarters
                                                    // enabled selects Up Left Quarter and the content;
                                                    // item 5 with quarters disabled selects no option
                                                    // and leaves the content unselected.
                                                    if (sizeStatus.equalsIgnoreCase("0")) {
                                                        size4.setSelected(true);
                                                    }
                                                    pizzaSizeArray.add(size4);
                                                    SizeOption size = new SizeOption();
                                                    size.setId("1");
                                                    size.setName("Left Cut Pizza");
                                                    size.setIcon("pizza_1");
                                                    if (sizeStatus.equalsIgnoreCase("1")) {
                                                        size.setSelected(true);
                                                        product.setSelected(true);
                                                        product.setDefaultSelected(true);
                                                    } else {
                                                        size.setSelected(false);
                                                    }
                                                    pizzaSizeArray.add(size);
                                                    SizeOption size2 = new SizeOption();
                                                    size2.setId("2");
                                                    size2.setName("Right Cut Pizza");
                                                    size2.setIcon("pizza_2");
                                                    if (sizeStatus.equalsIgnoreCase("2")) {
                                                        size2.setSelected(true);
                                                        product.setSelected(true);
                                                        product.setDefaultSelected(true);
                                                    } else {
                                                        size2.setSelected(false);
                                                    }
                                                    pizzaSizeArray.add(size2);

                                                    // The quarter options depend on the flag read for
                                                    // the meal, not the content.
                                                    if (!searchItem2.isDisablePizzaQuarter()) {
                                                        SizeOption size5 = new SizeOption();
                                                        size5.setId("4");
                                                        size5.setName("Up Right Quarter Pizza");
                                                        size5.setIcon("pizza_4");
                                                        if (sizeStatus.equalsIgnoreCase("4")) {
                                                            size5.setSelected(true);
                                                            product.setSelected(true);
                                                            product.setDefaultSelected(true);
                                                        } else {
                                                            size5.setSelected(false);
                                                        }
                                                        pizzaSizeArray.add(size5);
                                                        SizeOption size6 = new SizeOption();
                                                        size6.setId("5");
                                                        size6.setName("Up Left Quarter Pizza");
                                                        size6.setIcon("pizza_5");
                                                        if (sizeStatus.equalsIgnoreCase("5")) {
                                                            size6.setSelected(true);
                                                            product.setSelected(true);
                                                            product.setDefaultSelected(true);
                                                        } else {
                                                            size6.setSelected(false);
                                                        }
                                                        pizzaSizeArray.add(size6);
                                                        SizeOption size7 = new SizeOption();
                                                        size7.setId("6");
                                                        size7.setName("Down Right Quarter Pizza");
                                                        size7.setIcon("pizza_6");
                                                        if (sizeStatus.equalsIgnoreCase("6")) {
                                                            size7.setSelected(true);
                                                            product.setSelected(true);
                                                            product.setDefaultSelected(true);
                                                        } else {
                                                            size7.setSelected(false);
                                                        }
                                                        pizzaSizeArray.add(size7);
                                                        SizeOption size8 = new SizeOption();
                                                        size8.setId("7");
                                                        size8.setName("Down Left Quarter Pizza");
                                                        size8.setIcon("pizza_7");
                                                        if (sizeStatus.equalsIgnoreCase("7")) {
                                                            size8.setSelected(true);
                                                            product.setSelected(true);
                                                            product.setDefaultSelected(true);
                                                        } else {
                                                            size8.setSelected(false);
                                                        }
                                                        pizzaSizeArray.add(size8);
                                                    }
                                                } else {
                                                    // Other categories get Normal (id 1) and Extra (id
                                                    // 2); item 1 or 2 preselects the matching option and
                                                    // the content, item 0 ticks Normal only.
                                                    product.setPizza(false);
                                                    SizeOption size4 = new SizeOption();
                                                    size4.setId("1");
                                                    size4.setName("Normal");
                                                    size4.setIcon("pizza_3");
                                                    if (sizeStatus.equalsIgnoreCase("1")) {
                                                        size4.setSelected(true);
                                                        product.setSelected(true);
                                                        product.setDefaultSelected(true);
                                                    } else {
                                                        size4.setSelected(false);
                                                    }
                                                    if (sizeStatus.equalsIgnoreCase("0")) {
                                                        size4.setSelected(true);
                                                    }
                                                    pizzaSizeArray.add(size4);
                                                    SizeOption size = new SizeOption();
                                                    size.setId("2");
                                                    size.setName("Extra");
                                                    size.setIcon("pizza_1");
                                                    if (sizeStatus.equalsIgnoreCase("2")) {
                                                        size.setSelected(true);
                                                        product.setSelected(true);
                                                        product.setDefaultSelected(true);
                                                    } else {
                                                        size.setSelected(false);
                                                    }
                                                    pizzaSizeArray.add(size);
                                                }
                                                // The option list is attached whether or not the
                                                // content is kept below.
                                                product.setSizeOptions(pizzaSizeArray);
                                                // Contents for which isHidden() is true are left
                                                // out, so they appear in no section.
                                                if (!product.isHidden()) {
                                                    inner.add(product);
                                                }
                                            }
                                        }
                                        // The flat list is stored before grouping; the sections
                                        // built below hold the same MealContent objects, so a
                                        // choice made in a section is also visible through
                                        // mealContents, and a reset through mealContents resets
                                        // the sections.
                                        searchItem2.setMealContents(inner);

                                        ArrayList<MealContent> sortedMeal = new ArrayList<>();
                                        ArrayList<MealContent> sorted_small = new ArrayList<>();
                                        ArrayList<MealContent> sorted_medium = new ArrayList<>();
                                        ArrayList<MealContent> sorted_large = new ArrayList<>();
                                        ArrayList<MealContent> sorted_xlarge = new ArrayList<>();
                                        // Split the contents by their group (1-4, anything else goes to the first section)
                                        for (int s = 0; s < inner.size(); s++) {
                                            // Example: contents in groups 0, 3 and 7 give a
                                            // default section with two contents and a group 3
                                            // section with one.
                                            if (inner.get(s).getGroup() == 1) {
                                                sorted_small.add(inner.get(s));
                                            } else if (inner.get(s).getGroup() == 2) {
                                                sorted_medium.add(inner.get(s));
                                            } else if (inner.get(s).getGroup() == 3) {
                                                sorted_large.add(inner.get(s));
                                            } else if (inner.get(s).getGroup() == 4) {
                                                sorted_xlarge.add(inner.get(s));
                                            } else {
                                                sortedMeal.add(inner.get(s));
                                            }
                                        }

                                        // Sections are created in the order 0, 1, 2, 3, 4 and only
                                        // when non-empty, so a section's position in
                                        // mealContentGroups is not its group number: contents only
                                        // in groups 0 and 3 give positions 0 and 1 holding
                                        // sections 0 and 3. groupIndex and addonGroupIndex count
                                        // positions.
                                        ArrayList<MealContentGroup> MD_Sections = new ArrayList<>();
                                        if (sortedMeal.size() != 0) {
                                            // Each section is ordered in three steps: a sort with
                                            // UnavailableLastComparator, a rebuild that puts
                                            // isAvailable() contents before the others in their
                                            // sorted order, and a sort with
                                            // SelectedFirstComparator. Collections.sort is stable,
                                            // so the last sort keeps the earlier order among
                                            // contents it considers equal.
                                            Collections.sort(sortedMeal, UnavailableLastComparator.INSTANCE);
                                            ArrayList<MealContent> availables = new ArrayList<>();
                                            ArrayList<MealContent> unavailables = new ArrayList<>();
                                            for (int y = 0; y < sortedMeal.size(); y++) {
                                                if (sortedMeal.get(y).isAvailable()) {
                                                    availables.add(sortedMeal.get(y));
                                                } else {
                                                    unavailables.add(sortedMeal.get(y));
                                                }
                                            }
                                            sortedMeal.clear();
                                            sortedMeal.addAll(availables);
                                            sortedMeal.addAll(unavailables);

                                            Collections.sort(sortedMeal, SelectedFirstComparator.INSTANCE);

                                            // The section receives the group number, then the
                                            // meal's max and min for that number, its title and
                                            // the ordered contents.
                                            MealContentGroup MDSection = new MealContentGroup(0, searchItem2.getMaxGroup0(), searchItem2.getMinGroup0(), searchItem2.getTitle0(), sortedMeal);
                                            MD_Sections.add(MDSection);
                                        }
                                        if (sorted_small.size() != 0) {
                                            Collections.sort(sorted_small, UnavailableLastComparator.INSTANCE);
                                            ArrayList<MealContent> availables = new ArrayList<>();
                                            ArrayList<MealContent> unavailables = new ArrayList<>();
                                            for (int y = 0; y < sorted_small.size(); y++) {
                                                if (sorted_small.get(y).isAvailable()) {
                                                    availables.add(sorted_small.get(y));
                                                } else {
                                                    unavailables.add(sorted_small.get(y));
                                                }
                                            }
                                            sorted_small.clear();
                                            sorted_small.addAll(availables);
                                            sorted_small.addAll(unavailables);

                                            Collections.sort(sorted_small, SelectedFirstComparator.INSTANCE);

                                            // Groups 1 to 4 take their limits and titles from the
                                            // matching minGroupN, maxGroupN and titleN values.
                                            MealContentGroup MDSection = new MealContentGroup(1, searchItem2.getMaxGroup1(), searchItem2.getMinGroup1(), searchItem2.getTitle1(), sorted_small);
                                            MD_Sections.add(MDSection);
                                        }
                                        if (sorted_medium.size() != 0) {
                                            Collections.sort(sorted_medium, UnavailableLastComparator.INSTANCE);
                                            ArrayList<MealContent> availables = new ArrayList<>();
                                            ArrayList<MealContent> unavailables = new ArrayList<>();
                                            for (int y = 0; y < sorted_medium.size(); y++) {
                                                if (sorted_medium.get(y).isAvailable()) {
                                                    availables.add(sorted_medium.get(y));
                                                } else {
                                                    unavailables.add(sorted_medium.get(y));
                                                }
                                            }
                                            sorted_medium.clear();
                                            sorted_medium.addAll(availables);
                                            sorted_medium.addAll(unavailables);

                                            Collections.sort(sorted_medium, SelectedFirstComparator.INSTANCE);

                                            MealContentGroup MDSection = new MealContentGroup(2, searchItem2.getMaxGroup2(), searchItem2.getMinGroup2(), searchItem2.getTitle2(), sorted_medium);
                                            MD_Sections.add(MDSection);
                                        }
                                        if (sorted_large.size() != 0) {
                                            Collections.sort(sorted_large, UnavailableLastComparator.INSTANCE);
                                            ArrayList<MealContent> availables = new ArrayList<>();
                                            ArrayList<MealContent> unavailables = new ArrayList<>();
                                            for (int y = 0; y < sorted_large.size(); y++) {
                                                if (sorted_large.get(y).isAvailable()) {
                                                    availables.add(sorted_large.get(y));
                                                } else {
                                                    unavailables.add(sorted_large.get(y));
                                                }
                                            }
                                            sorted_large.clear();
                                            sorted_large.addAll(availables);
                                            sorted_large.addAll(unavailables);

                                            Collections.sort(sorted_large, SelectedFirstComparator.INSTANCE);

                                            MealContentGroup MDSection = new MealContentGroup(3, searchItem2.getMaxGroup3(), searchItem2.getMinGroup3(), searchItem2.getTitle3(), sorted_large);
                                            MD_Sections.add(MDSection);
                                        }
                                        if (sorted_xlarge.size() != 0) {
                                            Collections.sort(sorted_xlarge, UnavailableLastComparator.INSTANCE);
                                            ArrayList<MealContent> availables = new ArrayList<>();
                                            ArrayList<MealContent> unavailables = new ArrayList<>();
                                            for (int y = 0; y < sorted_xlarge.size(); y++) {
                                                if (sorted_xlarge.get(y).isAvailable()) {
                                                    availables.add(sorted_xlarge.get(y));
                                                } else {
                                                    unavailables.add(sorted_xlarge.get(y));
                                                }
                                            }
                                            sorted_xlarge.clear();
                                            sorted_xlarge.addAll(availables);
                                            sorted_xlarge.addAll(unavailables);

                                            Collections.sort(sorted_xlarge, SelectedFirstComparator.INSTANCE);

                                            MealContentGroup MDSection = new MealContentGroup(4, searchItem2.getMaxGroup4(), searchItem2.getMinGroup4(), searchItem2.getTitle4(), sorted_xlarge);
                                            MD_Sections.add(MDSection);
                                        }

                                        // The deal meal keeps its sections for the add-on panel
                                        // and for allGroupsValid.
                                        searchItem2.setMealContentGroups(MD_Sections);

                                        // The restaurant fields come from the enclosing
                                        // restaurant, so every deal meal carries its own copy of
                                        // name, address, status, position, images, phone and
                                        // hours.
                                        searchItem2.setRestId(jsonObject5.getString(AppUtils.getKey(jsonObject5, "")));
                                        searchItem2.setRestName(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "name")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_AR")))
                                            searchItem2.setRestNameAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_AR")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_HE")))
                                            searchItem2.setRestNameHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_HE")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_EN")))
                                            searchItem2.setRestNameEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_EN")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_FR")))
                                            searchItem2.setRestNameFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_FR")));

                                        searchItem2.setRestAddress(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "address")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_AR")))
                                            searchItem2.setRestAddressAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_AR")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_HE")))
                                            searchItem2.setRestAddressHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_HE")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_EN")))
                                            searchItem2.setRestAddressEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_EN")));
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_FR")))
                                            searchItem2.setRestAddressFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_FR")));

                                        // A missing Status means 0.
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "Status"))) {
                                            searchItem2.setRestStatus(jsonObject5.getInt(AppUtils.getKey(jsonObject5, "Status")));
                                        } else {
                                            searchItem2.setRestStatus(0);
                                        }
                                        // Latitude, longitude and phoneNumber are required for
                                        // every restaurant.
                                        searchItem2.setLatitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "latitude")));
                                        searchItem2.setLongitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "longitude")));

                                        // restImages becomes a JSON array of at most one object
                                        // with serverImageUrl, smallImageUrl and priority. Icon
                                        // URLs win over the plain image URLs, and JSON null or the
                                        // text null for either counts as absent and leaves an
                                        // empty string; a JSON null images value gives an empty
                                        // array.
                                        JSONArray restImages = new JSONArray();
                                        if (jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")) != null && !jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")).equals("null")) {
                                            JSONObject jsonObjectImages = jsonObject5.getJSONObject(AppUtils.getKey(jsonObject5, "images"));
                                            JSONObject imageObject = new JSONObject();
                                            String smallImageUrl = "";
                                            if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                                                smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl"));
                                            } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                                                smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl"));
                                            }
                                            String serverImageUrl = "";
                                            if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                                                serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl"));
                                            } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                                                serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl"));
                                            }
                                            imageObject.put("serverImageUrl", serverImageUrl);
                                            imageObject.put("smallImageUrl", smallImageUrl);
                                            // priority inside images is required whenever images
                                            // is an object.
                                            imageObject.put("priority", jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "priority")));
                                            restImages.put(imageObject);
                                        }
                                        // Stored as JSON text, not as a list.
                                        searchItem2.setRestImages(restImages.toString());

                                        searchItem2.setPhoneNumber(jsonObject5.getString(AppUtils.getKey(jsonObject5, "phoneNumber")));
                                        // Rows built from a search start unflagged, unselected and
                                        // active.
                                        searchItem2.setRestFlag("0");
                                        searchItem2.setRestSelected(false);
                                        searchItem2.setRestActive(true);

                                        ArrayList<WorkingHour> workingModelArrayList = new ArrayList<>();
                                        // workingHours is required; each entry's fromHour and
                                        // toHour go through AppUtils.formatHour.
                                        JSONArray jsonArrayWorkingArray = jsonObject5.getJSONArray(AppUtils.getKey(jsonObject5, "workingHours"));
                                        for (int j = 0; j < jsonArrayWorkingArray.length(); j++) {
                                            JSONObject jsonObject2 = jsonArrayWorkingArray.getJSONObject(j);
                                            WorkingHour workingModel = new WorkingHour();
                                            workingModel.setDay(jsonObject2.getString(AppUtils.getKey(jsonObject2, "")));
                                            workingModel.setFromHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "fromHour"))));
                                            workingModel.setToHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "toHour"))));
                                            workingModelArrayList.add(workingModel);
                                        }
                                        searchItem2.setWorkingHours(workingModelArrayList);
                                        // iftarSupported is stored only when present; deals and
                                        // deal meals do not read iftarTime or iftarMinutesMargin,
                                        // plain meals do.
                                        if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarSupported")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarSupported"))) {
                                            searchItem2.setIftarSupported(jsonObject5.getBoolean(AppUtils.getKey(jsonObject5, "iftarSupported")));
                                        }
                                        arrayList_deal_rest.add(searchItem2);
                                    }
                                }

                                // The group's meal list is attached once all its meals are built,
                                // then the group is added in response order.
                                arrayList_addons.setMeals(arrayList_deal_rest);
                                dealGroups.add(arrayList_addons);
                                dealGroupDetails.add(dealGroupDetail);
                            }

                            // A deal with an empty groups array keeps an empty list, and its
                            // dialog then shows the extras view.
                            searchItem6.setDealGroups(dealGroups);

                            // The deal itself gets the same restaurant fields as its meals, read
                            // again from the restaurant.
                            searchItem6.setRestId(jsonObject5.getString(AppUtils.getKey(jsonObject5, "")));
                            searchItem6.setRestName(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "name")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_AR")))
                                searchItem6.setRestNameAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_AR")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_HE")))
                                searchItem6.setRestNameHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_HE")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_EN")))
                                searchItem6.setRestNameEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_EN")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_FR")))
                                searchItem6.setRestNameFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_FR")));

                            searchItem6.setRestAddress(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "address")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_AR")))
                                searchItem6.setRestAddressAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_AR")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_HE")))
                                searchItem6.setRestAddressHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_HE")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_EN")))
                                searchItem6.setRestAddressEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_EN")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_FR")))
                                searchItem6.setRestAddressFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_FR")));

                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "Status"))) {
                                searchItem6.setRestStatus(jsonObject5.getInt(AppUtils.getKey(jsonObject5, "Status")));
                            } else {
                                searchItem6.setRestStatus(0);
                            }
                            searchItem6.setLatitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "latitude")));
                            searchItem6.setLongitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "longitude")));

                            JSONArray restImages = new JSONArray();
                            if (jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")) != null && !jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")).equals("null")) {
                                JSONObject jsonObjectImages = jsonObject5.getJSONObject(AppUtils.getKey(jsonObject5, "images"));
                                JSONObject jsonObject1 = new JSONObject();
                                String smallImageUrl = "";
                                if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                                    smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl"));
                                } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                                    smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl"));
                                }
                                String serverImageUrl = "";
                                if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                                    serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl"));
                                } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                                    serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl"));
                                }
                                jsonObject1.put("serverImageUrl", serverImageUrl);
                                jsonObject1.put("smallImageUrl", smallImageUrl);
                                jsonObject1.put("priority", jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "priority")));
                                restImages.put(jsonObject1);
                            }
                            searchItem6.setRestImages(restImages.toString());

                            searchItem6.setPhoneNumber(jsonObject5.getString(AppUtils.getKey(jsonObject5, "phoneNumber")));
                            searchItem6.setRestFlag("0");
                            searchItem6.setRestSelected(false);
                            searchItem6.setRestActive(true);

                            ArrayList<WorkingHour> workingModelArrayList = new ArrayList<>();
                            JSONArray jsonArrayWorkingArray = jsonObject5.getJSONArray(AppUtils.getKey(jsonObject5, "workingHours"));
                            for (int j = 0; j < jsonArrayWorkingArray.length(); j++) {
                                JSONObject jsonObject2 = jsonArrayWorkingArray.getJSONObject(j);
                                WorkingHour workingModel = new WorkingHour();
                                workingModel.setDay(jsonObject2.getString(AppUtils.getKey(jsonObject2, "")));
                                workingModel.setFromHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "fromHour"))));
                                workingModel.setToHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "toHour"))));
                                workingModelArrayList.add(workingModel);
                            }
                            searchItem6.setWorkingHours(workingModelArrayList);
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarSupported")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarSupported"))) {
                                searchItem6.setIftarSupported(jsonObject5.getBoolean(AppUtils.getKey(jsonObject5, "iftarSupported")));
                            }
                            // Hidden deals are dropped only here, after all their parsing, so a
                            // parse error in a hidden deal still ends the whole parse.
                            if (!searchItem6.isHideMeal()) {
                                filteredItems.add(searchItem6);
                            }
                        }
                    }

                    // Plain meals of the restaurant follow its deals in the result list, in
                    // response order.
                    if (jsonObject5.has(AppUtils.getKey(jsonObject5, "meals")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "meals"))) {
                        JSONArray mealsArray1 = jsonObject5.getJSONArray(AppUtils.getKey(jsonObject5, "meals"));
                        for (int x = 0; x < mealsArray1.length(); x++) {
                            SearchItem searchItem2 = new SearchItem();
                            searchItem2.setType("Meals");
                            JSONObject jsonObject1 = mealsArray1.getJSONObject(x);

                            // Plain meals read their meal id, category id and meal group id
                            // through the same AppUtils.getKey call.
                            searchItem2.setMealId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "")));
                            searchItem2.setName(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "name")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_AR")))
                                searchItem2.setNameAr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_HE")))
                                searchItem2.setNameHe(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_EN")))
                                searchItem2.setNameEn(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_EN")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "name_FR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "name_FR")))
                                searchItem2.setNameFr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "name_FR")));

                            // Plain meals read the capitalised Description key and fall back to an
                            // empty description, which the dialog shows as an empty text line.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description"))) {
                                searchItem2.setDescription(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "Description")));
                            } else {
                                searchItem2.setDescription("");
                            }
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_AR")))
                                searchItem2.setDescriptionAr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_HE")))
                                searchItem2.setDescriptionHe(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_EN")))
                                searchItem2.setDescriptionEn(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_EN")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "Description_FR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "Description_FR")))
                                searchItem2.setDescriptionFr(jsonObject1.getString(AppUtils.getKey(jsonObject1, "Description_FR")));

                            // As for deal meals, the image pair is read only when smallImageUrl is
                            // present.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "smallImageUrl")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "smallImageUrl"))) {
                                searchItem2.setImage(jsonObject1.getString(AppUtils.getKey(jsonObject1, "smallImageUrl")) + ">" + jsonObject1.getString(AppUtils.getKey(jsonObject1, "serverImageUrl")));
                            }

                            if (AppUtils.hasValue(jsonObject1, "blurhash")) {
                                searchItem2.setBlurHash(jsonObject1.getString(AppUtils.getKey(jsonObject1, "blurhash")));
                            }

                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "hideMeal"))) {
                                searchItem2.setHideMeal(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "hideMeal")));
                            } else {
                                searchItem2.setHideMeal(false);
                            }
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "disablePizzaQuarter"))) {
                                searchItem2.setDisablePizzaQuarter(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "disablePizzaQuarter")));
                            } else {
                                searchItem2.setDisablePizzaQuarter(false);
                            }

                            // Same default as for deal meals: partial pricing unless the flag says
                            // otherwise.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing"))) {
                                searchItem2.setPartialMealContentPricing(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "isPartialMealContentPricing")));
                            } else {
                                searchItem2.setPartialMealContentPricing(true);
                            }

                            boolean IsUnavailable1 = false;
                            searchItem2.setNote("");
                            searchItem2.setUnavailabilityReason("");
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "availability")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "availability"))) {
                                JSONObject availability = jsonObject1.getJSONObject(AppUtils.getKey(jsonObject1, "availability"));
                                if (availability.has(AppUtils.getKey(availability, "isAvailable")) && !availability.isNull(AppUtils.getKey(availability, "isAvailable"))) {
                                    IsUnavailable1 = (!availability.getBoolean(AppUtils.getKey(availability, "isAvailable")));
                                }
                                if (availability.has(AppUtils.getKey(availability, "unavailabilityReason")) && !availability.isNull(AppUtils.getKey(availability, "unavailabilityReason"))) {
                                    searchItem2.setUnavailabilityReason(availability.getString(AppUtils.getKey(availability, "unavailabilityReason")));
                                }
                            }
                            searchItem2.setUnavailable(IsUnavailable1);

                            // Plain meals use the capitalised NonModifiable key.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "NonModifiable")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "NonModifiable"))) {
                                searchItem2.setNonModifiable(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "NonModifiable")));
                            } else {
                                searchItem2.setNonModifiable(false);
                            }

                            // price is required for plain meals; there is no extraPrice here, but
                            // the discount fields are read as for deals.
                            searchItem2.setPrice(jsonObject1.getString(AppUtils.getKey(jsonObject1, "price")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "PriceAfterDiscount")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "PriceAfterDiscount"))) {
                                searchItem2.setPriceAfterDiscount(jsonObject1.getString(AppUtils.getKey(jsonObject1, "PriceAfterDiscount")));
                            }
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "DiscountPercentage")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "DiscountPercentage"))) {
                                searchItem2.setDiscountPercentage(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "DiscountPercentage")));
                            }

                            // Category and meal group ids come from the meal's own id key here,
                            // while restaurantId comes from the restaurant.
                            searchItem2.setCategoryId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "")));
                            searchItem2.setRestaurantId(jsonObject5.getString(AppUtils.getKey(jsonObject5, "")));
                            searchItem2.setMealGroupId(jsonObject1.getString(AppUtils.getKey(jsonObject1, "")));
                            // mealCategory is required for plain meals too, and its isPizaa text
                            // decides each content's size options.
                            JSONObject jsonObjectmealCategory1 = jsonObject1.getJSONObject(AppUtils.getKey(jsonObject1, "mealCategory"));
                            searchItem2.setIsPizza(jsonObjectmealCategory1.getString(AppUtils.getKey(jsonObjectmealCategory1, "isPizaa")));

                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "priority"))) {
                                searchItem2.setPriority(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "priority")));
                            } else {
                                searchItem2.setPriority(0);
                            }

                            // Three writes of the sort priority end with an unchecked read, so the
                            // stored value is priority and a plain meal without priority raises
                            // JSONException.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "priority"))) {
                                searchItem2.setSortPriority(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "priority")));
                            } else {
                                searchItem2.setSortPriority(0);
                            }
                            searchItem2.setSortPriority(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "priority")));

                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "isCocaColaBrand")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "isCocaColaBrand"))) {
                                searchItem2.setCocaColaBrand(jsonObject1.getBoolean(AppUtils.getKey(jsonObject1, "isCocaColaBrand")));
                            } else {
                                searchItem2.setCocaColaBrand(false);
                            }
                            // Content parsing matches the deal-meal version except for the
                            // capitalised HideExtra, Group, Hide and NonModifiable keys.
                            ArrayList<MealContent> inner = new ArrayList<>();
                            if (jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealContent")) != null && !jsonObject1.getString(AppUtils.getKey(jsonObject1, "mealContent")).equals("null")) {
                                JSONArray jsonArray4 = jsonObject1.getJSONArray(AppUtils.getKey(jsonObject1, "mealContent"));
                                for (int v = 0; v < jsonArray4.length(); v++) {
                                    JSONObject jsonObject2 = jsonArray4.getJSONObject(v);
                                    // The preselection code is read before the content object is
                                    // built.
                                    String sizeStatus = jsonObject2.getString(AppUtils.getKey(jsonObject2, "item"));

                                    MealContent product = new MealContent();
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "isCocaColaBrand")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "isCocaColaBrand"))) {
                                        product.setCocaColaBrand(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "isCocaColaBrand")));
                                    } else {
                                        product.setCocaColaBrand(false);
                                    }
                                    product.setId(jsonObject2.getString(AppUtils.getKey(jsonObject2, "")));
                                    product.setName(AppUtils.getLocalizedValue(activity, jsonObject2, AppUtils.getKey(jsonObject2, "name")));
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_AR")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_AR")))
                                        product.setNameAr(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_AR")));
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_HE")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_HE")))
                                        product.setNameHe(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_HE")));
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_EN")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_EN")))
                                        product.setNameEn(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_EN")));
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "name_FR")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "name_FR")))
                                        product.setNameFr(jsonObject2.getString(AppUtils.getKey(jsonObject2, "name_FR")));

                                    // Both content image keys are required, as for deal meal
                                    // contents.
                                    product.setImage(jsonObject2.getString(AppUtils.getKey(jsonObject2, "smallImageUrl")) + ">" + jsonObject2.getString(AppUtils.getKey(jsonObject2, "serverImageUrl")));
                                    product.setPrice(jsonObject2.getString(AppUtils.getKey(jsonObject2, "price")));
                                    product.setOriginalPrice(jsonObject2.getString(AppUtils.getKey(jsonObject2, "price")));
                                    product.setPriority(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "priority")));
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "HideExtra"))) {
                                        product.setHideExtra(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "HideExtra")));
                                    }
                                    // A missing Group puts the content in the default section.
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "Group"))) {
                                        product.setGroup(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "Group")));
                                    } else {
                                        product.setGroup(0);
                                    }
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "Hide"))) {
                                        product.setHide(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "Hide")));
                                    } else {
                                        product.setHide(false);
                                    }
                                    boolean IsUnavailable2 = false;
                                    product.setUnavailabilityReason("");
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "availability")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "availability"))) {
                                        JSONObject availability = jsonObject2.getJSONObject(AppUtils.getKey(jsonObject2, "availability"));
                                        if (availability.has(AppUtils.getKey(availability, "isAvailable")) && !availability.isNull(AppUtils.getKey(availability, "isAvailable"))) {
                                            IsUnavailable2 = (!availability.getBoolean(AppUtils.getKey(availability, "isAvailable")));
                                        }
                                        if (availability.has(AppUtils.getKey(availability, "unavailabilityReason")) && !availability.isNull(AppUtils.getKey(availability, "unavailabilityReason"))) {
                                            product.setUnavailabilityReason(availability.getString(AppUtils.getKey(availability, "unavailabilityReason")));
                                        }
                                    }
                                    product.setUnavailable(IsUnavailable2);

                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "NonModifiable")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "NonModifiable"))) {
                                        product.setNonModifiable(jsonObject2.getBoolean(AppUtils.getKey(jsonObject2, "NonModifiable")));
                                    } else {
                                        product.setNonModifiable(false);
                                    }
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "MealContentType"))) {
                                        product.setMealContentType(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "MealContentType")));
                                    }
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount"))) {
                                        product.setDefaultAmount(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")));
                                    }
                                    if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableMaxAmount"))) {
                                        product.setMaxAmount(jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableMaxAmount")));
                                    }

                                    ArrayList<AmountablePrice> mealContentPrices = new ArrayList<>();
                                    // Only type 2 contents get tiers; the first tier's price then
                                    // replaces the listed price.
                                    if (product.getMealContentType() == 2) {
                                        if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountablePrices")) && !jsonObject2.isNull(AppUtils.getKey(jsonObject2, "AmountablePrices"))) {
                                            product.setAmountablePricesJson(String.valueOf(jsonObject2.getJSONArray(AppUtils.getKey(jsonObject2, "AmountablePrices"))));

                                            JSONArray mealPricesArray = jsonObject2.getJSONArray(AppUtils.getKey(jsonObject2, "AmountablePrices"));
                                            for (int m = 0; m < mealPricesArray.length(); m++) {
                                                AmountablePrice mealContentPrice = new AmountablePrice();
                                                // Only the price is kept; the other values are read without use
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "")))
                                                    mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), ""));
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Level")))
                                                    mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Level"));
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Price")))
                                                    mealContentPrice.setPrice(mealPricesArray.getJSONObject(m).getDouble(AppUtils.getKey(mealPricesArray.getJSONObject(m), "Price")));
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "")))
                                                    mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), ""));
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "level")))
                                                    mealPricesArray.getJSONObject(m).getInt(AppUtils.getKey(mealPricesArray.getJSONObject(m), "level"));
                                                if (mealPricesArray.getJSONObject(m).has(AppUtils.getKey(mealPricesArray.getJSONObject(m), "price")))
                                                    mealContentPrice.setPrice(mealPricesArray.getJSONObject(m).getDouble(AppUtils.getKey(mealPricesArray.getJSONObject(m), "price")));
                                                mealContentPrices.add(mealContentPrice);
                                            }
                                        }
                                        if (mealContentPrices.size() > 0) {
                                            product.setPrice(String.valueOf(mealContentPrices.get(0).getPrice()));
                                            int selectedSize = 1;
                                            if (jsonObject2.has(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")) && jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount")) > 0) {
                                                selectedSize = jsonObject2.getInt(AppUtils.getKey(jsonObject2, "AmountableDefaultAmount"));
                                            }
                                            product.setSelectedAmount(selectedSize);
                                        }
                                    }

                                    product.setAmountablePrices(mealContentPrices);
                                    product.setSelected(false);
                                    product.setDefaultSelected(false);

                                    ArrayList<SizeOption> pizzaSizeArray = new ArrayList<>();
                                    // Same size options as for deal meal contents: full, halves
                                    // and, unless disabled, quarters for pizza categories; Normal
                                    // and Extra otherwise.
                                    if (jsonObjectmealCategory1.getString(AppUtils.getKey(jsonObjectmealCategory1, "isPizaa")).equalsIgnoreCase("true")) {
                                        product.setPizza(true);

                                        SizeOption size4 = new SizeOption();
                                        size4.setId("3");
                                        size4.setName("Full Pizza");
                                        size4.setIcon("pizza_3");
                                        if (sizeStatus.equalsIgnoreCase("3")) {
                                            size4.setSelected(true);
                                            product.setSelected(true);
                                            product.setDefaultSelected(true);
                                        } else {
                                            size4.setSelected(false);
                                        }
                                        if (sizeStatus.equalsIgnoreCase("0")) {
                                            size4.setSelected(true);
                                        }
                                        pizzaSizeArray.add(size4);
                                        SizeOption size = new SizeOption();
                                        size.setId("1");
                                        size.setName("Left Cut Pizza");
                                        size.setIcon("pizza_1");
                                        if (sizeStatus.equalsIgnoreCase("1")) {
                                            size.setSelected(true);
                                            product.setSelected(true);
                                            product.setDefaultSelected(true);
                                        } else {
                                            size.setSelected(false);
                                        }
                                        pizzaSizeArray.add(size);
                                        SizeOption size2 = new SizeOption();
                                        size2.setId("2");
                                        size2.setName("Right Cut Pizza");
                                        size2.setIcon("pizza_2");
                                        if (sizeStatus.equalsIgnoreCase("2")) {
                                            size2.setSelected(true);
                                            product.setSelected(true);
                                            product.setDefaultSelected(true);
                                        } else {
                                            size2.setSelected(false);
                                        }
                                        pizzaSizeArray.add(size2);
                                        // disablePizzaQuarter was read for this meal earlier, so
                                        // the quarters depend on it here too.
                                        if (!searchItem2.isDisablePizzaQuarter()) {
                                            SizeOption size5 = new SizeOption();
                                            size5.setId("4");
                                            size5.setName("Up Right Quarter Pizza");
                                            size5.setIcon("pizza_4");
                                            if (sizeStatus.equalsIgnoreCase("4")) {
                                                size5.setSelected(true);
                                                product.setSelected(true);
                                                product.setDefaultSelected(true);
                                            } else {
                                                size5.setSelected(false);
                                            }
                                            pizzaSizeArray.add(size5);
                                            SizeOption size6 = new SizeOption();
                                            size6.setId("5");
                                            size6.setName("Up Left Quarter Pizza");
                                            size6.setIcon("pizza_5");
                                            if (sizeStatus.equalsIgnoreCase("5")) {
                                                size6.setSelected(true);
                                                product.setSelected(true);
                                                product.setDefaultSelected(true);
                                            } else {
                                                size6.setSelected(false);
                                            }
                                            pizzaSizeArray.add(size6);
                                            SizeOption size7 = new SizeOption();
                                            size7.setId("6");
                                            size7.setName("Down Right Quarter Pizza");
                                            size7.setIcon("pizza_6");
                                            if (sizeStatus.equalsIgnoreCase("6")) {
                                                size7.setSelected(true);
                                                product.setSelected(true);
                                                product.setDefaultSelected(true);
                                            } else {
                                                size7.setSelected(false);
                                            }
                                            pizzaSizeArray.add(size7);
                                            SizeOption size8 = new SizeOption();
                                            size8.setId("7");
                                            size8.setName("Down Left Quarter Pizza");
                                            size8.setIcon("pizza_7");
                                            if (sizeStatus.equalsIgnoreCase("7")) {
                                                size8.setSelected(true);
                                                product.setSelected(true);
                                                product.setDefaultSelected(true);
                                            } else {
                                                size8.setSelected(false);
                                            }
                                            pizzaSizeArray.add(size8);
                                        }
                                    } else {
                                        product.setPizza(false);
                                        SizeOption size4 = new SizeOption();
                                        size4.setId("1");
                                        size4.setName("Normal");
                                        size4.setIcon("pizza_3");
                                        if (sizeStatus.equalsIgnoreCase("1")) {
                                            size4.setSelected(true);
                                            product.setSelected(true);
                                            product.setDefaultSelected(true);
                                        } else {
                                            size4.setSelected(false);
                                        }
                                        if (sizeStatus.equalsIgnoreCase("0")) {
                                            size4.setSelected(true);
                                        }
                                        pizzaSizeArray.add(size4);
                                        SizeOption size = new SizeOption();
                                        size.setId("2");
                                        size.setName("Extra");
                                        size.setIcon("pizza_1");
                                        if (sizeStatus.equalsIgnoreCase("2")) {
                                            size.setSelected(true);
                                            product.setSelected(true);
                                            product.setDefaultSelected(true);
                                        } else {
                                            size.setSelected(false);
                                        }
                                        pizzaSizeArray.add(size);
                                    }
                                    product.setSizeOptions(pizzaSizeArray);
                                    // Contents for which isHidden() is true are left out before
                                    // grouping.
                                    if (!product.isHidden()) {
                                        inner.add(product);
                                    }
                                }
                            }
                            // Stored before the sections are built; the sections share these
                            // objects.
                            searchItem2.setMealContents(inner);

                            // Plain meals read the group limits after their contents; title0 is
                            // read only when present and not JSON null, while the deal-meal
                            // version always reads it.
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "minGroup0")))
                                searchItem2.setMinGroup0(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup0")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "maxGroup0")))
                                searchItem2.setMaxGroup0(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup0")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0")))
                                searchItem2.setTitle0(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title0")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_AR")))
                                searchItem2.setTitle0Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_HE")))
                                searchItem2.setTitle0He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title0_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title0_EN")))
                                searchItem2.setTitle0En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title0_EN")));
                            // minGroup1 to maxGroup4 are required here too.
                            searchItem2.setMinGroup1(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup1")));
                            searchItem2.setMaxGroup1(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup1")));
                            searchItem2.setTitle1(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title1")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_AR")))
                                searchItem2.setTitle1Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_HE")))
                                searchItem2.setTitle1He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title1_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title1_EN")))
                                searchItem2.setTitle1En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title1_EN")));
                            searchItem2.setMinGroup2(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup2")));
                            searchItem2.setMaxGroup2(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup2")));
                            searchItem2.setTitle2(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title2")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_AR")))
                                searchItem2.setTitle2Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_HE")))
                                searchItem2.setTitle2He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title2_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title2_EN")))
                                searchItem2.setTitle2En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title2_EN")));
                            searchItem2.setMinGroup3(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup3")));
                            searchItem2.setMaxGroup3(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup3")));
                            searchItem2.setTitle3(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title3")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_AR")))
                                searchItem2.setTitle3Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_HE")))
                                searchItem2.setTitle3He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title3_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title3_EN")))
                                searchItem2.setTitle3En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title3_EN")));
                            searchItem2.setMinGroup4(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "minGroup4")));
                            searchItem2.setMaxGroup4(jsonObject1.getInt(AppUtils.getKey(jsonObject1, "maxGroup4")));
                            searchItem2.setTitle4(AppUtils.getLocalizedValue(activity, jsonObject1, AppUtils.getKey(jsonObject1, "title4")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_AR")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_AR")))
                                searchItem2.setTitle4Ar(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_AR")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_HE")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_HE")))
                                searchItem2.setTitle4He(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_HE")));
                            if (jsonObject1.has(AppUtils.getKey(jsonObject1, "title4_EN")) && !jsonObject1.isNull(AppUtils.getKey(jsonObject1, "title4_EN")))
                                searchItem2.setTitle4En(jsonObject1.getString(AppUtils.getKey(jsonObject1, "title4_EN")));

                            // Sections are built exactly as for deal meals: non-empty sections in
                            // group order 0 to 4.
                            ArrayList<MealContent> sortedMeal = new ArrayList<>();
                            ArrayList<MealContent> sorted_small = new ArrayList<>();
                            ArrayList<MealContent> sorted_medium = new ArrayList<>();
                            ArrayList<MealContent> sorted_large = new ArrayList<>();
                            ArrayList<MealContent> sorted_xlarge = new ArrayList<>();
                            // Split the contents by their group (1-4, anything else goes to the first section)
                            for (int s = 0; s < inner.size(); s++) {
                                if (inner.get(s).getGroup() == 1) {
                                    sorted_small.add(inner.get(s));
                                } else if (inner.get(s).getGroup() == 2) {
                                    sorted_medium.add(inner.get(s));
                                } else if (inner.get(s).getGroup() == 3) {
                                    sorted_large.add(inner.get(s));
                                } else if (inner.get(s).getGroup() == 4) {
                                    sorted_xlarge.add(inner.get(s));
                                } else {
                                    sortedMeal.add(inner.get(s));
                                }
                            }

                            ArrayList<MealContentGroup> MD_Sections = new ArrayList<>();
                            if (sortedMeal.size() != 0) {
                                Collections.sort(sortedMeal, UnavailableLastComparator.INSTANCE);
                                ArrayList<MealContent> availables = new ArrayList<>();
                                ArrayList<MealContent> unavailables = new ArrayList<>();
                                for (int y = 0; y < sortedMeal.size(); y++) {
                                    if (sortedMeal.get(y).isAvailable()) {
                                        availables.add(sortedMeal.get(y));
                                    } else {
                                        unavailables.add(sortedMeal.get(y));
                                    }
                                }
                                sortedMeal.clear();
                                sortedMeal.addAll(availables);
                                sortedMeal.addAll(unavailables);

                                // The final stable sort keeps the available-before-unavailable
                                // order among contents it considers equal.
                                Collections.sort(sortedMeal, SelectedFirstComparator.INSTANCE);

                                MealContentGroup MDSection = new MealContentGroup(0, searchItem2.getMaxGroup0(), searchItem2.getMinGroup0(), searchItem2.getTitle0(), sortedMeal);
                                MD_Sections.add(MDSection);
                            }
                            if (sorted_small.size() != 0) {
                                Collections.sort(sorted_small, UnavailableLastComparator.INSTANCE);
                                ArrayList<MealContent> availables = new ArrayList<>();
                                ArrayList<MealContent> unavailables = new ArrayList<>();
                                for (int y = 0; y < sorted_small.size(); y++) {
                                    if (sorted_small.get(y).isAvailable()) {
                                        availables.add(sorted_small.get(y));
                                    } else {
                                        unavailables.add(sorted_small.get(y));
                                    }
                                }
                                sorted_small.clear();
                                sorted_small.addAll(availables);
                                sorted_small.addAll(unavailables);

                                Collections.sort(sorted_small, SelectedFirstComparator.INSTANCE);

                                MealContentGroup MDSection = new MealContentGroup(1, searchItem2.getMaxGroup1(), searchItem2.getMinGroup1(), searchItem2.getTitle1(), sorted_small);
                                MD_Sections.add(MDSection);
                            }
                            if (sorted_medium.size() != 0) {
                                Collections.sort(sorted_medium, UnavailableLastComparator.INSTANCE);
                                ArrayList<MealContent> availables = new ArrayList<>();
                                ArrayList<MealContent> unavailables = new ArrayList<>();
                                for (int y = 0; y < sorted_medium.size(); y++) {
                                    if (sorted_medium.get(y).isAvailable()) {
                                        availables.add(sorted_medium.get(y));
                                    } else {
                                        unavailables.add(sorted_medium.get(y));
                                    }
                                }
                                sorted_medium.clear();
                                sorted_medium.addAll(availables);
                                sorted_medium.addAll(unavailables);

                                Collections.sort(sorted_medium, SelectedFirstComparator.INSTANCE);

                                MealContentGroup MDSection = new MealContentGroup(2, searchItem2.getMaxGroup2(), searchItem2.getMinGroup2(), searchItem2.getTitle2(), sorted_medium);
                                MD_Sections.add(MDSection);
                            }
                            if (sorted_large.size() != 0) {
                                Collections.sort(sorted_large, UnavailableLastComparator.INSTANCE);
                                ArrayList<MealContent> availables = new ArrayList<>();
                                ArrayList<MealContent> unavailables = new ArrayList<>();
                                for (int y = 0; y < sorted_large.size(); y++) {
                                    if (sorted_large.get(y).isAvailable()) {
                                        availables.add(sorted_large.get(y));
                                    } else {
                                        unavailables.add(sorted_large.get(y));
                                    }
                                }
                                sorted_large.clear();
                                sorted_large.addAll(availables);
                                sorted_large.addAll(unavailables);

                                Collections.sort(sorted_large, SelectedFirstComparator.INSTANCE);

                                MealContentGroup MDSection = new MealContentGroup(3, searchItem2.getMaxGroup3(), searchItem2.getMinGroup3(), searchItem2.getTitle3(), sorted_large);
                                MD_Sections.add(MDSection);
                            }
                            if (sorted_xlarge.size() != 0) {
                                Collections.sort(sorted_xlarge, UnavailableLastComparator.INSTANCE);
                                ArrayList<MealContent> availables = new ArrayList<>();
                                ArrayList<MealContent> unavailables = new ArrayList<>();
                                for (int y = 0; y < sorted_xlarge.size(); y++) {
                                    if (sorted_xlarge.get(y).isAvailable()) {
                                        availables.add(sorted_xlarge.get(y));
                                    } else {
                                        unavailables.add(sorted_xlarge.get(y));
                                    }
                                }
                                sorted_xlarge.clear();
                                sorted_xlarge.addAll(availables);
                                sorted_xlarge.addAll(unavailables);

                                Collections.sort(sorted_xlarge, SelectedFirstComparator.INSTANCE);

                                MealContentGroup MDSection = new MealContentGroup(4, searchItem2.getMaxGroup4(), searchItem2.getMinGroup4(), searchItem2.getTitle4(), sorted_xlarge);
                                MD_Sections.add(MDSection);
                            }

                            // The plain meal keeps its sections for the meal dialog's pages.
                            searchItem2.setMealContentGroups(MD_Sections);
                            searchItem2.setRestId(jsonObject5.getString(AppUtils.getKey(jsonObject5, "")));
                            searchItem2.setRestName(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "name")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_AR")))
                                searchItem2.setRestNameAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_AR")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_HE")))
                                searchItem2.setRestNameHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_HE")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_EN")))
                                searchItem2.setRestNameEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_EN")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "name_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "name_FR")))
                                searchItem2.setRestNameFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "name_FR")));

                            searchItem2.setRestAddress(AppUtils.getLocalizedValue(activity, jsonObject5, AppUtils.getKey(jsonObject5, "address")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_AR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_AR")))
                                searchItem2.setRestAddressAr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_AR")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_HE")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_HE")))
                                searchItem2.setRestAddressHe(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_HE")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_EN")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_EN")))
                                searchItem2.setRestAddressEn(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_EN")));
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "address_FR")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "address_FR")))
                                searchItem2.setRestAddressFr(jsonObject5.getString(AppUtils.getKey(jsonObject5, "address_FR")));

                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "Status"))) {
                                searchItem2.setRestStatus(jsonObject5.getInt(AppUtils.getKey(jsonObject5, "Status")));
                            } else {
                                searchItem2.setRestStatus(0);
                            }

                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarSupported")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarSupported"))) {
                                searchItem2.setIftarSupported(jsonObject5.getBoolean(AppUtils.getKey(jsonObject5, "iftarSupported")));
                            }

                            // Only plain meals store iftarTime and iftarMinutesMargin, read when
                            // present and not JSON null.
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarTime")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarTime"))) {
                                searchItem2.setIftarTime(jsonObject5.getInt(AppUtils.getKey(jsonObject5, "iftarTime")));
                            }

                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarMinutesMargin")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarMinutesMargin"))) {
                                searchItem2.setIftarMinutesMargin(jsonObject5.getInt(AppUtils.getKey(jsonObject5, "iftarMinutesMargin")));
                            }

                            searchItem2.setLatitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "latitude")));
                            searchItem2.setLongitude(jsonObject5.getString(AppUtils.getKey(jsonObject5, "longitude")));

                            // Restaurant images follow the same rules as for deal meals: one
                            // object, icon URLs first, empty strings for missing values.
                            JSONArray restImages = new JSONArray();
                            if (jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")) != null && !jsonObject5.getString(AppUtils.getKey(jsonObject5, "images")).equals("null")) {
                                JSONObject jsonObjectImages = jsonObject5.getJSONObject(AppUtils.getKey(jsonObject5, "images"));
                                JSONObject imageObject = new JSONObject();
                                String smallImageUrl = "";
                                if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl")).equalsIgnoreCase("null")) {
                                    smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconSmallUrl"));
                                } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl")).equalsIgnoreCase("null")) {
                                    smallImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "SmallImageUrl"));
                                }
                                String serverImageUrl = "";
                                if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "IconServerUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl")).equalsIgnoreCase("null")) {
                                    serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "IconServerUrl"));
                                } else if (jsonObjectImages.has(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.isNull(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")) && !jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl")).equalsIgnoreCase("null")) {
                                    serverImageUrl = jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "ServerImageUrl"));
                                }
                                imageObject.put("serverImageUrl", serverImageUrl);
                                imageObject.put("smallImageUrl", smallImageUrl);
                                imageObject.put("priority", jsonObjectImages.getString(AppUtils.getKey(jsonObjectImages, "priority")));
                                restImages.put(imageObject);
                            }
                            searchItem2.setRestImages(restImages.toString());

                            searchItem2.setPhoneNumber(jsonObject5.getString(AppUtils.getKey(jsonObject5, "phoneNumber")));
                            searchItem2.setRestFlag("0");
                            searchItem2.setRestSelected(false);
                            searchItem2.setRestActive(true);

                            // Working hours are rebuilt for each plain meal from the restaurant's
                            // list.
                            ArrayList<WorkingHour> workingModelArrayList = new ArrayList<>();
                            JSONArray jsonArrayWorkingArray = jsonObject5.getJSONArray(AppUtils.getKey(jsonObject5, "workingHours"));
                            for (int j = 0; j < jsonArrayWorkingArray.length(); j++) {
                                JSONObject jsonObject2 = jsonArrayWorkingArray.getJSONObject(j);
                                WorkingHour workingModel = new WorkingHour();
                                workingModel.setDay(jsonObject2.getString(AppUtils.getKey(jsonObject2, "")));
                                workingModel.setFromHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "fromHour"))));
                                workingModel.setToHour(AppUtils.formatHour(jsonObject2.getString(AppUtils.getKey(jsonObject2, "toHour"))));
                                workingModelArrayList.add(workingModel);
                            }
                            searchItem2.setWorkingHours(workingModelArrayList);
                            if (jsonObject5.has(AppUtils.getKey(jsonObject5, "iftarSupported")) && !jsonObject5.isNull(AppUtils.getKey(jsonObject5, "iftarSupported"))) {
                                searchItem2.setIftarSupported(jsonObject5.getBoolean(AppUtils.getKey(jsonObject5, "iftarSupported")));
                            }
                            // Plain meals are appended whatever their hideMeal value.
                            filteredItems.add(searchItem2);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed page is only logged; rows added before the error remain and are shown by
            // the update below.
            e.printStackTrace();
        }

        // Runs whether parsing finished or not. Example: with 2 rows already listed and 6 new
        // ones, 6 insertions are reported from position 2 and loadedCount becomes 8.
        if (filteredItems.size() != 0 && searchActive) {
            if (filteredItems.size() > loadedCount) {
                adapter.notifyItemRangeInserted(loadedCount, filteredItems.size() - loadedCount);
            } else {
                adapter.notifyDataSetChanged();
            }
            loadedCount = filteredItems.size();
            recycleViewSearch.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // No rows after parsing hides the list and the spinner.
            recycleViewSearch.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Re-armed in every outcome so that the next scroll can ask for the following page.
        canLoadMore = true;
    }

    /**
     * Cancels pendingCall only once it has been enqueued, which isExecuted reports; Retrofit then
     * reports the cancelled call through onFailure.
     */
    public final void cancelPendingCall() {
        retrofit2.Call<JsonElement> call = pendingCall;
        if (call != null && call.isExecuted()) {
            pendingCall.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // finish comes before overridePendingTransition so that leaving uses the nothing and
        // bottom_down animations instead of the default ones.
        Activity activity = this.activity;
        String baseUrl = AppUtils.BASE_URL;
        activity.finish();
        activity.overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar styling needs API 23, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            AppUtils.setStatusBarLight(this, false);
        }
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause, onStop and onDestroy each cancel the pending search, so no result arrives for a
        // screen that has gone; after returning, nothing is sent again until the text changes or a
        // scroll passes the threshold.
        cancelPendingCall();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPendingCall();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fills the self reference if it is still null, so that applyScreenSettings and later
        // callbacks have a Context.
        if (activity == null) {
            activity = this;
        }
        AppUtils.applyScreenSettings(activity, false, false, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingCall();
    }

    /**
     * Only the back arrow is handled; any other view routed here does nothing.
     */
    @OnClick(2131362268)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgBtnBack) {
            onBackPressed();
        }
    }

    /**
     * Draws the search rows from the list shared with the activity and handles their clicks: meal
     * rows open an add-to-cart dialog, deal rows a paged deal dialog, market rows the product
     * sheet, and restaurant rows are passed to their listeners. groupIndex and groupCount describe
     * the open dialog's current page and last page index; the Next, Back and add-to-cart listeners
     * receive this adapter and rebind pages through bindGroupView or bindDealGroup.
     */
    public static class SearchAdapter extends RecyclerView.Adapter {
        /**
         * dealDialog holds the meal add-to-cart dialog and addonDialog the deal dialog; each click
         * that opens one first dismisses both.
         */
        public Dialog dealDialog;
        public Dialog addonDialog;
        /**
         * Adapter of the deal group currently bound, kept so that allGroupsValid can refresh a
         * single meal row.
         */
        public DealMealAdapter dealAdapter;
        public Dialog extraDialog;
        /**
         * Position of the section or deal group shown in the open dialog, reset to 0 whenever a
         * dialog opens.
         */
        public int groupIndex = 0;
        /**
         * Index of the last section or group: the count minus 1 when there are several, otherwise
         * 0.
         */
        public int groupCount = 0;
        public final Activity activity;
        public List<SearchItem> items;
        /**
         * items and originalItems refer to the same list object the activity passed in.
         */
        public final List<SearchItem> originalItems;
        public final boolean isRestaurant;
        /**
         * Cart store created once per adapter and handed out through getHelper; openDealDialog
         * makes its own instance for its add-to-cart listener.
         */
        public final CartDatabase helper;

        public SearchAdapter(Activity activity, List<SearchItem> items, RecyclerView recyclerView, boolean isFromRestaurant) {
            this.activity = activity;
            this.items = items;
            this.originalItems = items;
            this.isRestaurant = isFromRestaurant;
            helper = new CartDatabase(activity);
        }

        /**
         * Static accessors give the listener classes the adapter's context, cart store and
         * dialogs.
         */
        public static Activity getActivity(SearchAdapter adapter) {
            return adapter.activity;
        }

        public static CartDatabase getHelper(SearchAdapter adapter) {
            return adapter.helper;
        }

        public static Dialog getAddonDialog(SearchAdapter adapter) {
            return adapter.addonDialog;
        }

        public static Dialog getExtraDialog(SearchAdapter adapter) {
            return adapter.extraDialog;
        }

        /**
         * Dispatches a row click by mode and row kind; a position past the end, possible after the
         * list has been cleared, is ignored.
         */
        public final void onItemClick(ViewHolder mViewHolder, int position) {
            if (items.size() > position) {
                if (isRestaurant) {
                    // Deal rows go to openDealDialog; every other row in restaurant mode opens the
                    // meal dialog built here.
                    if (items.get(position).deal) {
                        openDealDialog(mViewHolder, position);
                    } else {
                        if (items.size() > position) {
                            // The row is disabled at once so a quick second tap cannot open a
                            // second dialog; DealRowEnableRunnable is posted with the holder 200
                            // ms later.
                            mViewHolder.rlRow.setEnabled(false);

                            // Unavailable meals show the server's reason after the meal name, or
                            // the selected_meal_not text when no reason was given, and open
                            // nothing.
                            if (items.get(position).unavailable) {
                                String msg = activity.getString(R.string.selected_meal_not);
                                String restMsg = items.get(position).unavailabilityReason;
                                if (restMsg != null && !restMsg.isEmpty()) {
                                    msg = restMsg;
                                }
                                app.ui.helpers.ViewHelper.appendAndShowMessage(new StringBuilder(), items.get(position).name, " ", msg, activity);
                            } else {
                                SearchItem meals = items.get(position);
                                try {
                                    // One-element array so the plus and minus listeners share one
                                    // mutable quantity, starting at 1.
                                    int[] initialQuantityMeal = new int[]{1};

                                    // Any meal or deal dialog still showing is closed first, so
                                    // only one is open at a time.
                                    if (dealDialog != null && dealDialog.isShowing()) {
                                        dealDialog.dismiss();
                                    }

                                    if (addonDialog != null && addonDialog.isShowing()) {
                                        addonDialog.dismiss();
                                    }

                                    // A new borderless, untitled dialog with a transparent window
                                    // background is built on every click; tapping outside or back
                                    // dismisses it.
                                    dealDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                                    dealDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    Objects.requireNonNull(dealDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dealDialog.setCancelable(true);

                                    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart, null);
                                    // The rlViewResFifa banner is hidden unless the meal's brand
                                    // flag is set.
                                    RelativeLayout viewResFifaMess = dialogView.findViewById(R.id.rlViewResFifa);
                                    viewResFifaMess.setVisibility(View.GONE);
                                    if (meals.cocaColaBrand)
                                        viewResFifaMess.setVisibility(View.VISIBLE);

                                    TextView txtFoodName = dialogView.findViewById(R.id.txt_food_name);
                                    txtFoodName.setText(meals.name);
                                    TextView txtFoodDescription = dialogView.findViewById(R.id.txt_food_desc);
                                    // The text null counts as no description. Descriptions longer
                                    // than 20 characters get an ExpandableText with two visible
                                    // lines and the read more and read less labels.
                                    if (meals.description != null && !meals.description.equalsIgnoreCase("null")) {
                                        txtFoodDescription.setText(meals.description);
                                        txtFoodDescription.setVisibility(View.VISIBLE);
                                        if (meals.description.length() > 20) {
                                            app.ui.text.ExpandableText readMore = new app.ui.text.ExpandableText();
                                            readMore.textView = txtFoodDescription;
                                            readMore.maxLines = 2;
                                            readMore.trimType = 2;
                                            readMore.lessLabel = activity.getString(R.string.read_less);
                                            readMore.moreLabel = activity.getString(R.string.read_more);
                                            readMore.labelColor = "";
                                            readMore.apply();
                                        }
                                    } else {
                                        txtFoodDescription.setText("");
                                        txtFoodDescription.setVisibility(View.GONE);
                                    }

                                    ImageView imgMeal = dialogView.findViewById(R.id.img_food);
                                    RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
                                    TextView txtViewSale = dialogView.findViewById(R.id.txtViewSale);
                                    LinearLayout llViewDiscount = dialogView.findViewById(R.id.llViewDiscount);
                                    TextView txtSaleValue = dialogView.findViewById(R.id.txtSaleValue);
                                    TextView txtUpTo = dialogView.findViewById(R.id.txtUpTo);
                                    // The discount badge needs a positive percentage and a
                                    // non-empty discounted price.
                                    if (meals.discountPercentage > 0 && meals.priceAfterDiscount != null && !meals.priceAfterDiscount.isEmpty()) {
                                        AppUtils.showDiscount(activity, 0, meals.discountPercentage, txtViewSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                                        rlViewMealDiscount.setVisibility(View.VISIBLE);
                                    } else {
                                        rlViewMealDiscount.setVisibility(View.GONE);
                                    }

                                    // meals.image has the small>server form built by
                                    // parseSearchJson; AppUtils.getImageUrl turns it into the URL
                                    // that is loaded, with the square placeholder and the blur
                                    // hash.
                                    String image = AppUtils.getImageUrl(meals.image);
                                    AppUtils.loadImage(activity, image, null, imgMeal, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, meals.blurHash);
                                    ImageView imgViewMinus = dialogView.findViewById(R.id.img_btn_min);
                                    TextView txtQuantityMeal = dialogView.findViewById(R.id.txt_count);
                                    ImageView imgViewPlus = dialogView.findViewById(R.id.img_btn_add);
                                    TextView txtViewGroupNo = dialogView.findViewById(R.id.txtGroupNo);
                                    TextView txtViewGroupTitle = dialogView.findViewById(R.id.txtGroupTitle);

                                    TextView txtBtnAddToCart = dialogView.findViewById(R.id.txt_btn_add_cart);
                                    ImageView imgAddCart = dialogView.findViewById(R.id.imgAddCart);
                                    LinearLayout llBtnAddToCart1 = dialogView.findViewById(R.id.llBtnAddToCart1);
                                    LinearLayout llBtnNext1 = dialogView.findViewById(R.id.llBtnNext1);
                                    LinearLayout llBtnBack1 = dialogView.findViewById(R.id.llBtnBack1);

                                    LinearLayout llBtnAddToCart = dialogView.findViewById(R.id.llBtnAddToCart);
                                    LinearLayout llBtnNext = dialogView.findViewById(R.id.llBtnNext);
                                    LinearLayout llBtnBack = dialogView.findViewById(R.id.llBtnBack);

                                    // All three button bars start hidden; the groupCount check and
                                    // bindGroupView below decide which ones show.
                                    llBtnNext.setVisibility(View.GONE);
                                    llBtnBack.setVisibility(View.GONE);
                                    llBtnAddToCart.setVisibility(View.GONE);

                                    ImageView imgExit = dialogView.findViewById(R.id.img_btn_cancel);
                                    LinearLayout llViewAddons = dialogView.findViewById(R.id.llViewAddons);
                                    LinearLayout viewExtras = dialogView.findViewById(R.id.llViewAddonsExtraView);

                                    RecyclerView viewRecycleViewAddons = dialogView.findViewById(R.id.recycle_view_addons);
                                    // The add-on list is a single-column grid.
                                    viewRecycleViewAddons.setLayoutManager(new GridLayoutManager(activity, 1));

                                    // Meals with sections show the add-on list and a filled
                                    // add-to-cart button; meals without show the extras view and
                                    // an outlined button.
                                    if (meals.mealContentGroups.size() != 0) {
                                        llViewAddons.setVisibility(View.VISIBLE);
                                        viewExtras.setVisibility(View.GONE);
                                        txtBtnAddToCart.setTextColor(activity.getResources().getColor(R.color.white));
                                        imgAddCart.setImageResource(R.drawable.icon_cart_white);
                                        llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));

                                        // The page counter and title show when there are several
                                        // sections, or one section with a real title.
                                        if (meals.mealContentGroups.size() > 1) {
                                            txtViewGroupNo.setVisibility(View.VISIBLE);
                                            txtViewGroupTitle.setVisibility(View.VISIBLE);
                                        } else {
                                            if (meals.mealContentGroups.get(0).title != null && !meals.mealContentGroups.get(0).title.isEmpty() && !meals.mealContentGroups.get(0).title.equalsIgnoreCase("null")) {
                                                txtViewGroupNo.setVisibility(View.VISIBLE);
                                                txtViewGroupTitle.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        llViewAddons.setVisibility(View.GONE);
                                        viewExtras.setVisibility(View.VISIBLE);
                                        txtBtnAddToCart.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                                        imgAddCart.setImageResource(R.drawable.icon_cart_red);
                                        llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                                    }

                                    groupIndex = 0;
                                    groupCount = 0;
                                    // Example: 3 sections give groupCount 2, so the dialog opens
                                    // with only Next visible; a single section gives 0 and shows
                                    // add-to-cart at once.
                                    if (meals.mealContentGroups.size() > 1) {
                                        groupCount = meals.mealContentGroups.size() - 1;
                                    }

                                    if (groupCount > 0) {
                                        llBtnNext.setVisibility(View.VISIBLE);
                                        llBtnBack.setVisibility(View.GONE);
                                        llBtnAddToCart.setVisibility(View.GONE);
                                    } else {
                                        llBtnNext.setVisibility(View.GONE);
                                        llBtnBack.setVisibility(View.GONE);
                                        llBtnAddToCart.setVisibility(View.VISIBLE);
                                    }

                                    // Reset every content to its default selection and an amount of 1
                                    if (meals.mealContentGroups != null && (meals.mealContentGroups.size() > 0)) {
                                        // The reset runs before binding, so the adapters show the
                                        // defaults and not choices left over from an earlier
                                        // opening of the same meal.
                                        for (int p = 0; p < meals.mealContentGroups.size(); p++) {
                                            MealContentGroup m_D = meals.mealContentGroups.get(p);
                                            for (int j = 0; j < m_D.contents.size(); j++) {
                                                MealContent modifiable = m_D.contents.get(j);
                                                modifiable.selected = false;
                                                modifiable.amount = 1;
                                                if (modifiable.defaultSelected) {
                                                    modifiable.selected = true;
                                                }
                                            }
                                        }
                                    }

                                    // Binds the first section. The three bars are passed as
                                    // bindGroupView's top, next and back parameters, so those
                                    // parameters control Next, Back and add-to-cart in that order.
                                    bindGroupView(meals, viewRecycleViewAddons, txtViewGroupNo, txtViewGroupTitle,
                                            llBtnNext, llBtnBack, llBtnAddToCart);

                                    // Next and Back receive this adapter, the meal and the same
                                    // views that bindGroupView uses.
                                    llBtnNext1.setOnClickListener(new app.search.legacy.MealNextClickListener(this, meals, viewRecycleViewAddons, txtViewGroupNo, txtViewGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart));

                                    llBtnBack1.setOnClickListener(new MealBackClickListener(this, meals, viewRecycleViewAddons, txtViewGroupNo, txtViewGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart));

                                    // The cancel icon gets a listener that holds this adapter.
                                    imgExit.setOnClickListener(new MealDialogCancelListener(this));

                                    // Add to cart receives the meal and the quantity text view.
                                    llBtnAddToCart1.setOnClickListener(new MealAddToCartListener(this, meals, txtQuantityMeal));

                                    imgViewPlus.setOnClickListener(new CountIncrementClickListener(initialQuantityMeal, txtQuantityMeal));

                                    imgViewMinus.setOnClickListener(new CounterMinusClickListener(initialQuantityMeal, txtQuantityMeal));

                                    // The content view is set last, once every view and listener
                                    // is in place.
                                    dealDialog.setContentView(dialogView);

                                    // Showing a dialog on a finishing activity fails, so the show
                                    // is skipped then.
                                    if (!activity.isFinishing()) {
                                        dealDialog.show();
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }

                            // Posted for available and unavailable meals alike.
                            new Handler().postDelayed(new DealRowEnableRunnable(mViewHolder), 200L);
                        }
                    }
                } else {
                    // Market mode: the row's product is shown in ProductDetailsBottomSheet,
                    // converted to a ProductItem through a small JSON object.
                    MarketProduct product = items.get(position).product;

                    CartProduct modelMarket = new CartProduct();
                    modelMarket.setId(product.getId());
                    modelMarket.name = AppUtils.getLocalizedName(activity, product.getLocalizedNames());

                    LocalizedText imagesModel = new LocalizedText();
                    if (product.getLocalizedNames() != null) {
                        imagesModel.setAr(product.getLocalizedNames().getAr());
                        imagesModel.setEnUS(product.getLocalizedNames().getEnUS());
                        imagesModel.setHe(product.getLocalizedNames().getHe());
                        imagesModel.setFr(product.getLocalizedNames().getFr());
                    }
                    modelMarket.setLocalizedNames(imagesModel);
                    modelMarket.setPrice(product.getPrice());
                    modelMarket.setMarketId(product.getMarketId());
                    // The sheet opens only for products that are neither unavailable nor out of
                    // stock; other taps do nothing.
                    if (!product.isUnavailable() && !product.isOutOfStock()) {
                        // The market screens' product sheet, given the product in its ProductItem form and its market
                        com.google.gson.JsonObject item = new com.google.gson.JsonObject();
                        // Only id, marketId, basePrice and the localized names are filled; every
                        // other ProductItem field keeps Gson's defaults.
                        item.addProperty("id", product.getId());
                        item.addProperty("marketId", product.getMarketId());
                        item.addProperty("basePrice", product.getPrice());
                        item.add("name", new Gson().toJsonTree(product.getLocalizedNames()));
                        // The market object carries only its id.
                        app.product.model.MarketDetailResponse market = new app.product.model.MarketDetailResponse();
                        market.setId(product.getMarketId());
                        // The cast requires the hosting activity to be a FragmentActivity; any
                        // other Activity raises ClassCastException here.
                        app.cart.select.ProductDetailsBottomSheet.showProductDetails((androidx.fragment.app.FragmentActivity) activity, market, new Gson().fromJson(item, app.product.model.ProductItem.class), false, null);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (items != null)
                return items.size();
            return 0;
        }

        /**
         * Shows section groupIndex of a meal in gRecyclerView with a new MealContentAdapter, sets
         * the heading and the page counter and chooses which of the three bars is visible; nothing
         * happens when groupIndex is past the last section.
         */
        public final void bindGroupView(SearchItem searchItem, RecyclerView gRecyclerView, TextView txtNumPlates,
                                        TextView txtTitleGroup, LinearLayout llViewTopBtn, LinearLayout llViewNextBtn,
                                        LinearLayout llViewBackBtn) {
            if (searchItem.mealContentGroups.size() > groupIndex) {
                // numbers is the section count, for example 3 when groupCount is 2.
                int numbers = groupCount + 1;
                MealContentGroup MDGroup = searchItem.mealContentGroups.get(groupIndex);
                // A new adapter is built for each page over the section's contents, with its
                // minSelect, maxSelect and title; choices survive moving between pages because the
                // MealContent objects themselves are shared.
                gRecyclerView.setAdapter(new MealContentAdapter(activity, MDGroup.contents, false, searchItem.partialMealContentPricing, MDGroup.minSelect, MDGroup.maxSelect, MDGroup.title));

                // The text null counts as no title.
                if (MDGroup.title != null && !MDGroup.title.isEmpty() && !MDGroup.title.equalsIgnoreCase("null")) {
                    txtTitleGroup.setText(MDGroup.title);
                } else {
                    txtTitleGroup.setText("");
                }

                // Visibility rules: a single section shows only the third bar, the first of
                // several only the first bar, the last page the second and third, and a middle
                // page the first and second. Called from onItemClick these are Next, Back and
                // add-to-cart, so with 3 sections page 1 shows Next, page 2 Next and Back, and
                // page 3 Back and add-to-cart.
                if (groupCount == 0 && searchItem.mealContentGroups.size() == 1) {
                    llViewTopBtn.setVisibility(View.GONE);
                    llViewNextBtn.setVisibility(View.GONE);
                    llViewBackBtn.setVisibility(View.VISIBLE);
                } else if (groupIndex == 0 && searchItem.mealContentGroups.size() > 1) {
                    llViewTopBtn.setVisibility(View.VISIBLE);
                    llViewNextBtn.setVisibility(View.GONE);
                    llViewBackBtn.setVisibility(View.GONE);
                } else if (groupCount == groupIndex) {
                    llViewTopBtn.setVisibility(View.GONE);
                    llViewNextBtn.setVisibility(View.VISIBLE);
                    llViewBackBtn.setVisibility(View.VISIBLE);
                } else {
                    llViewTopBtn.setVisibility(View.VISIBLE);
                    llViewNextBtn.setVisibility(View.VISIBLE);
                    llViewBackBtn.setVisibility(View.GONE);
                }
                // The counter is one-based, for example 2/3 on the second of three pages, and
                // empty for a single section.
                int dIndex = groupIndex + 1;
                if (numbers > 1) {
                    txtNumPlates.setText(dIndex + "/" + numbers);
                } else {
                    txtNumPlates.setText("");
                }
            }
        }

        /**
         * Shows deal group groupIndex: its meals go into a new DealMealAdapter kept in
         * dealAdapter, and a group with exactly one available meal skips the choice and opens that
         * meal's add-on panel. Heading, counter and the three bars follow the same rules as in
         * bindGroupView; nothing happens when groupIndex is past the last group.
         */
        public final void bindDealGroup(SearchItem searchItem, RecyclerView gRecyclerView, TextView txtNumPlates,
                                        TextView txtTitleGroup, LinearLayout llViewTopBtn, LinearLayout llViewNextBtn,
                                        LinearLayout llViewBackBtn, LinearLayout llViewDealMealAddons,
                                        RelativeLayout rlBtnDealMealUnSelectAddons, ImageView imgDealMeal, TextView txtDealMealName,
                                        TextView txtDealMealPrice, LinearLayout llBtnBackDealMealAddon,
                                        RecyclerView gRecyclerViewDealMealAddons, LinearLayout llBtnNextDealMealAddon,
                                        TextView txtGroupTitleAddons, TextView txtGroupNoAddons, LinearLayout llViewBgDealMealAddons) {
            if (searchItem.dealGroups.size() > groupIndex) {
                // numbers is the number of deal groups.
                int numbers = groupCount + 1;
                DealGroup dealGroup = searchItem.dealGroups.get(groupIndex);

                // A group with a single meal opens that meal's add-ons directly
                if (dealGroup.meals != null && dealGroup.meals.size() == 1) {
                    SearchItem mealItem = dealGroup.meals.get(0);

                    // An unavailable single meal is left for the adapter to show and is not marked
                    // chosen.
                    if (!mealItem.unavailable) {
                        mealItem.selectionDone = true;

                        // Only a meal with contents enters add-on selection. With sections, the
                        // main list is hidden and the add-on panel takes its place, and the add-on
                        // counter shows under the same rule as the meal dialog's counter.
                        if (mealItem.mealContents != null && mealItem.mealContents.size() > 0) {
                            mealItem.selectingAddons = true;
                            if (mealItem.mealContentGroups.size() > 1) {
                                mealItem.mealContentGroups.size();
                            }

                            gRecyclerView.setVisibility(View.VISIBLE);
                            llViewDealMealAddons.setVisibility(View.GONE);
                            txtGroupNoAddons.setVisibility(View.GONE);
                            txtGroupTitleAddons.setVisibility(View.GONE);

                            if (mealItem.mealContentGroups.size() > 0) {
                                if (mealItem.mealContentGroups.size() > 1) {
                                    txtGroupNoAddons.setVisibility(View.VISIBLE);
                                } else {
                                    if (mealItem.mealContentGroups.get(0).title != null && !mealItem.mealContentGroups.get(0).title.isEmpty() && !mealItem.mealContentGroups.get(0).title.equalsIgnoreCase("null")) {
                                        txtGroupNoAddons.setVisibility(View.VISIBLE);
                                    }
                                }

                                gRecyclerView.setVisibility(View.GONE);
                                llViewDealMealAddons.setVisibility(View.VISIBLE);
                            } else {
                                txtGroupNoAddons.setVisibility(View.GONE);
                            }

                            // The panel header shows the meal's name, image and price formatted
                            // with AppUtils.CURRENCY when the price parses above 0, so 0 or an
                            // empty price shows nothing. A non-numeric price throws
                            // NumberFormatException, which openDealDialog's catch logs.
                            if (llViewDealMealAddons.getVisibility() == View.VISIBLE) {
                                if (mealItem.price != null && !mealItem.price.isEmpty() && Double.parseDouble(mealItem.price) > 0.0) {
                                    txtDealMealPrice.setText(AppUtils.formatPrice(activity, AppUtils.CURRENCY,
                                            app.ui.helpers.ViewHelper.newBuilderWithString("").append(Double.parseDouble(mealItem.price)).toString()));
                                } else {
                                    txtDealMealPrice.setText("");
                                }
                                txtDealMealName.setText(mealItem.name);
                                AppUtils.loadImage(activity, AppUtils.getImageUrl(mealItem.image), null, imgDealMeal,
                                        activity.getResources().getDrawable(R.drawable.place_holder_square), false, false,
                                        mealItem.blurHash);
                            }

                            // The add-on panel lists all sections of the meal through
                            // MealContentGroupAdapter; the clear button gets
                            // DealMealClearAddonsListener with the meal and both containers.
                            gRecyclerViewDealMealAddons.setLayoutManager(new GridLayoutManager(activity, 1));
                            gRecyclerViewDealMealAddons.setAdapter(new MealContentGroupAdapter(activity, mealItem.mealContentGroups, false, mealItem.partialMealContentPricing));
                            rlBtnDealMealUnSelectAddons.setOnClickListener(new DealMealClearAddonsListener(this, mealItem, gRecyclerView, llViewDealMealAddons));
                        }
                    }
                }

                // The group's meal list is bound even when the single-meal branch has hidden
                // gRecyclerView; dealAdapter is replaced on every call and is the adapter
                // allGroupsValid refreshes. The group's max and min counts go to the new adapter.
                gRecyclerView.setAdapter(dealAdapter = new DealMealAdapter(activity, dealGroup.meals, llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, gRecyclerViewDealMealAddons, llBtnNextDealMealAddon, txtGroupTitleAddons, txtGroupNoAddons, gRecyclerView, llViewBgDealMealAddons, dealGroup.maxCount, dealGroup.minCount));

                // The text null counts as no heading.
                if (dealGroup.title != null && !dealGroup.title.isEmpty() && !dealGroup.title.equalsIgnoreCase("null")) {
                    txtTitleGroup.setText(dealGroup.title);
                } else {
                    txtTitleGroup.setText("");
                }

                // Same visibility table as in bindGroupView, applied to the number of deal groups.
                if (groupCount == 0 && searchItem.dealGroups.size() == 1) {
                    llViewTopBtn.setVisibility(View.GONE);
                    llViewNextBtn.setVisibility(View.GONE);
                    llViewBackBtn.setVisibility(View.VISIBLE);

                } else if (groupIndex == 0 && searchItem.dealGroups.size() > 1) {
                    llViewTopBtn.setVisibility(View.VISIBLE);
                    llViewNextBtn.setVisibility(View.GONE);
                    llViewBackBtn.setVisibility(View.GONE);

                } else if (groupCount == groupIndex) {
                    llViewTopBtn.setVisibility(View.GONE);
                    llViewNextBtn.setVisibility(View.VISIBLE);
                    llViewBackBtn.setVisibility(View.VISIBLE);

                } else {
                    llViewTopBtn.setVisibility(View.VISIBLE);
                    llViewNextBtn.setVisibility(View.VISIBLE);
                    llViewBackBtn.setVisibility(View.GONE);
                }

                // Example: on the first of 3 groups the counter reads 1/3.
                int dIndex = groupIndex + 1;
                if (numbers > 1) {
                    txtNumPlates.setText(dIndex + "/" + numbers);
                } else {
                    txtNumPlates.setText("");
                }
            }
        }

        /**
         * Opens the deal dialog for a row: it checks availability, rebuilds addonDialog from
         * dlg_item_add_cart_for_deal, resets every meal of every group, binds group 0 and wires
         * Next, Back, add-to-cart and the quantity counter. The row is disabled until the posted
         * runnable runs.
         */
        public final void openDealDialog(ViewHolder mViewHolder, int position) {
            if (items.size() > position) {
                mViewHolder.rlRow.setEnabled(false);
                // Unavailable deals show the reason after the name, or the default text, and open
                // nothing.
                if (items.get(position).unavailable) {
                    String msg = activity.getString(R.string.selected_meal_not);
                    String restMsg = items.get(position).unavailabilityReason;
                    if (restMsg != null && !restMsg.isEmpty()) {
                        msg = restMsg;
                    }
                    app.ui.helpers.ViewHelper.appendAndShowMessage(new StringBuilder(), items.get(position).name, " ", msg, activity);
                } else {

                    SearchItem meals = items.get(position);
                    // The row image is passed to the add-to-cart listener.
                    ImageView imgCart = mViewHolder.imgRest;

                    try {
                        int[] initialQuantityMeal = new int[]{1};

                        // Closes any meal or deal dialog still on screen before building the new
                        // one.
                        if (dealDialog != null && dealDialog.isShowing()) {
                            dealDialog.dismiss();
                        }
                        if (addonDialog != null && addonDialog.isShowing()) {
                            addonDialog.dismiss();
                        }

                        addonDialog = new Dialog(activity, R.style.AppCompatAlertDialogStyleBig);
                        addonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Objects.requireNonNull(addonDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        addonDialog.setCancelable(true);

                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_item_add_cart_for_deal, null);
                        // A separate CartDatabase instance for this dialog's add-to-cart listener.
                        CartDatabase helper = new CartDatabase(activity);

                        TextView txtFoodName = dialogView.findViewById(R.id.txt_food_name);
                        txtFoodName.setText(meals.name);
                        TextView txtFoodDescription = dialogView.findViewById(R.id.txt_food_desc);
                        if (meals.description != null && !meals.description.equalsIgnoreCase("null")) {
                            txtFoodDescription.setText(meals.description);
                            txtFoodDescription.setVisibility(View.VISIBLE);
                            if (meals.description.length() > 20) {
                                app.ui.text.ExpandableText readMore = new app.ui.text.ExpandableText();
                                readMore.textView = txtFoodDescription;
                                readMore.maxLines = 2;
                                readMore.trimType = 2;
                                readMore.lessLabel = activity.getString(R.string.read_less);
                                readMore.moreLabel = activity.getString(R.string.read_more);
                                readMore.labelColor = "";
                                readMore.apply();
                            }
                        } else {
                            txtFoodDescription.setText("");
                            txtFoodDescription.setVisibility(View.GONE);
                        }

                        ImageView imgMeal = dialogView.findViewById(R.id.img_food);
                        RelativeLayout rlViewMealDiscount = dialogView.findViewById(R.id.rlViewMealDiscount);
                        TextView txtViewSale = dialogView.findViewById(R.id.txtViewSale);
                        LinearLayout llViewDiscount = dialogView.findViewById(R.id.llViewDiscount);
                        TextView txtSaleValue = dialogView.findViewById(R.id.txtSaleValue);
                        TextView txtUpTo = dialogView.findViewById(R.id.txtUpTo);
                        RelativeLayout rlViewResFifaMess = dialogView.findViewById(R.id.rlViewResFifa);
                        rlViewResFifaMess.setVisibility(View.GONE);
                        if (meals.cocaColaBrand)
                            rlViewResFifaMess.setVisibility(View.VISIBLE);

                        if (meals.discountPercentage > 0 && meals.priceAfterDiscount != null && !meals.priceAfterDiscount.isEmpty()) {
                            AppUtils.showDiscount(activity, 0, meals.discountPercentage, txtViewSale, llViewDiscount, txtSaleValue, txtUpTo, false, false);
                            rlViewMealDiscount.setVisibility(View.VISIBLE);
                        } else {
                            rlViewMealDiscount.setVisibility(View.GONE);
                        }

                        String image = AppUtils.getImageUrl(meals.image);
                        AppUtils.loadImage(activity, image, null, imgMeal, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, meals.blurHash);

                        ImageView imgViewMinus = dialogView.findViewById(R.id.img_btn_min);
                        TextView txtQuantityMeal = dialogView.findViewById(R.id.txt_count);
                        ImageView imgViewPlus = dialogView.findViewById(R.id.img_btn_add);
                        TextView txtViewGroupNo = dialogView.findViewById(R.id.txtGroupNo);
                        TextView txtViewGroupTitle = dialogView.findViewById(R.id.txtGroupTitle);

                        TextView txtBtnAddToCart = dialogView.findViewById(R.id.txt_btn_add_cart);
                        ImageView imgAddCart = dialogView.findViewById(R.id.imgAddCart);
                        LinearLayout llBtnAddToCart1 = dialogView.findViewById(R.id.llBtnAddToCart1);
                        LinearLayout llBtnNext1 = dialogView.findViewById(R.id.llBtnNext1);
                        LinearLayout llBtnBack1 = dialogView.findViewById(R.id.llBtnBack1);

                        LinearLayout llBtnAddToCart = dialogView.findViewById(R.id.llBtnAddToCart);
                        LinearLayout llBtnNext = dialogView.findViewById(R.id.llBtnNext);
                        LinearLayout llBtnBack = dialogView.findViewById(R.id.llBtnBack);

                        llBtnNext.setVisibility(View.GONE);
                        llBtnBack.setVisibility(View.GONE);
                        llBtnAddToCart.setVisibility(View.GONE);

                        ImageView imgExit = dialogView.findViewById(R.id.img_btn_cancel);
                        LinearLayout llViewAddons = dialogView.findViewById(R.id.llViewAddons);
                        LinearLayout viewExtras = dialogView.findViewById(R.id.llViewAddonsExtraView);

                        RecyclerView viewRecycleViewAddons = dialogView.findViewById(R.id.recycle_view_addons);
                        viewRecycleViewAddons.setLayoutManager(new GridLayoutManager(activity, 1));


                        // Views of the deal meal add-on panel, passed to bindDealGroup and to
                        // every navigation listener.
                        LinearLayout llViewMainDealAllBtn = dialogView.findViewById(R.id.llViewMainDealAllBtn);
                        LinearLayout llViewDealMealAddons = dialogView.findViewById(R.id.llViewDealMealAddons);
                        RelativeLayout rlBtnDealMealUnSelectAddons = dialogView.findViewById(R.id.rlBtnDealMealUnSelectAddons);
                        ImageView imgDealMeal = dialogView.findViewById(R.id.imgDealMeal);
                        TextView txtDealMealName = dialogView.findViewById(R.id.txtDealMealName);
                        TextView txtDealMealPrice = dialogView.findViewById(R.id.txtDealMealPrice);
                        LinearLayout llBtnBackDealMealAddon = dialogView.findViewById(R.id.llBtnBackDealMealAddon);
                        TextView txtGroupTitleAddons = dialogView.findViewById(R.id.txtGroupTitleAddons);
                        TextView txtGroupNoAddons = dialogView.findViewById(R.id.txtGroupNoAddons);
                        LinearLayout llViewBgDealMealAddons = dialogView.findViewById(R.id.llViewBgDealMealAddons);
                        RecyclerView gRecyclerViewDealMealAddons = dialogView.findViewById(R.id.recycleViewDealMealAddons);
                        LinearLayout llBtnNextDealMealAddon = dialogView.findViewById(R.id.llBtnNextDealMealAddon);

                        // Deals with groups use the filled add-to-cart style; a deal without
                        // groups shows the extras view instead.
                        if (meals.dealGroups.size() != 0) {
                            llViewAddons.setVisibility(View.VISIBLE);
                            viewExtras.setVisibility(View.GONE);
                            txtBtnAddToCart.setTextColor(activity.getResources().getColor(R.color.white));
                            imgAddCart.setImageResource(R.drawable.icon_cart_white);
                            llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_color_primary_40));

                            // The counter and heading show when there are several groups, or a
                            // single group with a real title.
                            if (meals.dealGroups.size() > 1) {
                                txtViewGroupNo.setVisibility(View.VISIBLE);
                                txtViewGroupTitle.setVisibility(View.VISIBLE);
                            } else {
                                if (meals.dealGroups.get(0).title != null && !meals.dealGroups.get(0).title.isEmpty() && !meals.dealGroups.get(0).title.equalsIgnoreCase("null")) {
                                    txtViewGroupNo.setVisibility(View.VISIBLE);
                                    txtViewGroupTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            llViewAddons.setVisibility(View.GONE);
                            viewExtras.setVisibility(View.VISIBLE);
                            txtBtnAddToCart.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                            imgAddCart.setImageResource(R.drawable.icon_cart_red);
                            llBtnAddToCart1.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_white_40));
                        }

                        groupIndex = 0;
                        groupCount = 0;
                        // Example: 3 deal groups give groupCount 2, and the dialog opens on group
                        // 1 of 3 with only Next visible.
                        if (meals.dealGroups.size() > 1) {
                            groupCount = meals.dealGroups.size() - 1;
                        }

                        if (groupCount > 0) {
                            llBtnNext.setVisibility(View.VISIBLE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.GONE);
                        } else {
                            llBtnNext.setVisibility(View.GONE);
                            llBtnBack.setVisibility(View.GONE);
                            llBtnAddToCart.setVisibility(View.VISIBLE);
                        }

                        // Reset the selection state of every meal in every deal group
                        if (meals.dealGroups != null && (meals.dealGroups.size() > 0)) {
                            // The reset must happen before bindDealGroup, because bindDealGroup
                            // marks a lone meal as chosen and in add-on selection; resetting
                            // afterwards would undo that.
                            for (int p = 0; p < meals.dealGroups.size(); p++) {
                                DealGroup dealGroup = meals.dealGroups.get(p);
                                for (int j = 0; j < dealGroup.meals.size(); j++) {
                                    SearchItem dealMeal = dealGroup.meals.get(j);
                                    // Each meal leaves add-on selection and returns to its first
                                    // section, unchosen.
                                    dealMeal.selectingAddons = false;
                                    dealMeal.addonGroupIndex = 0;
                                    dealMeal.selectionDone = false;
                                    // Contents return to their default selection with amount 1;
                                    // the sections share these objects, so they are reset as well.
                                    for (int k = 0; k < dealMeal.mealContents.size(); k++) {
                                        MealContent product = dealMeal.mealContents.get(k);
                                        product.selected = false;
                                        product.amount = 1;
                                        if (product.defaultSelected) {
                                            product.selected = true;
                                        }
                                    }
                                }
                            }
                        }

                        // Binds group 0, using the dialog's main list as gRecyclerView along with
                        // the add-on panel views.
                        bindDealGroup(meals, viewRecycleViewAddons, txtViewGroupNo, txtViewGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart, llViewDealMealAddons, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, gRecyclerViewDealMealAddons, llBtnNextDealMealAddon, txtGroupTitleAddons, txtGroupNoAddons, llViewBgDealMealAddons);

                        imgExit.setOnClickListener(new DealDialogCancelListener(this));

                        // Next and Back receive this adapter, the deal and the same dialog views,
                        // including the add-on panel.
                        llBtnNext1.setOnClickListener(new app.search.legacy.DealNextGroupClickListener(this, meals, gRecyclerViewDealMealAddons, txtGroupTitleAddons, llBtnNextDealMealAddon, llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, viewRecycleViewAddons, llViewDealMealAddons, txtViewGroupNo, txtViewGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice));

                        llBtnBack1.setOnClickListener(new DealPreviousGroupClickListener(this, meals, viewRecycleViewAddons, llViewDealMealAddons, txtGroupNoAddons, txtGroupTitleAddons, txtViewGroupNo, txtViewGroupTitle, llBtnNext, llBtnBack, llBtnAddToCart, rlBtnDealMealUnSelectAddons, imgDealMeal, txtDealMealName, txtDealMealPrice, llBtnBackDealMealAddon, gRecyclerViewDealMealAddons, llBtnNextDealMealAddon, llViewBgDealMealAddons));

                        // Add to cart receives the deal, the add-on views, the row image, the
                        // quantity text and the dialog's own CartDatabase.
                        llBtnAddToCart1.setOnClickListener(new DealAddToCartClickListener(this, meals, gRecyclerViewDealMealAddons, txtGroupTitleAddons, llBtnNextDealMealAddon, llBtnBackDealMealAddon, txtGroupNoAddons, llViewBgDealMealAddons, viewRecycleViewAddons, llViewDealMealAddons, imgCart, txtQuantityMeal, helper));

                        // The deal dialog uses QuantityIncrementClickListener and
                        // CartQuantityDecrementListener around the same one-element counter.
                        imgViewPlus.setOnClickListener(new QuantityIncrementClickListener(initialQuantityMeal, txtQuantityMeal));

                        imgViewMinus.setOnClickListener(new CartQuantityDecrementListener(initialQuantityMeal, txtQuantityMeal));

                        addonDialog.setContentView(dialogView);

                        // Skipped when the activity is finishing, as for the meal dialog.
                        if (!activity.isFinishing()) {
                            addonDialog.show();
                        }
                    } catch (Exception exception) {
                        // A failure while building the dialog is logged and no dialog is shown.
                        exception.printStackTrace();
                    }
                }

                // Posted whether or not the dialog opened, including for unavailable deals.
                new Handler().postDelayed(new DealRowEnableRunnable(mViewHolder), 200L);
            }
        }

        /**
         * Checks the meals of one deal group that are in add-on selection and returns true only
         * when none of them needs more input. For each, the current add-on section is validated;
         * if it fails, the add-on list scrolls to it and DealAddonHighlightTask is posted after
         * 100 ms. If it passes, following sections that are already complete are skipped; running
         * past the last one finishes the meal, otherwise addonGroupIndex moves to the first
         * incomplete section and false is returned.
         */
        public final boolean allGroupsValid(DealGroup dealGroup, RecyclerView viewRecycleViewAddons, LinearLayout llBtnNextDealMealAddon) {
            boolean isValid = true;
            for (int p = 0; p < dealGroup.meals.size(); p++) {
                SearchItem dealMeal = dealGroup.meals.get(p);

                // Meals that are not choosing add-ons are not checked.
                if (dealMeal.selectingAddons) {
                    // initialPosition is the section on screen and maxCount the last section
                    // index, 0 for a single section.
                    int initialPosition = dealMeal.addonGroupIndex, maxCount = 0;
                    if (dealMeal.mealContentGroups.size() > 1) {
                        maxCount = dealMeal.mealContentGroups.size() - 1;
                    }

                    // Worked example: 3 sections, addonGroupIndex 0, section 0 valid, section 1
                    // complete, section 2 not: the loop stops at 2, addonGroupIndex becomes 2 and
                    // the result is false. If section 2 were complete too, initialPosition would
                    // reach 3, the meal would be marked done and its row refreshed.
                    if (dealMeal.mealContentGroups.size() > initialPosition && (maxCount) >= initialPosition) {
                        MealContentGroup m = dealMeal.mealContentGroups.get(initialPosition);

                        // isSelectionValid takes maxSelect before minSelect, while
                        // isSelectionComplete below takes minSelect first; each call passes them
                        // in its own order.
                        if (!AppUtils.isSelectionValid(activity, m.maxSelect, m.minSelect, m.contents, false)) {
                            viewRecycleViewAddons.smoothScrollToPosition(initialPosition);
                            // Copied into a local variable for the posted task.
                            int finalInitialPosition = initialPosition;
                            new Handler().postDelayed(new DealAddonHighlightTask(this, viewRecycleViewAddons, finalInitialPosition, llBtnNextDealMealAddon), 100);
                            isValid = false;
                        } else {
                            // Skip the following groups that are already complete
                            initialPosition += 1;
                            if (dealMeal.mealContentGroups.size() > initialPosition) {
                                int finalMaxCount = maxCount;
                                for (int i = initialPosition; i <= finalMaxCount; i++) {
                                    if (dealMeal.mealContentGroups.size() > i) {
                                        MealContentGroup m1 = dealMeal.mealContentGroups.get(i);
                                        if (!AppUtils.isSelectionComplete(activity, m1.minSelect, m1.maxSelect, m1.contents, false)) {
                                            break;
                                        } else {
                                            initialPosition += 1;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Leaving selection marks the meal done and refreshes row p of the
                            // current DealMealAdapter; this alone does not make the result false.
                            if (dealMeal.mealContentGroups.size() <= initialPosition) {
                                dealMeal.selectingAddons = false;
                                dealMeal.selectionDone = true;
                                if (dealAdapter != null) {
                                    dealAdapter.notifyItemChanged(p);
                                }
                            } else {
                                dealMeal.addonGroupIndex = initialPosition;
                                isValid = false;
                            }
                        }
                    } else {
                        // An addonGroupIndex outside the sections ends selection for that meal but
                        // still makes this call return false.
                        dealMeal.selectingAddons = false;
                        dealMeal.selectionDone = true;
                        if (dealAdapter != null) {
                            dealAdapter.notifyItemChanged(p);
                        }
                        isValid = false;
                    }
                }

            }
            // True only when every meal in add-on selection passed without needing another page.
            return isValid;
        }

        /**
         * Restaurant mode opens RestaurantDetailsActivity with RestId and RestName; market mode
         * opens MarketDetailsActivity with the row's restId as valueMarketId.
         */
        public final void openDetails(SearchItem searchItem) {
            ArrayList<app.model.IntentModel> param = new ArrayList<>();
            if (isRestaurant) {
                param.add(new Param("RestId", String.valueOf(searchItem.restId)));
                param.add(new Param("RestName", searchItem.restName));
                AppUtils.openActivity(activity, RestaurantDetailsActivity.class, param);
            } else {
                param.add(new Param("valueMarketId", searchItem.restId));
                AppUtils.openActivity(activity, MarketDetailsActivity.class, param);
            }
        }

        @Override
        @SuppressLint("UseCompatLoadingForDrawables")
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            // Every holder is the nested ViewHolder created in onCreateViewHolder.
            ViewHolder holder = (ViewHolder) viewHolder;
            SearchItem item = items.get(position);

            AppUtils.attachTouchListener(holder.imgRest);
            // Alpha is reset first because holders are reused; without this, a row dimmed for
            // being unavailable would leave later rows bound to the same holder at half opacity.
            holder.rlRow.setAlpha(1);

            // Rows typed Restaurants show only the name, load the small and server images, and
            // send image clicks to SearchRowStoreClickListener.
            if (item.type.equalsIgnoreCase("Restaurants")) {
                holder.txtRestName.setText(item.restName);
                holder.txtSub.setVisibility(View.GONE);
                AppUtils.loadImage(activity, item.restSmallImage, item.restServerImage, holder.imgRest, activity.getResources().getDrawable(R.drawable.place_holder_square), false, true, item.restBlurHash);
                holder.imgRest.setOnClickListener(new app.search.legacy.SearchRowStoreClickListener(this, item));

            } else {
                // Market rows show the localized title as the main line and the localized name as
                // the subtitle, with the first product image; unavailable products are drawn at
                // half opacity.
                if (!isRestaurant) {
                    MarketProduct product = items.get(position).product;
                    if (product.isUnavailable()) {
                        holder.rlRow.setAlpha(0.5f);
                    }

                    String title = AppUtils.getLocalizedTitle(activity, product.getLocalizedTitles());
                    String subTitle = AppUtils.getLocalizedName(activity, product.getLocalizedNames());
                    holder.txtRestName.setText(title);
                    holder.txtSub.setText(subTitle);
                    holder.txtSub.setVisibility(View.VISIBLE);
                    // Only the first image is used, as both the small and the server URL, with its
                    // blur hash.
                    if (product.getImages() != null && product.getImages().size() > 0) {
                        AppUtils.loadImage(activity, product.getImages().get(0).getUrl(), product.getImages().get(0).getUrl(), holder.imgRest, activity.getResources().getDrawable(R.drawable.place_holder_square), false, true, product.getImages().get(0).getBlurHash());
                    }

                } else {
                    // Meal and deal rows show their own name over the restaurant name and are
                    // dimmed when unavailable.
                    if (items.get(position).unavailable) {
                        holder.rlRow.setAlpha(0.5f);
                    }
                    holder.txtRestName.setText(items.get(position).name);
                    holder.txtSub.setText(items.get(position).restName);
                    holder.txtSub.setVisibility(View.VISIBLE);
                    String image = AppUtils.getImageUrl(items.get(position).image);
                    AppUtils.loadImage(activity, image, null, holder.imgRest, activity.getResources().getDrawable(R.drawable.place_holder_square), false, false, items.get(position).blurHash);
                }
                // The image click uses the three-argument SearchRowClickListener constructor,
                // while the row click below uses the four-argument one that also takes the item.
                holder.imgRest.setOnClickListener(new app.search.legacy.SearchRowClickListener(this, holder, position));
            }

            // Every row gets a row click listener with the item, holder and position, whatever its
            // type.
            holder.rlRow.setOnClickListener(new SearchRowClickListener(this, item, holder, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is inflated from row_home_search.
            View row = app.ui.helpers.ViewHelper.inflateLayout(parent, R.layout.row_home_search, null);
            return new ViewHolder(row);
        }

        /**
         * Holds the four views of row_home_search; the click handlers disable rlRow while a dialog
         * is being opened.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final TextView txtRestName;
            public final TextView txtSub;
            public final ImageView imgRest;
            public final RelativeLayout rlRow;

            public ViewHolder(View v) {
                super(v);
                txtRestName = v.findViewById(R.id.txtRestName);
                txtSub = v.findViewById(R.id.txtSub);
                imgRest = v.findViewById(R.id.imgRest);
                rlRow = v.findViewById(R.id.rlRow);
            }
        }
    }

}
