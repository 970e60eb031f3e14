/*
 * Reports a tap on a group title's see-less control to the global search activity, together with
 * the tapped entry and the title's category. The adapters build one per bind with the handler, the
 * entry and the same entry cast to SearchResultTitle.
 */
package app.search.results;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SearchCategoryTypesEnum;
import com.melvalin.client.model.search.list.SearchElementsType;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.search.ui.SearchActionHandler;

public final class SeeLessClickListener implements View.OnClickListener {
    public final SearchActionHandler listener;
    public final SearchResultBase result;
    public final SearchResultTitle title;

    /**
     * The handler must be a GlobalSearchActivity or the cast throws ClassCastException. The action
     * type is fixed to SEE_LESS, and the category is read from title rather than result, so it is
     * always the title's category.
     */
    @Override
    public final void onClick(View view) {
        SearchActionHandler listener = this.listener;
        final SearchResultBase result = this.result;
        final SearchResultBase title = this.title;
        final SearchElementsType type = SearchElementsType.SEE_LESS;
        SearchCategoryTypesEnum searchCategoryTypesEnum = title.getSearchCategoryTypesEnum();
        ((GlobalSearchActivity) listener).onSearchElementClicked(type, result, searchCategoryTypesEnum);
    }

    /**
     * All fields are final, so a listener stays tied to the entry it was created for.
     */
    public SeeLessClickListener(SearchActionHandler listener, SearchResultBase result, SearchResultTitle title) {
        this.listener = listener;
        this.result = result;
        this.title = title;
    }
}
