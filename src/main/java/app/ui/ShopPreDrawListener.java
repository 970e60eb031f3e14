/*
 * Before the shop image's first draw, gives it a height equal to its measured width.
 */
package app.ui;

import android.view.ViewTreeObserver;

/**
 * Makes a shop cell's image square before its first draw.
 */
public final class ShopPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MarketGridAdapter.ViewHolder holder;

    public ShopPreDrawListener(MarketGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // One-shot: removed before resizing so later draws don't resize again.
        holder.binding.imgShop.getViewTreeObserver().removeOnPreDrawListener(this);
        // E.g. a measured width of 320 px yields a 320 px tall image; returning true lets the
        // frame go on to draw.
        holder.binding.imgShop.getLayoutParams().height = holder.binding.imgShop.getMeasuredWidth();
        return true;
    }
}
