/*
 * Holds one item, holder and position fixed when the row was bound, and chooses the target at tap
 * time from the item's type.
 */
package app.search.legacy;

import android.view.View;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/**
 * Tap on a row of the older search screen (and on the image of a meal or product row). A
 * restaurant row opens the restaurant; any other row goes to the adapter's onItemClick, which
 * opens the meal, deal or product dialog.
 */
public class SearchRowClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem item;
    public final SearchActivity.SearchAdapter.ViewHolder holder;
    public final int position;

    public SearchRowClickListener(SearchActivity.SearchAdapter adapter, SearchItem item, SearchActivity.SearchAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    /** The image of a meal or product row: no item, so it always opens the dialog. */
    public SearchRowClickListener(SearchActivity.SearchAdapter adapter, SearchActivity.SearchAdapter.ViewHolder holder, int position) {
        this(adapter, null, holder, position);
    }

    @Override
    public final void onClick(View view) {
        // The type is compared ignoring case; a null item or any other type goes to onItemClick.
        if (item != null && "Restaurants".equalsIgnoreCase(item.type)) {
            adapter.openDetails(item);
        } else {
            // The holder and position are those captured at bind time.
            adapter.onItemClick(holder, position);
        }
    }
}
