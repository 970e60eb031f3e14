package app.search.legacy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/**
 * Drops the add-on step of a deal group's only meal: its selection state is reset, its row is
 * redrawn, and the group's meal list is shown again in place of the meal's add-on panel.
 */
public final class DealMealClearAddonsListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final RecyclerView mealList;
    public final LinearLayout addonsPanel;

    public DealMealClearAddonsListener(SearchActivity.SearchAdapter adapter, SearchItem meal,
                                       RecyclerView mealList, LinearLayout addonsPanel) {
        this.adapter = adapter;
        this.meal = meal;
        this.mealList = mealList;
        this.addonsPanel = addonsPanel;
    }

    @Override
    public void onClick(View v) {
        meal.selectingAddons = false;
        meal.selectionDone = false;
        meal.quantity = 0;
        // the group has this one meal, so it is row 0 of the group's meal list
        adapter.dealAdapter.notifyItemChanged(0);
        mealList.setVisibility(View.VISIBLE);
        addonsPanel.setVisibility(View.GONE);
    }
}
