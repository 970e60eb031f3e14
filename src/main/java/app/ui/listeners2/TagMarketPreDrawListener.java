/*
 * Makes a shop image in the tag grid square once it has been measured, by setting its height to
 * its measured width during the first pre-draw pass.
 */
package app.ui.listeners2;

import android.view.ViewTreeObserver;

import com.melvalin.client.activity.ViewTagMarketActivity;

public class TagMarketPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTagMarketActivity.ShopGridAdapter.ShopViewHolder holder;

    public TagMarketPreDrawListener(ViewTagMarketActivity.ShopGridAdapter adapter, ViewTagMarketActivity.ShopGridAdapter.ShopViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Removed at once so the resize runs only one time.
        holder.shopImage.getViewTreeObserver().removeOnPreDrawListener(this);


        int height = holder.shopImage.getMeasuredWidth();


        holder.shopImage.getLayoutParams().height = height;
        // Returning true lets this frame draw.
        return true;
    }
}
