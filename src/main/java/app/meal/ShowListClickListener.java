/*
 * On click, resets the item's list display state and makes the list visible.
 */
package app.meal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.RestaurantInfo;

public final class ShowListClickListener implements View.OnClickListener {
    public final RestaurantInfo item;
    public final RecyclerView list;
    public final LinearLayout emptyState;

    public ShowListClickListener(RestaurantInfo item, RecyclerView list, LinearLayout emptyState) {
        this.item = item;
        this.list = list;
        this.emptyState = emptyState;
    }

    @Override
    public void onClick(View v) {
        // Clears both display flags and the visible count, then shows the list and sets the
        // emptyState layout to GONE so it takes no space.
        this.item.showAllItems = false;
        this.item.showItemList = false;
        this.item.visibleCount = 0;
        list.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
    }
}
