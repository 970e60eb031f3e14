/*
 * Advances the home fragment's banner pager by one page each time it runs, and wraps back to the
 * first page after the last one. It acts only while the fragment is attached, and the fragment's
 * currentPage counter is the state it shares with whatever schedules it.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.fragment.FragmentHome;

import app.model.api.BannerSection;
import app.util.AppUtils;

public final class BannerAutoScrollTask implements Runnable {
    public final FragmentHome fragment;
    public final BannerSection banners;

    public BannerAutoScrollTask(FragmentHome fragment, BannerSection banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public final void run() {
        FragmentHome fragment = this.fragment;
        BannerSection banners = this.banners;
        if (fragment.isAdded()) {
            // The counter wraps when it equals the banner count. With 3 banners, pages 0, 1 and 2
            // are shown, the counter then reaches 3, and it is reset to 0 before the next page is
            // shown.
            if (fragment.currentPage == banners.getBanners().size()) {
                fragment.currentPage = 0;
            }
            try {
                ViewPager viewPager = fragment.pager;
                if (viewPager != null) {
                    // Post-increment shows the current value with a smooth scroll, then moves the
                    // counter on for the next run.
                    viewPager.setCurrentItem(fragment.currentPage++, true);
                }
            } catch (Exception e) {
                // Any exception from the pager is shown as a message with its text instead of
                // escaping the task.
                AppUtils.showMessage(fragment.requireActivity(), 0, e.getMessage(), "");
            }
        }
    }
}
