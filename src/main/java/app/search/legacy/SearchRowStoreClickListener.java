/*
 * Passes no holder and position 0; a restaurant item takes the openDetails branch, which uses only
 * the item.
 */
package app.search.legacy;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/** Tap on the image of a restaurant row of the older search screen: opens that store, as the row does. */
public final class SearchRowStoreClickListener extends SearchRowClickListener {
    public SearchRowStoreClickListener(SearchActivity.SearchAdapter adapter, SearchItem item) {
        super(adapter, item, null, 0);
    }
}
