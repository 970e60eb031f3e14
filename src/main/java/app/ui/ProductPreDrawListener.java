/*
 * Once the product cell's button area has been measured, this one-shot listener gives the
 * not-available overlay that same height.
 */
package app.ui;

import android.view.ViewTreeObserver;

/**
 * Sizes the "not available" overlay to the product cell it covers, once the cell is measured.
 */
public final class ProductPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MarketGridAdapter.ViewHolder holder;

    public ProductPreDrawListener(MarketGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so later pre-draw passes leave the overlay's height alone.
        holder.binding.llBtnShopProduct.getViewTreeObserver().removeOnPreDrawListener(this);
        holder.binding.rlDataTransProductNotAvailable.getLayoutParams().height = holder.binding.llBtnShopProduct.getMeasuredHeight();
        return true;
    }
}
