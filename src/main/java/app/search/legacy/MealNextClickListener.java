package app.search.legacy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.activity.SearchActivity;
import com.melvalin.client.model.MealContentGroup;
import com.melvalin.client.model.SearchItem;

import app.util.AppUtils;

/**
 * Next button of the older search screen's meal dialog. The content group on screen has to pass
 * its selection rules, then the adapter binds the following group.
 */
public final class MealNextClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final RecyclerView recyclerView;
    public final TextView groupNoView;
    public final TextView groupTitleView;
    public final LinearLayout nextButton;
    public final LinearLayout backButton;
    public final LinearLayout addToCartButton;

    public MealNextClickListener(SearchActivity.SearchAdapter adapter, SearchItem meal, RecyclerView recyclerView, TextView groupNoView, TextView groupTitleView, LinearLayout nextButton, LinearLayout backButton, LinearLayout addToCartButton) {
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
        // Taps on the last group do nothing; a group that breaks its rules keeps the dialog on it.
        if (meal.mealContentGroups.size() > adapter.groupIndex && adapter.groupCount > adapter.groupIndex) {
            MealContentGroup group = meal.mealContentGroups.get(adapter.groupIndex);
            if (!AppUtils.isSelectionValid(adapter.activity, group.maxSelect, group.minSelect, group.contents, true))
                return;
            adapter.groupIndex++;
            adapter.bindGroupView(meal, recyclerView, groupNoView, groupTitleView, nextButton, backButton, addToCartButton);
        }
    }
}
