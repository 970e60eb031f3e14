/*
 * Only onPageSelected does anything: it writes the new page index into the activity's public
 * currentPage field. Scroll progress and scroll state changes are ignored, so the field changes
 * only when a page is selected, not during a drag.
 */
package app.client.core.listeners;

import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.activity.MarketDetailsActivity;

/**
 * Keeps the banner timer's page in step with the page the user swiped to.
 */
public final class MarketPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MarketDetailsActivity activity;

    public MarketPageChangeListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
