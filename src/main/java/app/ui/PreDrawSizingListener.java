/*
 * Makes a restaurant row's image square just before it is drawn, and for deal rows stretches the
 * discount view past the image and fills in the deal badge.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.melvalin.client.R;

import app.util.AppUtils;

public class PreDrawSizingListener implements ViewTreeObserver.OnPreDrawListener {
    public final RestaurantSearchAdapter adapter;
    public final RestaurantSearchAdapter.RowHolder holder;
    public final int position;
    public PreDrawSizingListener(RestaurantSearchAdapter adapter, RestaurantSearchAdapter.RowHolder holder, int position) { this.adapter = adapter; this.holder = holder; this.position = position; }

    @Override
    public boolean onPreDraw() {
        // Removed first so the sizing runs once; otherwise every later pre-draw pass would call
        // this again.
        holder.restImage.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = holder.restImage.getMeasuredWidth();
        holder.restImage.getLayoutParams().height = width;
        // The size check guards against a position beyond the current list; e.g. position 5 with 5
        // restaurants skips the deal step.
        if (adapter.restaurants.size() > position && adapter.restaurants.get(position).isDeal) {
            holder.restDiscount.getViewTreeObserver().removeOnPreDrawListener(this);
            // Discount height is the image width plus a dimension that differs by direction: 45sdp
            // in right-to-left layouts, 55sdp otherwise.
            if (AppUtils.isRtlLayout(adapter.activity))
                holder.restDiscount.getLayoutParams().height = (int) ((width) + adapter.activity.getResources().getDimension(R.dimen._45sdp));
            else holder.restDiscount.getLayoutParams().height = (int) ((width) + adapter.activity.getResources().getDimension(R.dimen._55sdp));
            AppUtils.setupDealLayout(adapter.activity, adapter.restaurants.get(position).discountAmount, adapter.restaurants.get(position).discountType, holder.restSaleText, holder.restDiscountBox, holder.restSaleValue, holder.restUpTo, true, false);
        }
        return true;
    }
}
