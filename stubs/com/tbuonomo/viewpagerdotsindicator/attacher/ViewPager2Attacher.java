// Stand-in for the dots indicator's ViewPager2 attacher (com.tbuonomo:dotsindicator, not served here):
// keeps the indicator's dots in step with the pager's pages and current page.
package com.tbuonomo.viewpagerdotsindicator.attacher;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class ViewPager2Attacher {
    public void setup(final DotsIndicator indicator, final ViewPager2 pager) {
        final Runnable refresh = () -> {
            RecyclerView.Adapter<?> adapter = pager.getAdapter();
            indicator.showDots(adapter == null ? 0 : adapter.getItemCount(), pager.getCurrentItem());
        };
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Dots change only when a page is selected, while the library's indicator also follows
            // onPageScrolled so the selection slides between dots.
            @Override
            public void onPageSelected(int position) {
                refresh.run();
            }
        });
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    refresh.run();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    refresh.run();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    refresh.run();
                }
            });
        }
        refresh.run();
    }
}
