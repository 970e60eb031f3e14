/*
 * One-shot pre-draw listener for a restaurant list row: it stretches the discount container to the
 * row background's measured height and then fills in the discount views for the restaurant at its
 * position.
 */
package app.ui.listeners2;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.melvalin.client.activity.ViewAllRestaurantActivity;

import app.util.AppUtils;

public class ItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int position;
    public final ViewAllRestaurantActivity.RestaurantAdapter adapter;
    public final ViewAllRestaurantActivity.RestaurantAdapter.RestaurantViewHolder viewHolder;

    public ItemPreDrawListener(ViewAllRestaurantActivity.RestaurantAdapter adapter1, ViewAllRestaurantActivity.RestaurantAdapter.RestaurantViewHolder holder, int position) {
        adapter = adapter1;
        viewHolder = holder;
        this.position = position;
    }

    public boolean onPreDraw() {
        // Removed from both observers first, so the sizing and discount setup run only once per
        // registration instead of before every frame.
        viewHolder.backgroundLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        viewHolder.discountContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        // By pre-draw the layout pass has finished, so the measured height is real rather than
        // zero.
        int height = viewHolder.backgroundLayout.getMeasuredHeight();
        // Changing the layout params height directly applies on the next layout pass.
        viewHolder.discountContainer.getLayoutParams().height = height;
        ViewAllRestaurantActivity.RestaurantAdapter restaurantAdapter = adapter;
        Activity adapterActivity = restaurantAdapter.activity;
        // The minOrder and deliveryFee fields of the restaurant at this position are passed as the
        // discount type and value arguments.
        int discountType = restaurantAdapter.restaurants.get(position).minOrder;
        int discountValue = restaurantAdapter.restaurants.get(position).deliveryFee;
        ViewAllRestaurantActivity.RestaurantAdapter.RestaurantViewHolder holder = viewHolder;
        AppUtils.applyRestaurantDiscount(adapterActivity, discountType, discountValue, holder.saleView, holder.discountLayout, holder.saleValue, holder.upToText, true, false);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
