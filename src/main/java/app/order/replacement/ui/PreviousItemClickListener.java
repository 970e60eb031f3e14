/*
 * Moves the sheet's pager back one page with a smooth scroll. It is the only way backward, since
 * swiping is disabled.
 */
package app.order.replacement.ui;

import android.view.View;

import app.ui.binding.BannerBinding;

public final class PreviousItemClickListener implements View.OnClickListener {
    public final OrderItemReplacementSheet sheet;
    public final BannerBinding pageBinding;

    public PreviousItemClickListener(OrderItemReplacementSheet sheet, BannerBinding pageBinding) {
        this.sheet = sheet;
        this.pageBinding = pageBinding;
    }

    @Override
    public final void onClick(View view) {
        OrderItemReplacementSheet sheet = this.sheet;
        BannerBinding pageBinding = this.pageBinding;

        // On the first page, index 0, the click does nothing. The check reads the pager through
        // the sheet's own binding.
        boolean hasPrevious = ((BannerBinding) sheet.binding).bannerPager.getCurrentItem() > 0;
        if (hasPrevious) {
            pageBinding.bannerPager.setCurrentItem(pageBinding.bannerPager.getCurrentItem() - 1, true);
        }
    }
}
