/*
 * Drives the result list views from list state events. Every event first sets isLocationRequested,
 * which SearchTriggerObserver checks before logging a search. A ValueWrapper shows the shimmer and
 * stops there. Any other event hides the shimmer. A ValueCarrier then marks loading-more and
 * resubmits section items with SearchUpdateRunnable as the follow-up. A ValueBox clears
 * loading-more and replaces every result view with the empty screen.
 */
package app.search.globalsearch;

import android.view.View;
import androidx.lifecycle.Observer;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.util.ValueHolder;

public final class SearchListStateObserver implements Observer {
    public final GlobalSearchActivity activity;

    public SearchListStateObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        GlobalSearchActivity activity = this.activity;
        ValueHolder event = (ValueHolder) obj;
        // This is set before the type checks, so even a loading event re-arms the analytics
        // logging in SearchTriggerObserver.
        activity.isLocationRequested = true;
        if (event instanceof ValueHolder.ValueWrapper) {
            activity.binding.shimmerLoader.setVisibility(View.VISIBLE);
            return;
        }
        activity.binding.shimmerLoader.setVisibility(View.GONE);
        if (event instanceof ValueHolder.ValueCarrier) {
            activity.isLoadingMore = true;
            activity.resultsAdapter.submitList(activity.buildSectionItems(), new SearchUpdateRunnable(activity));
        } else if (event instanceof ValueHolder.ValueBox) {
            activity.isLoadingMore = false;
            activity.binding.searchResultRecycleView.setVisibility(View.GONE);
            activity.binding.categoriesRecyclerView.setVisibility(View.GONE);
            activity.binding.spinner.setVisibility(View.GONE);
            activity.binding.searchDetailsTitleGroup.setVisibility(View.GONE);
            // 8 is the int value of View.GONE, so the recent categories hide like the views around
            // them.
            activity.setRecentCategoriesVisibility(8);
            activity.binding.recentSearchGroup.setVisibility(View.GONE);
            activity.binding.shimmerLoader.setVisibility(View.GONE);
            activity.binding.itemLoader.setVisibility(View.GONE);
            activity.binding.emptyScreenLayout.setVisibility(View.VISIBLE);
        }
    }
}
