/*
 * Handles a tap on a category chip. It moves the selection within the activity's title list,
 * redraws the chips, clears the current results and paging, then starts a new search limited to
 * the chosen category, or covering ALL categories when nothing stays selected. It works directly
 * on the activity's fields, so the listener must be a GlobalSearchActivity.
 */
package app.search.ui.category;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchResultTitle;

import java.util.Collections;

public final class CategoryClickListener implements View.OnClickListener {

    public final SearchCategoryAdapter.CategoryListener listener;

    public final SearchResultTitle title;

    /**
     * The adapter position at bind time; it is used as the index into the view model's title list.
     */
    public final int position;


    public CategoryClickListener(SearchCategoryAdapter.CategoryListener listener, SearchResultTitle title,
                                 int position) {

        this.listener = listener;
        this.title = title;
        this.position = position;

    }


    @Override
    public final void onClick(final View view) {
        final GlobalSearchActivity activity = (GlobalSearchActivity) listener;
        // Taps are ignored while the shimmer loader view is visible.
        if (activity.binding.shimmerLoader.getVisibility() != View.VISIBLE) {
            // Find and deselect the currently selected category
            int selectedIndex = 0;
            SearchResultTitle selectedTitle;
            // Clears the first selected title found. selectedIndex ends at that title's index, or
            // at -1 if no title is selected.
            while (true) {
                if (selectedIndex >= activity.viewModel.titleList.size()) {
                    selectedTitle = null;
                    selectedIndex = -1;
                    break;
                }
                if (activity.viewModel.titleList.get(selectedIndex).isSelected()) {
                    selectedTitle = activity.viewModel.titleList.get(selectedIndex);
                    selectedTitle.setSelected(false);
                    break;
                }
                selectedIndex++;
            }
            if (selectedIndex != -1) {
                activity.viewModel.titleList.set(selectedIndex, selectedTitle);
            }
            boolean showAll = true;
            // A different chip is toggled on. Re-tapping the already selected chip skips this
            // step, so it stays deselected. Example: with titles [A selected, B], tapping B clears
            // A and selects B; tapping B again clears B and leaves it off.
            if (selectedIndex != position) {
                title.setSelected(!title.isSelected());
                activity.viewModel.titleList.set(position, title);
            }
            activity.categoryAdapter.submitTitles(activity.viewModel.titleList);
            final SearchCategoryTypesEnum categoryType = title.getSearchCategoryTypesEnum();
            activity.viewModel.categoryType = categoryType;
            activity.resetPaging();
            activity.viewModel.selectedSection = null;
            activity.binding.groupTitle.setText("");
            // Removes the products shown for the previous category before the new search runs.
            activity.resultsAdapter.submitList(Collections.emptyList());
            // With no selection, the category type set just above is replaced by ALL, and showAll
            // stays true for the search call.
            if (!title.isSelected()) {
                final SearchCategoryTypesEnum allType = SearchCategoryTypesEnum.ALL;
                activity.viewModel.categoryType = allType;
            } else {
                showAll = false;
            }
            activity.viewModel.pageIndex = 0;
            activity.search(false, false, showAll, Boolean.FALSE);
        }
    }
}
