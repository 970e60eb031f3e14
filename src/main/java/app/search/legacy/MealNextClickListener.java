/*
 * Both directions change the shared adapter.groupIndex first and then call bindGroupView, which
 * reads the new index from the adapter. Because one index is shared, every listener of one dialog
 * must be built on the same adapter and meal.
 */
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
 * Next button of the older search screen's meal dialog (and, forward false, its back button). Next
 * moves on only when the content group on screen passes its selection rules; back stops at the
 * first group. Either way the adapter then binds the new group with the same views.
 */
public class MealNextClickListener implements View.OnClickListener {
    public final SearchActivity.SearchAdapter adapter;
    public final SearchItem meal;
    public final RecyclerView recyclerView;
    public final TextView groupNoView;
    public final TextView groupTitleView;
    public final LinearLayout nextButton;
    public final LinearLayout backButton;
    public final LinearLayout addToCartButton;
    public final boolean forward;

    public MealNextClickListener(SearchActivity.SearchAdapter adapter, SearchItem meal, RecyclerView recyclerView, TextView groupNoView, TextView groupTitleView, LinearLayout nextButton, LinearLayout backButton, LinearLayout addToCartButton) {
        // The short constructor is the next button, with forward true.
        this(adapter, meal, recyclerView, groupNoView, groupTitleView, nextButton, backButton, addToCartButton, true);
    }

    public MealNextClickListener(SearchActivity.SearchAdapter adapter, SearchItem meal, RecyclerView recyclerView, TextView groupNoView, TextView groupTitleView, LinearLayout nextButton, LinearLayout backButton, LinearLayout addToCartButton, boolean forward) {
        this.adapter = adapter;
        this.meal = meal;
        this.recyclerView = recyclerView;
        this.groupNoView = groupNoView;
        this.groupTitleView = groupTitleView;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.addToCartButton = addToCartButton;
        this.forward = forward;
    }

    @Override
    public final void onClick(View view) {
        // At group 0, back returns without rebinding, so the screen stays as it is.
        if (!forward) {
            if (adapter.groupIndex == 0)
                return;
            adapter.groupIndex--;
        } else {
            // Taps on the last group do nothing; a group that breaks its rules keeps the dialog on it.
            if (meal.mealContentGroups.size() <= adapter.groupIndex || adapter.groupCount <= adapter.groupIndex)
                return;
            // The index is checked against both the group list and adapter.groupCount before get,
            // so a value past either bound returns early without an IndexOutOfBoundsException.
            MealContentGroup group = meal.mealContentGroups.get(adapter.groupIndex);
            if (!AppUtils.isSelectionValid(adapter.activity, group.maxSelect, group.minSelect, group.contents, true))
                return;
            // The index moves only after the group passes its rules; a failing group leaves both
            // the index and the screen unchanged.
            adapter.groupIndex++;
        }
        // The same views are rebound in place and the dialog is not rebuilt.
        adapter.bindGroupView(meal, recyclerView, groupNoView, groupTitleView, nextButton, backButton, addToCartButton);
    }
}
