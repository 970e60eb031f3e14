/*
 * Paging scroll listener for the selected search section. It reports loading and last-page state
 * to the endless scroll base class, and asks the activity for the next page when the list nears
 * its end. Both loadNextPage and onScrollStateChanged need three things before asking: a section
 * that needs more items, a total of at least 10, and fewer than 15 items past the last fully
 * visible one.
 */
package app.search.globalsearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.list.SearchResultSection;

import app.util.EndlessScrollListener;

public class SearchListScrollListener extends EndlessScrollListener {
    public final GlobalSearchActivity activity;

    public SearchListScrollListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLoading() {
        return activity.viewModel.isLoading.get();
    }

    @Override
    public boolean isLastPage() {
        // Treats a visible item loader as the last page, so the base class holds off while that
        // loader shows.
        return activity.binding.itemLoader.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadNextPage() {
        if ((activity.viewModel.selectedSection != null && activity.viewModel.selectedSection.isNeedToLoadMore())) {
            SearchResultSection selectedSection = activity.viewModel.selectedSection;
            // Example: 40 items with item 28 the last fully visible gives 40 - 28 = 12 < 15, so a
            // page is requested. findFirstVisibleItemPosition returns -1 when no item is visible,
            // which blocks the call.
            if (selectedSection.getTotal() >= 10 && (activity.detailsLayoutManager.getItemCount() - activity.detailsLayoutManager.findLastCompletelyVisibleItemPosition() < 15) && activity.detailsLayoutManager.findFirstVisibleItemPosition() >= 0) {
                synchronized (activity) {
                    activity.search(true, false, false, null);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((activity.binding.itemLoader.getVisibility() == View.VISIBLE)
                || activity.viewModel.isLoading.get()) {
            return;
        }

        if (activity.viewModel.selectedSection != null && activity.viewModel.selectedSection.isNeedToLoadMore()) {
            SearchResultSection selectedSection = activity.viewModel.selectedSection;
            // Adds a check that the section's total differs from its loaded group count, so a
            // fully loaded section sends no request.
            if ((selectedSection.getTotal() >= 10 && (activity.detailsLayoutManager.getItemCount() - activity.detailsLayoutManager.findLastCompletelyVisibleItemPosition() < 15)) && activity.detailsLayoutManager.findFirstVisibleItemPosition() >= 0 &&
                    (activity.viewModel.selectedSection.getTotal() != activity.viewModel.selectedSection.getGroupList().size())) {
                synchronized (activity) {
                    activity.search(true, false, false, null);
                }
            }
        }
    }
}
