/*
 * Forwards a click on a search row to the global search activity, reporting the ITEM element type
 * along with the row's parent result and the item's category type. The host is cast to
 * GlobalSearchActivity on click, so passing any other handler type fails with ClassCastException.
 */
package app.search.item;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.list.SearchElementsType;
import com.melvalin.client.model.search.list.SearchResultBase;
import com.melvalin.client.model.search.list.SearchResultItem;

import app.search.ui.SearchActionHandler;

public final class ItemTypeClickListener implements View.OnClickListener {

    public final SearchActionHandler host;

    public final SearchResultBase parent;

    public final SearchResultItem item;

    public ItemTypeClickListener(SearchActionHandler host, SearchResultBase parent, SearchResultItem item) {

        this.host = host;
        this.parent = parent;
        this.item = item;

    }


    /**
     * The category type is read from the item when the click happens, not when the listener is
     * constructed.
     */
    @Override
    public final void onClick(View view) {
        ((GlobalSearchActivity) host).onSearchElementClicked(SearchElementsType.ITEM, parent,
                item.getSearchCategoryTypesEnum());
    }
}
