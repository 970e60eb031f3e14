/*
 * Handles the tap that moves a food-group flow in WorkingHoursActivity one step forward. While the
 * activity's lastGroupIndex is above its shared currentIndex, AppUtils.isSelectionValid checks the
 * current food group's selection against that group's limits. Only a passing check increments
 * currentIndex and redraws through activity.bindItemView with the captured views.
 */
package app.meal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.FoodGroup;
import app.model.RestaurantInfo;
import app.util.AppUtils;

public final class NextStepClickListener implements View.OnClickListener {
    public final WorkingHoursActivity activity;
    public final RestaurantInfo schedule;
    public final RecyclerView recycler;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout titleLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;

    @Override
    public final void onClick(View view) {
        WorkingHoursActivity activity = this.activity;
        RestaurantInfo schedule = this.schedule;
        RecyclerView recycler = this.recycler;
        TextView titleView = this.titleView;
        TextView subtitleView = this.subtitleView;
        LinearLayout titleLayout = this.titleLayout;
        LinearLayout bodyLayout = this.bodyLayout;
        LinearLayout footerLayout = this.footerLayout;
        boolean proceed = false;
        if (activity.lastGroupIndex > activity.currentIndex) {
            // No size check guards this get, so foodGroups must hold more than currentIndex
            // entries whenever lastGroupIndex is above currentIndex.
            FoodGroup group = schedule.foodGroups.get(activity.currentIndex);
            // The limits go in as maxSelect then minSelect, the same max-before-min order the
            // category flow uses.
            boolean isValid = AppUtils.isSelectionValid(activity, group.maxSelect, group.minSelect, group.items, false);
            if (isValid) {
                activity.currentIndex = activity.currentIndex + 1;
                proceed = true;
            } else {
                proceed = false;
            }
        }
        // A failed check leaves currentIndex and the views untouched, so the same group can be
        // tried again.
        if (proceed) {
            activity.bindItemView(schedule, recycler, titleView, subtitleView,
                    titleLayout, bodyLayout, footerLayout);
        }
    }

    public NextStepClickListener(WorkingHoursActivity activity, RestaurantInfo schedule,
                                 RecyclerView recycler, TextView titleView, TextView subtitleView,
                                 LinearLayout titleLayout, LinearLayout bodyLayout,
                                 LinearLayout footerLayout) {
        this.activity = activity;
        this.schedule = schedule;
        this.recycler = recycler;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.titleLayout = titleLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
    }
}
