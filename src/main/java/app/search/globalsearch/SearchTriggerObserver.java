/*
 * Logs a SEARCH analytics event when the trigger value is false, the search text is non-empty and
 * isLocationRequested is set. The event carries the query, the loading-more flag, whether
 * navigation came from the market, and the stored area id and name. No sort or filter details are
 * sent.
 */
package app.search.globalsearch;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.GlobalSearchNavigationType;

import app.analytics.AnalyticsEvent;
import app.util.AppPreferences;
import app.util.ValueCallback;

public final class SearchTriggerObserver implements ValueCallback {
    public final GlobalSearchActivity activity;

    public SearchTriggerObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void accept(Object obj) {
        GlobalSearchActivity activity = this.activity;
        Boolean it = (Boolean) obj;
        if (!it.booleanValue()) {
            boolean isLoadingMore = activity.isLoadingMore;
            if (!activity.getSearchText().isEmpty() && activity.isLocationRequested) {
                String searchQuery = activity.getSearchText();
                // Only queries of at least three characters are logged
                if (searchQuery.length() >= 3) {
                    // The flag is cleared only when an event is sent. A query under three
                    // characters leaves it set, so a longer query later can still be logged before
                    // SearchListStateObserver sets it again.
                    activity.isLocationRequested = false;
                    AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(activity);
                    builder.eventName = "SEARCH";
                    Boolean loadingMore = isLoadingMore;
                    Boolean fromMarket = activity.viewModel.navigationType == GlobalSearchNavigationType.FROM_MARKET;
                    builder.searchDetails = new AnalyticsEvent.SearchDetails(searchQuery, null, loadingMore, fromMarket, null);
                    builder.areaId = AppPreferences.getString2(activity, AppPreferences.selectedAreaIdKey);
                    builder.areaName = AppPreferences.getString2(activity, AppPreferences.selectedAreaNameKey);
                    builder.build().postLogEvent();
                }
            }
        }
    }
}
