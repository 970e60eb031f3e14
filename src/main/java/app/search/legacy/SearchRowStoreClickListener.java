package app.search.legacy;

import android.view.View;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/**
 * Tap on the image of a restaurant row of the older search screen: opens that store's page
 * through the adapter's openDetails.
 */
public final class SearchRowStoreClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem item;

    public SearchRowStoreClickListener(SearchActivity.SearchAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.openDetails(item);
    }
}
