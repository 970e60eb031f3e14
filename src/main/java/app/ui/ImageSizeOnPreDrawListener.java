/*
 * One-shot pre-draw listener that, once the restaurant image is measured, makes it square and, for
 * banner rows, sizes the discount layout and applies the ad styling.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.melvalin.client.R;

import app.util.AppUtils;

public class ImageSizeOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RestaurantListAdapter.AdsAdapter holderOwner;
    public final RestaurantListAdapter.AdsAdapter.AdsHolder holder;
    public final int position;

    public ImageSizeOnPreDrawListener(RestaurantListAdapter.AdsAdapter holderOwner, RestaurantListAdapter.AdsAdapter.AdsHolder holder, int position) {
        this.holderOwner = holderOwner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistered first so that the size changes below, which cause another layout pass, do
        // not call this listener again.
        holder.restaurantImage.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = holder.restaurantImage.getMeasuredWidth();
        // Height is set to the measured width, giving a square image.
        holder.restaurantImage.getLayoutParams().height = width;
        if (holderOwner.items.get(position).hasBanner) {
            // Also removed from the discount layout's observer in case it was registered there.
            holder.discountLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            if (AppUtils.isTablet(holderOwner.listAdapter.activity)) {
                // Height is the image width plus the _60sdp dimension on tablets, or plus _70sdp
                // on other devices.
                holder.discountLayout.getLayoutParams().height = (int) (holderOwner.listAdapter.activity.getResources().getDimension(R.dimen._60sdp) + width);
            } else {
                holder.discountLayout.getLayoutParams().height = (int) (holderOwner.listAdapter.activity.getResources().getDimension(R.dimen._70sdp) + width);
            }
            AppUtils.applyAdsLayout(holderOwner.activity, holderOwner.items.get(position).adType, holderOwner.items.get(position).adStyle, holder.saleView, holder.discountContainer, holder.saleValue, holder.upToLabel, true, false);
        }
        // Returning true lets the current draw proceed.
        return true;
    }
}
