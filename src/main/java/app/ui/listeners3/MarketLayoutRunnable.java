/*
 * Scrolls the market category list back to its first item when run, but only while the fragment is
 * still added, because a posted runnable can run after the fragment has detached.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentMarketHome;

public final class MarketLayoutRunnable implements Runnable {
    public final FragmentMarketHome fragment;

    public MarketLayoutRunnable(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentMarketHome fragment = this.fragment;
        if (fragment.isAdded()) {
            fragment.recycleViewCategories.scrollToPosition(0);
        }
    }
}
