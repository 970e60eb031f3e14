/*
 * Before each draw, sets the category row's logo image height to the current height of its
 * relativeFour layout, so the logo keeps that block's height as it changes.
 */
package app.ui.home;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public final class PreDrawHeightListener
implements ViewTreeObserver.OnPreDrawListener {
    public final CategoriesAdapter.CategoryViewHolder holder;

    public PreDrawHeightListener(CategoriesAdapter.CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override
    public final boolean onPreDraw() {
        CategoriesAdapter.CategoryViewHolder categoryViewHolder = this.holder;
        ((RelativeLayout.LayoutParams)categoryViewHolder.binding.logoImage.getLayoutParams()).height = categoryViewHolder.binding.relativeFour.getHeight();
        // Returning true lets the pending draw go ahead instead of cancelling it.
        return true;
    }
}
