/*
 * Background task that turns a selected-tab response into the tab's section and merges it into
 * viewModel.selectedSection. It builds sections for the given page and picks the one whose
 * category matches categoryType. It then replaces the group list on page 0 or appends to it on
 * later pages, sets isLoading when nothing more remains, and posts a success state on
 * selectedTabResult.
 */
package app.search.globalsearch.viewmodel;

import com.google.gson.JsonObject;
import com.melvalin.client.activity.globalsearch.searchstates.SelectedTabSuccessState;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.model.search.response.SearchResponse;

import app.search.section.SearchResultBuilder;
import app.util.ValueHolder;

import java.util.ArrayList;
import java.util.List;

public final class SelectedTabResultTask implements Runnable {
    public final SearchViewModel viewModel;
    public final JsonObject response;
    public final String query;
    public final int page;
    public final Boolean seeMore;
    public final boolean isLoadMore;

    public SelectedTabResultTask(SearchViewModel viewModel, JsonObject response, String query
            , int page, Boolean seeMore, boolean isLoadMore) {

        this.viewModel = viewModel;
        this.response = response;
        this.query = query;
        this.page = page;
        this.seeMore = seeMore;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public final void run() {
        List list = SearchResultBuilder.buildSections(viewModel.gson.fromJson(response, SearchResponse.class), true,
                query, viewModel.sectionList, page, true);
        SearchResultSection section;
        // The first section whose category equals categoryType wins; if none matches, section
        // stays null.
        synchronized (viewModel) {
            section = null;
            for (SearchResultSection candidate : (ArrayList<SearchResultSection>) list) {
                if (candidate.getSearchCategoryTypesEnum() == viewModel.categoryType) {
                    section = candidate;
                    break;
                }
            }
        }
        if (section != null && !section.getGroupList().isEmpty()) {
            // The first non-empty result seeds selectedSection and marks it expanded, needing more
            // pages and without see-more. Later results keep that object and merge into it.
            if (viewModel.selectedSection == null) {
                viewModel.selectedSection = section;
                section.setExpanded(true);
                viewModel.selectedSection.setSeeMoreItem(false);
                viewModel.selectedSection.setNeedToLoadMore(true);
                viewModel.selectedSection.getCompanyGroupTitle().setSeeMore(false);
            }
            synchronized (viewModel) {
                // The body does not depend on i. It runs once and breaks when the categories
                // match, and does nothing when the selected group list is empty or the categories
                // differ.
                for (int i = 0; i < viewModel.selectedSection.getGroupList().size(); i++) {
                    if (viewModel.selectedSection.getSearchCategoryTypesEnum() == viewModel.categoryType) {
                        // This checks viewModel.pageIndex, not the page field passed in.
                        if (viewModel.pageIndex == 0) {
                            viewModel.selectedSection.setGroupList(section.getGroupList());
                        } else {
                            // Example: 20 loaded items plus 10 new ones, with a total of 30, gives
                            // 30 == 30, so isLoading turns true.
                            ArrayList mergedList = new ArrayList<>(viewModel.selectedSection.getGroupList());
                            mergedList.addAll(section.getGroupList());
                            viewModel.selectedSection.setGroupList(mergedList);
                            // isLoading becomes true when the merged list size equals the total.
                            // While it is true, scrolling stops requesting pages.
                            viewModel.isLoading.set(viewModel.selectedSection.getGroupList().size()
                                    == section.getTotal());
                        }
                        break;
                    }
                }
            }
        } else {
            // nothing more to load for this tab
            viewModel.isLoading.set(true);
        }
        SearchResultSection selectedSection = viewModel.selectedSection;
        // A null seeMore leaves the title's flag as it is.
        if (selectedSection != null && seeMore != null) {
            selectedSection.getCompanyGroupTitle().setSeeMore(seeMore);
        }
        SelectedTabSuccessState state = SelectedTabSuccessState.builder().searchResultSection(section)
                .isLoadMore(isLoadMore).build();
        // postValue is needed because this runs on an executor thread; section may be null here
        // when no matching section was found.
        viewModel.selectedTabResult.postValue(new ValueHolder.ValueCarrier<>(state));
    }
}
