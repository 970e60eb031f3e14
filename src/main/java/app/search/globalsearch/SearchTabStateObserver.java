/*
 * Updates the section details view from selected-tab state events. A ValueCarrier holding a
 * SelectedTabSuccessState refreshes the see-less control, the details adapter, the loader and the
 * group title from the view model's selected section, but only while the activity is not
 * finishing. A ValueBox only hides the loader. A ValueWrapper holding a SelectedTabLoadingState
 * shows either the item loader for load-more or the shimmer with cleared sections. Carriers or
 * wrappers holding other value types are ignored.
 */
package app.search.globalsearch;

import android.view.View;
import androidx.lifecycle.Observer;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.activity.globalsearch.searchstates.SelectedTabLoadingState;
import com.melvalin.client.activity.globalsearch.searchstates.SelectedTabSuccessState;
import com.melvalin.client.model.search.list.SearchResultSection;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.search.list.SearchListAdapter;
import app.util.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SearchTabStateObserver implements Observer {
    public final GlobalSearchActivity activity;

    public SearchTabStateObserver(GlobalSearchActivity globalSearchActivity) {
        this.activity = globalSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        GlobalSearchActivity activity = this.activity;
        ValueHolder event = (ValueHolder) obj;
        boolean isSuccess = event instanceof ValueHolder.ValueCarrier;
        // This starts true and is cleared only by the title scan below, when no title is selected.
        boolean hasSelectedTitle = true;
        if (isSuccess) {
            Object value = ((ValueHolder.ValueCarrier) event).value;
            if (value instanceof SelectedTabSuccessState) {
                SelectedTabSuccessState state = (SelectedTabSuccessState) value;
                SearchResultSection selectedSection = activity.viewModel.selectedSection;
                boolean isLoadMore = state.isLoadMore;
                if (!activity.isFinishing()) {
                    if (selectedSection != null) {
                        if (selectedSection.getCompanyGroupTitle() == null || !selectedSection.getCompanyGroupTitle().isSeeMoreItem()) {
                            // The "see more" view is offered only while no title is selected
                            Iterator<SearchResultTitle> iterator = activity.viewModel.titleList.iterator();
                            // The loop stops at the first selected title and leaves the flag true.
                            // If the iterator runs out first, the flag becomes false. For titles
                            // [unselected, selected] it stops on the second one. For [unselected]
                            // it ends false.
                            do {
                                if (!iterator.hasNext()) {
                                    hasSelectedTitle = false;
                                    break;
                                }
                            } while (!iterator.next().isSelected());
                            if (hasSelectedTitle) {
                                activity.binding.seeLess.setVisibility(View.GONE);
                                activity.binding.seeLess.setOnClickListener(null);
                            } else {
                                activity.binding.seeLess.setVisibility(View.VISIBLE);
                                activity.binding.seeLess.setOnClickListener(new SearchRefreshClickListener(activity));
                            }
                        } else {
                            activity.binding.seeLess.setVisibility(View.GONE);
                            activity.binding.seeLess.setOnClickListener(null);
                        }
                        List<SearchResultTitle> searchTitles = activity.viewModel.titleList;
                        // Titles are rebuilt only when the list exists but is empty. A null list
                        // is left alone.
                        if (searchTitles != null && searchTitles.isEmpty()) {
                            activity.updateCategoryTitles();
                        }
                        SearchListAdapter adapter = activity.detailsAdapter;
                        List items;
                        // With a selected section, the adapter gets a copy of its group list, plus
                        // the see-more entry at the end when the section has one and is flagged
                        // see-more. Otherwise the activity's section items are used. For example,
                        // a group of 3 with see-more gives the adapter 4 items.
                        if (activity.viewModel.selectedSection != null) {
                            // Copying into a new list keeps the see-more add out of the section's
                            // own group list.
                            ArrayList groupItems = new ArrayList<>(activity.viewModel.selectedSection.getGroupList());
                            items = groupItems;
                            if (activity.viewModel.selectedSection.getCompanyGroupSeeMore() != null && activity.viewModel.selectedSection.isSeeMoreItem()) {
                                groupItems.add(activity.viewModel.selectedSection.getCompanyGroupSeeMore());
                            }
                        } else {
                            items = activity.buildSectionItems();
                        }
                        adapter.items.clear();
                        adapter.items.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                    activity.hideLoader(isLoadMore);
                    if (activity.viewModel.selectedSection != null) {
                        // The group title shows the localized category name of the selected
                        // section.
                        String title = activity.getResources()
                                .getString(activity.viewModel.selectedSection.getCompanyGroupTitle().getSearchCategoryTypesEnum().getNameId());
                        activity.binding.groupTitle.setText(title);
                        // The details state is shown only when the group list has at least one
                        // item. An empty group leaves the current state.
                        if (!activity.viewModel.selectedSection.getGroupList().isEmpty()) {
                            activity.showDetailsState();
                        }
                    }
                }
            }
        } else if (event instanceof ValueHolder.ValueBox) {
            activity.hideLoader(true);
        } else {
            Object value = ((ValueHolder.ValueWrapper) event).value;
            if (value instanceof SelectedTabLoadingState) {
                SelectedTabLoadingState state = (SelectedTabLoadingState) value;
                activity.updateResultsConstraint(state.isFullScreenLoader());
                // Load-more keeps the existing sections and shows the item loader below them. A
                // fresh load shows the shimmer and first empties both the view model's sections
                // and the details list.
                if (state.isLoadMore()) {
                    activity.binding.itemLoader.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.shimmerLoader.setVisibility(View.VISIBLE);
                    activity.viewModel.sectionList.clear();
                    activity.detailsAdapter.setItems(Collections.emptyList());
                }
            }
        }
    }
}
