/*
 * Pre-draw hook that makes a restaurant card's image square once its width is measured. For
 * favourite entries it also sizes the discount layout and fills the sale views. It removes itself
 * before doing anything else, so it runs once per registration.
 */
package app.ui.listeners2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.melvalin.client.R;
import com.melvalin.client.activity.ViewTagRestaurantActivity;

import app.util.AppUtils;

public class TagCardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter binder;
    public final ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter.RestaurantViewHolder cardHolder;
    public final int position;

    public TagCardPreDrawListener(
            ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter binder,
            ViewTagRestaurantActivity.SectionAdapter.RestaurantAdapter.RestaurantViewHolder cardHolder,
            int position) {
        super();
        this.binder = binder;
        this.cardHolder = cardHolder;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        this.cardHolder.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        int measuredWidth = this.cardHolder.imageView.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = this.cardHolder.imageView.getLayoutParams();
        // Height is copied from the measured width, so an image 300 px wide becomes 300 px tall.
        layoutParams.height = measuredWidth;
        if(this.binder.restaurants.get(this.position).favorite) {
            // Also detached from the discount layout's observer, which covers the case where it
            // was registered there as well.
            this.cardHolder.discountLayout.getViewTreeObserver().removeOnPreDrawListener(this);
            if(AppUtils.isLargeScreen(this.binder.activity)) {
                // The discount layout is the image height plus a fixed extra that is smaller on
                // large screens. With a 300 px image and _40sdp resolving to 60 px, it becomes 360
                // px.
                this.cardHolder.discountLayout.getLayoutParams().height = (int) (this.binder.activity.getResources().getDimension(R.dimen._40sdp) + measuredWidth);
            }
            else {
                this.cardHolder.discountLayout.getLayoutParams().height = (int) (this.binder.activity.getResources().getDimension(R.dimen._50sdp) + measuredWidth);
            }

            // Fills the sale text, container, value and up-to views from the entry's deliveryFee
            // and rating.
            AppUtils.bindProductImage(this.binder.activity, this.binder.restaurants.get(this.position).deliveryFee, this.binder.restaurants.get(this.position).rating, this.cardHolder.saleText, this.cardHolder.discountContainer, this.cardHolder.saleValue, this.cardHolder.upToText, true, false);
        }

        // Returning true lets the current frame draw with the new sizes.
        return true;
    }
}
