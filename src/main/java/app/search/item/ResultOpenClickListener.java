/*
 * Opens a single search result by passing the stored item to the search activity's onItemClicked.
 * The host is cast to GlobalSearchActivity, so any other handler type throws ClassCastException on
 * click.
 */
package app.search.item;

import android.view.View;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.list.SearchResultItem;

import app.search.ui.SearchActionHandler;

public final class ResultOpenClickListener implements View.OnClickListener {

    public final SearchActionHandler host;

    public final SearchResultItem item;

    public ResultOpenClickListener(SearchActionHandler host, SearchResultItem item) {

        this.host = host;
        this.item = item;

    }


    @Override
    public final void onClick(View view) {
        ((GlobalSearchActivity) host).onItemClicked(item);
    }
}
