/*
 * Handles the tap that moves a category-group flow in WorkingHoursActivity on to its next group.
 * It reads and advances the activity's shared currentIndex, which is bounded by both the
 * schedule's categoryGroups size and the activity's lastGroupIndex. The index moves only after two
 * checks pass: advanceGroupItems on the group's items, then AppUtils.isGroupSelectionValid on its
 * limits. On success every captured view goes back to activity.bindSectionView to draw the next
 * section. When either check fails the tap returns early and the index is left unchanged.
 */
package app.meal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryGroup;
import app.model.RestaurantInfo;
import app.util.AppUtils;

public final class DetailsClickListener implements View.OnClickListener {
    /**
     * The activity owns the step state (currentIndex and lastGroupIndex) that this listener reads
     * and writes. The many view fields pass through unchanged to bindSectionView.
     */
    public final WorkingHoursActivity activity;
    public final RestaurantInfo schedule;
    public final RecyclerView recycler;
    public final TextView titleView;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView firstTextView;
    public final LinearLayout thirdLayout;
    public final RecyclerView pickupRecycler;
    public final LinearLayout pickupLayout;
    public final TextView pickupTitleView;
    public final TextView pickupSubtitleView;
    public final LinearLayout fourthLayout;
    public final LinearLayout fifthLayout;
    public final LinearLayout sixthLayout;
    public final RelativeLayout rootLayout;
    public final ImageView imageView;
    public final TextView headerView;
    public final TextView footerView;

    @Override
    public final void onClick(View view) {
        WorkingHoursActivity activity = this.activity;
        RestaurantInfo schedule = this.schedule;
        RecyclerView recycler = this.recycler;
        TextView titleView = this.titleView;
        LinearLayout firstLayout = this.firstLayout;
        LinearLayout secondLayout = this.secondLayout;
        TextView firstTextView = this.firstTextView;
        LinearLayout thirdLayout = this.thirdLayout;
        RecyclerView pickupRecycler = this.pickupRecycler;
        LinearLayout pickupLayout = this.pickupLayout;
        TextView pickupTitleView = this.pickupTitleView;
        TextView pickupSubtitleView = this.pickupSubtitleView;
        LinearLayout fourthLayout = this.fourthLayout;
        LinearLayout fifthLayout = this.fifthLayout;
        LinearLayout sixthLayout = this.sixthLayout;
        RelativeLayout rootLayout = this.rootLayout;
        ImageView imageView = this.imageView;
        TextView headerView = this.headerView;
        TextView footerView = this.footerView;
        boolean proceed = false;

        // Both bounds must exceed currentIndex before a group is touched. Example: with 3 groups,
        // currentIndex 1 and lastGroupIndex 2, group 1 is checked and, if it passes, currentIndex
        // becomes 2. A further tap then finds lastGroupIndex 2 not above 2 and does nothing.
        if (schedule.categoryGroups.size() > activity.currentIndex) {
            if (activity.lastGroupIndex <= activity.currentIndex) {
                // no further category to advance
            } else {
                CategoryGroup group = schedule.categoryGroups.get(activity.currentIndex);
                // A false result ends the tap at once, before any visibility change.
                boolean isValid = activity.advanceGroupItems(group, recycler, thirdLayout);
                if (!isValid) {
                    return;
                }

                // These visibility changes run before the second check, so they stay applied even
                // when that check fails and the tap returns.
                pickupRecycler.setVisibility(View.VISIBLE);
                pickupLayout.setVisibility(View.GONE);
                firstTextView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);

                // The second check takes the group's limits as max, then min: rating holds the
                // maximum and sortOrder the minimum, as the cart's group_Max and group_Min show.
                // Only when it passes does the index move forward.
                isValid = AppUtils.isGroupSelectionValid(activity, group.rating,
                        group.sortOrder, group.groups, false);
                if (isValid) {
                    activity.currentIndex = activity.currentIndex + 1;
                    proceed = true;
                } else {
                    return;
                }
            }
        } else {
            proceed = false;
        }

        // Runs only after currentIndex has already been incremented for this tap.
        if (proceed) {
            activity.bindSectionView(schedule, pickupRecycler, pickupTitleView, pickupSubtitleView,
                    fourthLayout, fifthLayout, sixthLayout, pickupLayout, rootLayout, imageView,
                    headerView, footerView, secondLayout, recycler, firstLayout, titleView,
                    firstTextView, thirdLayout);
        }
    }

    /**
     * Captures the activity, the schedule and every view the flow toggles. onClick dereferences
     * them without null checks, so each must be non-null by the time a tap arrives.
     */
    public DetailsClickListener(WorkingHoursActivity activity, RestaurantInfo schedule,
                                RecyclerView recycler, TextView titleView, LinearLayout firstLayout,
                                LinearLayout secondLayout, TextView firstTextView,
                                LinearLayout thirdLayout, RecyclerView pickupRecycler,
                                LinearLayout pickupLayout, TextView pickupTitleView,
                                TextView pickupSubtitleView, LinearLayout fourthLayout,
                                LinearLayout fifthLayout, LinearLayout sixthLayout,
                                RelativeLayout rootLayout, ImageView imageView, TextView headerView,
                                TextView footerView) {
        this.activity = activity;
        this.schedule = schedule;
        this.recycler = recycler;
        this.titleView = titleView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.firstTextView = firstTextView;
        this.thirdLayout = thirdLayout;
        this.pickupRecycler = pickupRecycler;
        this.pickupLayout = pickupLayout;
        this.pickupTitleView = pickupTitleView;
        this.pickupSubtitleView = pickupSubtitleView;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.headerView = headerView;
        this.footerView = footerView;
    }
}
