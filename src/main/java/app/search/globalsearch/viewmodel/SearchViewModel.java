/*
 * Keeps the global search state and sends search requests built by buildSearchUrl through the
 * Retrofit service. Tasks run on executor parse the responses off the main thread, write into the
 * shared section list and post to the LiveData holders the screen observes. In the search,
 * see-more and tab holders, a ValueBox of true stands for an error or empty result, a ValueCarrier
 * for data and a ValueWrapper for loading state. The two search methods, and the code that submits
 * parse tasks, lock the view model itself; paging rests on pageIndex, categoryType and
 * selectedSection.
 */
package app.search.globalsearch.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;
import com.melvalin.client.activity.globalsearch.searchstates.SelectedTabLoadingState;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.SearchRequestFilters;
import com.melvalin.client.model.search.SearchSortItem;
import com.melvalin.client.model.search.list.RecentSearchCategory;
import com.melvalin.client.model.search.list.SearchResultItem;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.model.search.list.SearchResultTitle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiClients;
import app.api.ApiService;
import app.model.api.TagsItem;
import app.util.AppPreferences;
import app.util.AppUtils;
import app.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;

/**
 * Holds the global search state and issues the search requests. Results reach observers through
 * the MutableLiveData holders.
 */
public class SearchViewModel extends ViewModel {
    public SearchRequestFilters filters;
    /**
     * "-1" means no area; appendAreaId then leaves it out of the URL, as it does for null.
     */
    public String areaId = "-1";
    public String locationId = "-1";
    public List<TagsItem> recentSearches = new ArrayList<>();
    public GlobalSearchNavigationType navigationType = GlobalSearchNavigationType.DEFAULT;
    public List<RecentSearchCategory> recentCategories = new ArrayList<>();
    public boolean isEnabled = true;
    /**
     * The recent category chips stay hidden until the opening bundle brings some.
     */
    public boolean hideRecentCategories = true;
    public String cityId;
    /**
     * Synchronized because parse tasks add to it from executor threads while the main thread reads
     * and clears it.
     */
    public final List<SearchResultSection> sectionList = Collections.synchronizedList(new ArrayList<>());
    public final List<SearchResultTitle> titleList = Collections.synchronizedList(new ArrayList<>());
    public final ArrayList<SearchSortItem> sortItems = new ArrayList<>();
    public SearchCategoryTypesEnum categoryType = SearchCategoryTypesEnum.ALL;
    /**
     * Zero-based page sent with selected-tab requests; load-more increments it and new searches
     * reset it to 0.
     */
    public int pageIndex = 0;
    public final Gson gson = new Gson();
    /**
     * Read by the scroll listener as a stop signal: while it is true, no further page is
     * requested. SelectedTabResultTask sets it once all items are loaded or a response brings
     * none.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    public final MutableLiveData<ValueHolder> selectedTabResult = new MutableLiveData<>();
    public final MutableLiveData<ValueHolder> seeMoreResult = new MutableLiveData<>();
    public final MutableLiveData<ValueHolder> searchResult = new MutableLiveData<>();
    public final MutableLiveData<ValueHolder<Pair<JsonObject, SearchResultItem>>> itemResult = new MutableLiveData<>();
    public double longitude;
    public double latitude;
    public SearchResultSection selectedSection;
    public ApiService api;
    /**
     * The last plain search call, kept so that a newer search can cancel it.
     */
    public retrofit2.Call<JsonObject> currentCall = null;
    public ExecutorService executor;

    public SearchViewModel() {
    }

    public SearchViewModel(ApiService api) {
        this.api = api;
    }

    public final void appendAreaId(StringBuilder builder) {
        if (!(Objects.isNull(this.areaId) || Objects.equals(this.areaId, "-1"))) {
            builder.append("&areaId=").append(this.areaId);
        }
    }

