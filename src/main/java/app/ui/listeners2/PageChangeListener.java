/*
 * Writes each selected page index into the activity's currentPage field, so later reads see the
 * page the user reached. onPageSelected also fires for page changes made from code. Scroll
 * progress and scroll-state changes are ignored.
 */
package app.ui.listeners2;

import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.activity.ViewAllRestaurantActivity;

/**
 * Keeps the banner pager's current page of ViewAllRestaurantActivity on the page the user swiped
 * to.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewAllRestaurantActivity activity;

    public PageChangeListener(ViewAllRestaurantActivity activity) {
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
