/*
 * Forwards each page selection of the sheet's pager to updatePageIndicator, so the counter and
 * arrows follow the page shown.
 */
package app.order.replacement.ui;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final OrderItemReplacementSheet sheet;

    public PageChangeCallback(OrderItemReplacementSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onPageSelected(int position) {
        sheet.updatePageIndicator(position);
    }
}
