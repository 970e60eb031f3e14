/*
 * Resets the search and runs a fresh one. It clears filters, paging, the pending scroll offset,
 * the page index, the group title, the selected section and the details list before calling
 * search. This makes the new request start at page zero with no section open.
 */
package app.search.globalsearch;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchRequestFilters;

import app.util.AppUtils;

import java.util.Collections;

public final class SearchResetRunnable implements Runnable {
    public final GlobalSearchActivity activity;

    public SearchResetRunnable(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void run() {
        GlobalSearchActivity activity = this.activity;
        // When AppUtils reports the activity gone, the whole run does nothing.
        if (!AppUtils.isActivityGone(activity)) {
            // Without a sort type, only distance-based filters need a reset
            if (activity.selectedSortType == null) {
                SearchRequestFilters requestFilters = activity.viewModel.filters;
                // For example, with no sort type and DistanceAscending set, the run falls through
                // to the reset. With no sort type and any other filter, it returns here.
                if (requestFilters != SearchRequestFilters.DistanceAscending && requestFilters != SearchRequestFilters.DistanceDescending) {
                    return;
                }
            }
            activity.resetFilters();
            activity.resetPaging();
            activity.pendingScrollOffset = 0;
            activity.viewModel.pageIndex = 0;
            activity.binding.groupTitle.setText("");
            activity.viewModel.selectedSection = null;
            activity.detailsAdapter.setItems(Collections.emptyList());
            activity.search(false, false, false, Boolean.FALSE);
        }
    }
}
