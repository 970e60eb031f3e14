/*
 * Reports a tap on a see-more link to the global search activity, with the tapped entry and the
 * category of its see-more group. The results adapter builds one per bind with the handler, the
 * entry and the same entry cast to SearchGroupResultSeeMore.
 */
package app.search.results;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchElementsType;
import com.melvalin.client.model.search.list.SearchGroupResultSeeMore;
import com.melvalin.client.model.search.list.SearchResultBase;

import app.search.ui.SearchActionHandler;

public final class SeeMoreClickListener implements View.OnClickListener {
    public final SearchActionHandler listener;
    public final SearchResultBase result;
    public final SearchGroupResultSeeMore seeMore;

    /**
     * The handler must be a GlobalSearchActivity or the cast throws ClassCastException. The action
     * type is fixed to SEE_MORE, and the category is taken from seeMore, not result.
     */
    @Override
    public final void onClick(View view) {
        SearchActionHandler listener = this.listener;
        final SearchResultBase result = this.result;
        final SearchResultBase seeMore = this.seeMore;
        final SearchElementsType type = SearchElementsType.SEE_MORE;
        SearchCategoryTypesEnum searchCategoryTypesEnum = seeMore.getSearchCategoryTypesEnum();
        ((GlobalSearchActivity) listener).onSearchElementClicked(type, result, searchCategoryTypesEnum);
    }

    /**
     * All fields are final, so each listener stays tied to the entry it was created for.
     */
    public SeeMoreClickListener(SearchActionHandler listener, SearchResultBase result, SearchGroupResultSeeMore seeMore) {
        this.listener = listener;
        this.result = result;
        this.seeMore = seeMore;
    }
}
