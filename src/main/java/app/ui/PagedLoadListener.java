/*
 * Advances a restaurant item's deal groups one step on click. It checks that the group at the
 * adapter's current position exists and lies within groupCount, then validates its addons and its
 * selection rules. Only if all of these pass does it move currentPosition forward and ask the
 * adapter to rebind the deal item. A failed check returns without changing the position or
 * rebinding. The constructor only captures the views passed on to that rebind.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryGroup;
import app.model.RestaurantInfo;
import app.util.AppUtils;

public final class PagedLoadListener implements View.OnClickListener {
    public final RestaurantSearchAdapter host;
    public final RestaurantInfo model;
    public final RecyclerView list;
    public final TextView messageText;
    public final LinearLayout loadingLayout;
    public final LinearLayout footerLayout;
    public final TextView statusText;
    public final LinearLayout headerLayout;
    public final RecyclerView resultList;
    public final LinearLayout emptyLayout;
    public final TextView countText;
    public final TextView totalText;
    public final LinearLayout filterLayout;
    public final LinearLayout sortLayout;
    public final LinearLayout rangeLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;

    @Override
    public final void onClick(View view) {
        RestaurantSearchAdapter adapter = host;
        RestaurantInfo data = model;
        RecyclerView afItemList = list;
        TextView textView2 = messageText;
        LinearLayout progressBar1 = loadingLayout;
        LinearLayout loadMoreProgress = footerLayout;
        TextView noDataText1 = statusText;
        LinearLayout filterBtnLayout1 = headerLayout;
        RecyclerView bestSellingList = resultList;
        LinearLayout noDataLayout = emptyLayout;
        TextView noDataText = countText;
        TextView noDataSubText = totalText;
        LinearLayout productLayout = filterLayout;
        LinearLayout productButtonLayout = sortLayout;
        LinearLayout otherProductLayout = rangeLayout;
        RelativeLayout bannerLayout = this.bannerLayout;
        ImageView bannerImageView = iconImage;
        TextView bannerTitle = titleText;
        TextView noDataSubText1 = subtitleText;
        // The position is read once for the bounds check and the group lookup, while the increment
        // below writes to the adapter's shared field.
        int currentPosition = adapter.currentPosition;
        boolean flag = true;

        // Both bounds apply. With three dealGroups and groupCount 2, position 2 fails even though
        // the list holds a third group, and nothing is rebound.
        if(data.dealGroups.size() > currentPosition && adapter.groupCount > currentPosition) {
            CategoryGroup group = data.dealGroups.get(currentPosition);
            // If validateAddons returns false, the method stops here, before any view is changed.
            if(!adapter.validateAddons(group, afItemList, filterBtnLayout1)) {
                return;
            }

            // These visibility changes happen once addon validation passes, and they remain even
            // if the selection check below fails.
            bestSellingList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noDataText1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            // If the selection check fails, the views just shown stay shown but the position does
            // not advance.
            if(!AppUtils.isSelectionValid(adapter.activity, group.rating, group.sortOrder, group.groups, false)) {
                return;
            }
            // The position is advanced before the rebind, so the adapter state already points past
            // the group that was just validated: 0 becomes 1.
            ++adapter.currentPosition;
        } else {
            flag = false;
        }

        // flag is false only in the out-of-bounds case; every other path has either returned or
        // advanced.
        if(flag) {
            // The views are passed in a different order from the constructor's parameters, and the
            // local names differ from the field names: bestSellingList holds resultList, while
            // noDataText and noDataSubText hold countText and totalText.
            adapter.bindDealItem(data, bestSellingList, noDataText, noDataSubText, productLayout, productButtonLayout, otherProductLayout, noDataLayout, bannerLayout, bannerImageView, bannerTitle, noDataSubText1, loadMoreProgress, afItemList, progressBar1, textView2, noDataText1, filterBtnLayout1);
        }
    }

    public PagedLoadListener(final RestaurantSearchAdapter host, final RestaurantInfo model, final RecyclerView list, final TextView messageText, final LinearLayout loadingLayout, final LinearLayout footerLayout, final TextView statusText, final LinearLayout headerLayout, final RecyclerView resultList, final LinearLayout emptyLayout, final TextView countText, final TextView totalText, final LinearLayout filterLayout, final LinearLayout sortLayout, final LinearLayout rangeLayout, final RelativeLayout bannerLayout, final ImageView iconImage, final TextView titleText, final TextView subtitleText) {
        this.host = host;
        this.model = model;
        this.list = list;
        this.messageText = messageText;
        this.loadingLayout = loadingLayout;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.resultList = resultList;
        this.emptyLayout = emptyLayout;
        this.countText = countText;
        this.totalText = totalText;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.rangeLayout = rangeLayout;
        this.bannerLayout = bannerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
