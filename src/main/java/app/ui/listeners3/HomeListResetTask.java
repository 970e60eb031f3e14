/*
 * Scrolls the home list to the position equal to its item count, then schedules
 * HomeRefreshRunnable3 after a delay that grows with the list. The delay is 10 ms per item plus
 * 500, so 20 items give 700 ms.
 */
package app.ui.listeners3;

import android.os.Handler;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeListResetTask implements Runnable {
    public final FragmentHome fragment;
    public HomeListResetTask(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentHome fragmentHome = this.fragment;
        fragmentHome.recycleView.scrollToPosition(fragmentHome.homeItems.size());
        new Handler().postDelayed(new HomeRefreshRunnable3(fragmentHome), (fragmentHome.homeItems.size() * 10) + 500);
    }
}
