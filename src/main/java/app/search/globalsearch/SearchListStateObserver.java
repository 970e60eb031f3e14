package app.search.globalsearch;

import androidx.lifecycle.Observer;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;

import app.util.ValueHolder;

/**
 * Drives the main result list from search state: loading, loaded results, or the error view.
 */
public final class SearchListStateObserver implements Observer {
    public final GlobalSearchActivity activity;

    public SearchListStateObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        GlobalSearchActivity activity = this.activity;
        ValueHolder event = (ValueHolder) obj;
        // Set on every state, including loading. SearchTriggerObserver clears it after logging.
        activity.isLocationRequested = true;
        if (event instanceof ValueHolder.ValueWrapper) {
            activity.binding.shimmerLoader.setVisibility(0);
            return;
        }
        activity.binding.shimmerLoader.setVisibility(8);
        if (event instanceof ValueHolder.ValueCarrier) {
            activity.isLoadingMore = true;
            // isLoadingMore is set before the submit. The search analytics event reads it later.
            activity.resultsAdapter.submitList(activity.buildSectionItems(), new SearchUpdateRunnable(activity));
        } else if (event instanceof ValueHolder.ValueBox) {
            // Failure hides every content panel and leaves only the error view visible.
            activity.isLoadingMore = false;
            activity.binding.searchResultRecycleView.setVisibility(8);
            activity.binding.categoriesRecyclerView.setVisibility(8);
            activity.binding.spinner.setVisibility(8);
            activity.binding.searchDetailsTitleGroup.setVisibility(8);
            activity.setRecentCategoriesVisibility(8);
            activity.binding.recentSearchGroup.setVisibility(8);
            activity.binding.shimmerLoader.setVisibility(8);
            activity.binding.itemLoader.setVisibility(8);
            activity.binding.emptyScreenLayout.setVisibility(0);
        }
    }
}
