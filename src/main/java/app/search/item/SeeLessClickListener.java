/*
 * Forwards a click on a title row to the global search activity, reporting the SEE_LESS element
 * type along with the parent result and the title's category type. The host is cast to
 * GlobalSearchActivity on click, so any other handler type throws ClassCastException.
 */
package app.search.item;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.list.SearchElementsType;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultTitle;

import app.search.ui.SearchActionHandler;

public final class SeeLessClickListener implements View.OnClickListener {

    public final SearchActionHandler host;

    public final SearchResultBase parent;

    public final SearchResultTitle title;

    public SeeLessClickListener(SearchActionHandler host, SearchResultBase parent, SearchResultTitle title) {

        this.host = host;
        this.parent = parent;
        this.title = title;

    }


    /**
     * The category type is read from the title at click time, not when the listener is
     * constructed.
     */
    @Override
    public final void onClick(View view) {
        ((GlobalSearchActivity) host).onSearchElementClicked(SearchElementsType.SEE_LESS, parent,
                title.getSearchCategoryTypesEnum());
    }
}
