/*
 * Sizes a favourite-list row once its image is measured. The image is made square, and for
 * favourite entries the discount layout is set to the image height plus a fixed dimension and its
 * discount label is bound.
 */
package app.ui.listeners2;

import android.view.ViewTreeObserver;

import com.melvalin.client.R;
import com.melvalin.client.activity.ViewFavRestaurantActivity;

import app.util.AppUtils;

public class RestaurantPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewFavRestaurantActivity.FavRestaurantAdapter.RestaurantViewHolder holder;
    public final int position;
    public final ViewFavRestaurantActivity.FavRestaurantAdapter adapter;

    public RestaurantPreDrawListener(ViewFavRestaurantActivity.FavRestaurantAdapter adapter, ViewFavRestaurantActivity.FavRestaurantAdapter.RestaurantViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the sizing run for a single pass.
        holder.imageView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Height copies the measured width, giving a square image: 300 px wide makes it 300 px
        // tall.
        int height = holder.imageView.getMeasuredWidth();
        holder.imageView.getLayoutParams().height = height;
        if (adapter.restaurants.get(position).favorite) {
            holder.discountLayout.getViewTreeObserver().removeOnPreDrawListener(this);


            int height2;

            // Compact dimens add _40sdp and others add _50sdp; if _50sdp resolves to 75 px, a 300
            // px image gives a 375 px discount layout.
            if (AppUtils.useCompactDimens(adapter.activity)) {


                height2 = (int) (adapter.activity.getResources().getDimension(R.dimen._40sdp) + height);
            } else {
                height2 = (int) (adapter.activity.getResources().getDimension(R.dimen._50sdp) + height);
            }


            holder.discountLayout.getLayoutParams().height = height2;
            AppUtils.bindDiscountLabel(adapter.activity, this.adapter.restaurants.get(position).minOrder, this.adapter.restaurants.get(position).deliveryFee, holder.saleTextView,
                    holder.discountLinearLayout, holder.saleValueTextView, holder.upToTextView, true, false);

        }


        // Returning true lets the current draw go ahead.
        return true;
    }
}
