/*
 * Moves a multi-group meal screen forward by one group when the attached view is clicked. It
 * checks the current group's selection with AppUtils.isSelectionValid against that group's min and
 * max. Only then does it increase the controller's currentPosition and rebind the next group into
 * the captured views. On the last group, or when the selection fails the check, nothing changes.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodGroup;
import app.model.RestaurantInfo;
import app.util.AppUtils;

public final class LoadMoreClick implements View.OnClickListener {
    public final RestaurantSearchAdapter controller;
    public final RestaurantInfo cartData;
    public final RecyclerView recycler;
    public final TextView totalText;
    public final TextView countText;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomLayout;

    @Override
    public final void onClick(View view) {
        boolean move = false;
        // Indexes cartData.mealGroups with currentPosition, so groupCount must not exceed that
        // list's size.
        if (controller.groupCount > controller.currentPosition) {
            FoodGroup group = cartData.mealGroups.get(controller.currentPosition);
            // advance only when the current group's selection is valid
            if (AppUtils.isSelectionValid(controller.activity, group.maxSelect, group.minSelect, group.items, false)) {
                // The position is raised before bindMealGroup so the rebind shows the next group.
                controller.currentPosition++;
                move = true;
            }
        }
        // Rebinding happens only after a move.
        if (move) {
            controller.bindMealGroup(cartData, recycler, totalText, countText, headerLayout, footerLayout, bottomLayout);
        }
    }

    public LoadMoreClick(RestaurantSearchAdapter controller, RestaurantInfo cartData, RecyclerView recycler, TextView totalText, TextView countText, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout bottomLayout) {
        this.controller = controller;
        this.cartData = cartData;
        this.recycler = recycler;
        this.totalText = totalText;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }
}
