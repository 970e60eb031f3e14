/*
 * Hands the click to the adapter's deal meal adapter instead of changing any views itself.
 */
package app.search.legacy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/**
 * Drops the add-on step of a deal group's only meal, as the meal panel's header does in the
 * group's DealMealAdapter; the meal and views given are that adapter's row 0, meal list and panel.
 */
public final class DealMealClearAddonsListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;

    public DealMealClearAddonsListener(SearchActivity.SearchAdapter adapter, SearchItem meal,
                                       RecyclerView mealList, LinearLayout addonsPanel) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Always row 0; dealAdapter is looked up at click time, so this acts on whatever deal
        // adapter the search adapter holds at that moment.
        adapter.dealAdapter.clearMeal(0);
    }
}