    /**
     * Runs a fresh search for query at page 0, replacing any earlier plain search still in flight,
     * and reports through searchResult.
     */
    public synchronized void search(Context context, String query) {
        ensureApi(context);
        // An enqueued call counts as executed, so this cancels the previous request. Retrofit then
        // reports the cancellation through that call's onFailure, which sets the error box.
        if (currentCall != null && currentCall.isExecuted()) {
            currentCall.cancel();
        }
        String url = buildSearchUrl(query, 0, context);
        currentCall = api.getNotifications(url, AppUtils.getLanguageHeader(context));
        currentCall.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    synchronized (SearchViewModel.this) {
                        try {
                            // Parsing is handed to the executor; any exception while submitting is
                            // reported and becomes the error box instead.
                            executor.execute(new GroupSearchTask(SearchViewModel.this
                                    , response.body(), query));
                        } catch (Exception e) {
                            app.util.AppUtils.reportNonFatal("parseResponse", e);
                            searchResult.setValue(new ValueHolder.ValueBox<>(true));
                        }
                    }
                } else {
                    searchResult.setValue(new ValueHolder.ValueBox<>(true));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                searchResult.setValue(new ValueHolder.ValueBox<>(true));
            }
        });
    }

    /**
     * Requests one page for the selected tab through the given apiService. Load-more first
     * advances pageIndex, and a loading state goes out at once; the parsed section arrives later
     * on selectedTabResult.
     */
    public synchronized void searchSelectedTab(boolean isLoadMore, boolean isFullScreenLoader
            , String query, ApiService apiService, Context context, Boolean seeMore) {

        ensureApi(context);
        if (isLoadMore) {
            this.pageIndex = this.pageIndex + 1;
        }

        SelectedTabLoadingState state = SelectedTabLoadingState.builder()
                .isLoadMore(isLoadMore)
                .isFullScreenLoader(isFullScreenLoader)
                .build();
        // Posted before the request so the screen can show the right loader; because this uses
        // setValue, the method must run on the main thread.
        selectedTabResult.setValue(new ValueHolder.ValueWrapper<>(state));
        String url = buildSearchUrl(query, this.pageIndex, context);

        apiService.getNotifications(url, AppUtils.getLanguageHeader(context))
                .enqueue(new retrofit2.Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code() == 200) {
                            synchronized (SearchViewModel.this) {
                                try {
                                    // pageIndex is read when the response arrives, so the task
                                    // gets the page that is current at that moment.
                                    executor.execute(new SelectedTabResultTask(SearchViewModel.this
                                            , response.body(), query, SearchViewModel.this.pageIndex
                                            , seeMore, isLoadMore));
                                } catch (Exception e) {
                                    app.util.AppUtils.reportNonFatal("parseSelectedTabResponse", e);
                                    selectedTabResult.setValue(new ValueHolder.ValueBox<>(true));
                                }
                            }
                        } else {
                            selectedTabResult.setValue(new ValueHolder.ValueBox<>(true));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        selectedTabResult.setValue(new ValueHolder.ValueBox<>(true));
                    }
                });
    }

    /**
     * Lazily creates the default service when none was passed in or set.
     */
    public final void ensureApi(Context context) {
        if (api == null) {
            api = ApiClients.getDefaultClient().create(ApiService.class);
        }
    }

    /**
     * Example: query "pizza" at page 0, with no filters, logged out and both coordinates 0, gives
     * ".../api/user/search/pizza?page=0&section=...&searchFromRestaurantsTab=false". The query
     * goes into the path percent-encoded.
     */
    public String buildSearchUrl(String query, int page, Context context) {
        // Logged-in users get their id added as userId.
        boolean isADUser = AppUtils.isLoggedIn(context, AppPreferences.loginUserIdKey);

        // Uri.encode percent-encodes the query, so spaces and slashes cannot break the path.
        StringBuilder stringBuilder = new StringBuilder(AppUtils.baseUrl + "api/user/search/").append(Uri.encode(query))
                .append("?page=").append(page);

        if (filters != null) {
            stringBuilder.append("&filters=").append(filters.name());
        }
        if (isADUser) {
            stringBuilder.append("&userId=").append(AppUtils.getLoginUserId(context, AppPreferences.loginUserIdKey));
        }
        // A coordinate of exactly 0 counts as unknown and is left out. For example, longitude 46.7
        // with latitude 0 adds only "&longitude=46.7".
        if (longitude != 0) {
            stringBuilder.append("&longitude=").append(longitude);
        }
        if (latitude != 0) {
            stringBuilder.append("&latitude=").append(latitude);
        }
        // section and searchFromRestaurantsTab are always present; the latter is "true" only when
        // navigationType is FROM_RESTAURANT.
        stringBuilder.append("&section=").append(categoryType.getSection());
        appendAreaId(stringBuilder);
        stringBuilder.append("&searchFromRestaurantsTab="
                + (this.navigationType == GlobalSearchNavigationType.FROM_RESTAURANT));
        return stringBuilder.toString();
    }
}
