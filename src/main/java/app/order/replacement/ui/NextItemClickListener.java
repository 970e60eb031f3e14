/*
 * Moves the sheet's pager one page forward, with a smooth scroll. Swiping is turned off in the
 * sheet, so this button and its previous counterpart are how the user changes pages.
 */
package app.order.replacement.ui;

import android.view.View;

import app.ui.binding.BannerBinding;

public final class NextItemClickListener implements View.OnClickListener {
    public final OrderItemReplacementSheet sheet;
    public final BannerBinding pageBinding;

    public NextItemClickListener(OrderItemReplacementSheet sheet, BannerBinding pageBinding) {
        this.sheet = sheet;
        this.pageBinding = pageBinding;
    }

    @Override
    public final void onClick(View view) {
        OrderItemReplacementSheet sheet = this.sheet;
        BannerBinding pageBinding = this.pageBinding;

        // Nothing happens on the last page. For example, with 3 items the pager stops at index 2.
        if (sheet.hasNextItem()) {
            pageBinding.bannerPager.setCurrentItem(pageBinding.bannerPager.getCurrentItem() + 1, true);
        }
    }
}
