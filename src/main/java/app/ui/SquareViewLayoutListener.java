/*
 * One-shot pre-draw hook that makes the icon layout square by setting its height to its own
 * measured width.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SquareViewLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    public final MarketGridAdapter.ViewHolder holder;

    public SquareViewLayoutListener(MarketGridAdapter.ViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering before the resize stops this from running on later draws; returning true
        // lets this draw proceed.
        holder.binding.iconLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = holder.binding.iconLayout.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = holder.binding.iconLayout.getLayoutParams();
        layoutParams.height = width;
        return true;
    }

}
