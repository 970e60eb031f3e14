/*
 * Steps a sectioned screen back by one category group when clicked. It clears the selected flag on
 * each entry of the group at the host's currentIndex and shows the main list while hiding the
 * progress, empty and error views. Then, unless it is already at index 0, it decrements
 * currentIndex and has the host rebind the section. It holds the screen's views directly, so it
 * must be built with the views of the screen it controls.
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

/**
 * Click listener untuk kembali ke section sebelumnya
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final WorkingHoursActivity host;
    public final RestaurantInfo dayItem;
    public final RecyclerView recyclerView;
    public final LinearLayout progressLayout;
    public final TextView emptyText;
    public final TextView errorText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout rootLayout;
    public final ImageView iconView;
    public final TextView countText;
    public final TextView labelText;
    public final LinearLayout actionLayout;
    public final RecyclerView secondaryList;
    public final LinearLayout buttonLayout;
    public final LinearLayout footerButtonLayout;

    /**
     * Stores the activity, the day item and every view the rebind call needs; bindSectionView
     * takes these views in a different order from this constructor.
     */
    public ReloadClickListener(WorkingHoursActivity host, RestaurantInfo dayItem, RecyclerView recyclerView, LinearLayout progressLayout, TextView emptyText, TextView errorText, TextView titleText, TextView subtitleText, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout contentLayout, RelativeLayout rootLayout, ImageView iconView, TextView countText, TextView labelText, LinearLayout actionLayout, RecyclerView secondaryList, LinearLayout buttonLayout, LinearLayout footerButtonLayout) {
        this.host = host;
        this.dayItem = dayItem;
        this.recyclerView = recyclerView;
        this.progressLayout = progressLayout;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.countText = countText;
        this.labelText = labelText;
        this.actionLayout = actionLayout;
        this.secondaryList = secondaryList;
        this.buttonLayout = buttonLayout;
        this.footerButtonLayout = footerButtonLayout;
    }

    @Override
    public void onClick(View v) {
        // The group is read before the index changes, so the selections cleared belong to the
        // section being left; an index outside categoryGroups throws.
        CategoryGroup group = dayItem.categoryGroups.get(host.currentIndex);
        for (int i = 0; i < group.groups.size(); i++) {
            RestaurantInfo area = group.groups.get(i);
            if (area.selected) {
                area.selected = false;
            }
        }
        recyclerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        boolean isChange;  // action change & view state
        // At index 0 there is no earlier section, so the index stays and no rebind happens,
        // although the selections and visibilities are already reset. From index 2 it moves to 1,
        // and group 1 is bound.
        if (host.currentIndex != 0) {
            isChange = true;
            host.currentIndex--;
        } else
            isChange = false;

        if (isChange)
            host.bindSectionView(dayItem, recyclerView, titleText, subtitleText, headerLayout, footerLayout, contentLayout, progressLayout, rootLayout, iconView, countText, labelText, actionLayout, secondaryList, buttonLayout, errorText, emptyText, footerButtonLayout);
    }
}
