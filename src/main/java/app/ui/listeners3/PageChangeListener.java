/*
 * Stores each selected page index in FragmentShop.pagerIndex. The other two callbacks do nothing,
 * so only a finished page change, whether from a swipe or from code, updates the index.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.fragment.FragmentShop;

/**
 * Keeps the banner auto-scroll index on the page the user swiped to.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FragmentShop fragment;

    public PageChangeListener(FragmentShop fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pagerIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
