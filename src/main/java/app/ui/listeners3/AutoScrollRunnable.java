/*
 * Advances the shop fragment's banner pager by one page with a smooth scroll. It reads and updates
 * the fragment's shared pagerIndex and wraps it back to the first banner after the last. Nothing
 * happens once the fragment is detached.
 */
package app.ui.listeners3;

import androidx.viewpager.widget.ViewPager;

import app.model.api.BannerSection;
import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentShop;

public final class AutoScrollRunnable implements Runnable {
	public final FragmentShop fragment;
	public final BannerSection adapter;

	@Override
	public final void run() {
		FragmentShop fragmentShop = fragment;
		BannerSection bannerSection = adapter;
		if (fragmentShop.isAdded()) {
			// The index wraps before it is used: with 3 banners and pagerIndex 3, the index resets
			// to 0, page 0 is shown and pagerIndex becomes 1.
			if (fragmentShop.pagerIndex == bannerSection.getBanners().size()) {
				fragmentShop.pagerIndex = 0;
			}
			try {
				if (fragmentShop.pager != null) {
					ViewPager viewPager = fragmentShop.pager;
					int i = fragmentShop.pagerIndex;
					// Post-increment: the current index is shown now, and the next run moves one
					// page further.
					fragmentShop.pagerIndex = i + 1;
					viewPager.setCurrentItem(i, true);
				}
			} catch (Exception e) {
				// A failure while scrolling is shown to the user rather than thrown out of the
				// Runnable.
				AppUtils.showError(fragmentShop.requireActivity(), 0, e.getMessage(), "");
			}
		}
	}

	public AutoScrollRunnable(FragmentShop fragmentShop, BannerSection bannerSection) {
		this.fragment = fragmentShop;
		this.adapter = bannerSection;
	}
}
