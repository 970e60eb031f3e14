/*
 * One-shot pre-draw hook for a restaurant row. It copies the content layout's measured height onto
 * the overlay view's layout params, then binds the open and delivery status views for the row's
 * item.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.AppUtils;

public class HeightSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final int position;
    public final RestaurantListAdapter.RestaurantAdapter.RestaurantHolder itemViews;
    public final RestaurantListAdapter.RestaurantAdapter holder;

    public HeightSyncListener(RestaurantListAdapter.RestaurantAdapter holder, RestaurantListAdapter.RestaurantAdapter.RestaurantHolder itemViews, int position) {
        this.holder = holder;
        this.itemViews = itemViews;
        this.position=position;
    }

    public boolean onPreDraw() {
        // Unregisters from both views' observers first, so later draws do not repeat the resize
        // and the status bind.
        itemViews.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        itemViews.overlayView.getViewTreeObserver().removeOnPreDrawListener(this);
        int height = itemViews.contentLayout.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = itemViews.overlayView.getLayoutParams();
        layoutParams.height = height;

        AppUtils.bindRestaurantStatus(holder.activity, holder.items.get(position).openState, holder.items.get(position).deliveryState, itemViews.statusText, itemViews.statusLayout, itemViews.statusIcon, itemViews.closedText, true, false);

        // Returning true lets the current draw go ahead.
        return true;
    }
}
