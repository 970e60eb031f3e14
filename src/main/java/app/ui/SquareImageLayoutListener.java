/*
 * One-shot pre-draw hook that makes the image area square within its card by setting the image
 * layout's height to the card layout's measured width.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class SquareImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    public final MarketGridAdapter.ViewHolder holder;

    public SquareImageLayoutListener(MarketGridAdapter.ViewHolder holder) {
        this.holder=holder;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters first so the height is set once rather than on every draw; returning true
        // lets this draw proceed.
        holder.binding.cardLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = holder.binding.cardLayout.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = holder.binding.imageLayout.getLayoutParams();
        layoutParams.height = width;
        return true;
    }
}
