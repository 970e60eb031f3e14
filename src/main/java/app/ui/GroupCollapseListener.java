/*
 * Steps the restaurant search adapter back one section when clicked. It collapses every group in
 * the section at adapter.currentPosition, shows the options list and hides the header, title and
 * hint. It then decrements currentPosition and calls bindDealItem with the views captured at bind
 * time. At position 0 the groups are still collapsed and the visibility changes are still applied,
 * but no rebind happens.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.model.CategoryGroup;
import app.model.RestaurantInfo;

public final class GroupCollapseListener implements View.OnClickListener {
    public final RestaurantSearchAdapter adapter;
    public final RestaurantInfo item;
    /**
     * The view fields are the row's widgets handed over by the adapter; onClick only changes their
     * visibility or passes them on to bindDealItem.
     */
    public final RecyclerView optionsList;
    public final LinearLayout header;
    public final TextView titleText;
    public final TextView hintText;
    public final TextView countText;
    public final TextView priceText;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final RelativeLayout rootLayout;
    public final ImageView arrowIcon;
    public final TextView labelText;
    public final TextView valueText;
    public final LinearLayout container;
    public final RecyclerView subList;
    public final LinearLayout buttonLayout;
    public final LinearLayout footerRow;

    public GroupCollapseListener(RestaurantSearchAdapter adapter, RestaurantInfo item, RecyclerView optionsList, LinearLayout header, TextView titleText, TextView hintText, TextView countText, TextView priceText, LinearLayout bodyLayout, LinearLayout footerLayout, LinearLayout actionLayout, RelativeLayout rootLayout, ImageView arrowIcon, TextView labelText, TextView valueText, LinearLayout container, RecyclerView subList, LinearLayout buttonLayout, LinearLayout footerRow) {
        this.adapter = adapter;
        this.item = item;
        this.optionsList = optionsList;
        this.header = header;
        this.titleText = titleText;
        this.hintText = hintText;
        this.countText = countText;
        this.priceText = priceText;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.labelText = labelText;
        this.valueText = valueText;
        this.container = container;
        this.subList = subList;
        this.buttonLayout = buttonLayout;
        this.footerRow = footerRow;
    }

    @Override
    public final void onClick(View view) {
        RestaurantSearchAdapter restaurantSearchAdapter = this.adapter;
        RestaurantInfo restaurantInfo = this.item;
        RecyclerView optionsList = this.optionsList;
        LinearLayout header = this.header;
        TextView titleText = this.titleText;
        TextView hintText = this.hintText;
        TextView countText = this.countText;
        TextView priceText = this.priceText;
        LinearLayout bodyLayout = this.bodyLayout;
        LinearLayout footerLayout = this.footerLayout;
        LinearLayout actionLayout = this.actionLayout;
        RelativeLayout rootLayout = this.rootLayout;
        ImageView arrowIcon = this.arrowIcon;
        TextView labelText = this.labelText;
        TextView valueText = this.valueText;
        LinearLayout container = this.container;
        RecyclerView subList = this.subList;
        LinearLayout buttonLayout = this.buttonLayout;
        LinearLayout footerRow = this.footerRow;
        // Throws NullPointerException before any state changes if the adapter is null.
        Objects.requireNonNull(restaurantSearchAdapter);
        // The section is looked up with the index before it is decremented, so the groups of the
        // section being left are the ones collapsed; sections must hold that index.
        CategoryGroup categoryGroup = restaurantInfo.sections.get(restaurantSearchAdapter.currentPosition);
        for (int i = 0; i < categoryGroup.groups.size(); i++) {
            RestaurantInfo group = categoryGroup.groups.get(i);
            if (group.expanded) {
                group.expanded = false;
            }
        }
        // These visibility changes run whether or not the position moves back.
        optionsList.setVisibility(View.VISIBLE);
        header.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        int currentPosition = restaurantSearchAdapter.currentPosition;
        boolean movedBack = true;
        // Example: a currentPosition of 2 becomes 1 and the row is rebound; a currentPosition of 0
        // stays 0, movedBack is false and bindDealItem is skipped, so the index never goes
        // negative.
        if (currentPosition != 0) {
            restaurantSearchAdapter.currentPosition = currentPosition - 1;
        } else {
            movedBack = false;
        }
        if (movedBack) {
            // The views are passed in bindDealItem's parameter order, which differs from the
            // constructor's: header comes after actionLayout, and hintText and titleText come near
            // the end. Keep the two orders matched when either signature changes.
            restaurantSearchAdapter.bindDealItem(restaurantInfo, optionsList, countText, priceText, bodyLayout, footerLayout, actionLayout, header, rootLayout, arrowIcon, labelText, valueText, container, subList, buttonLayout, hintText, titleText, footerRow);
        }
    }
}
