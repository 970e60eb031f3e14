package app.search.legacy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.SearchItem;

/**
 * Back button of the older search screen's meal dialog: one content group back, never below the
 * first, then the adapter binds that group with the same views.
 */
public final class MealBackClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final RecyclerView recyclerView;
    public final TextView groupNoView;
    public final TextView groupTitleView;
    public final LinearLayout nextButton;
    public final LinearLayout backButton;
    public final LinearLayout addToCartButton;

    public MealBackClickListener(SearchActivity.SearchAdapter adapter, SearchItem meal, RecyclerView recyclerView, TextView groupNoView, TextView groupTitleView, LinearLayout nextButton, LinearLayout backButton, LinearLayout addToCartButton) {
        this.adapter = adapter;
        this.meal = meal;
        this.recyclerView = recyclerView;
        this.groupNoView = groupNoView;
        this.groupTitleView = groupTitleView;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.addToCartButton = addToCartButton;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.groupIndex != 0) {
            adapter.groupIndex--;
            adapter.bindGroupView(meal, recyclerView, groupNoView, groupTitleView, nextButton, backButton, addToCartButton);
        }
    }
}
