/*
 * Task that, if the home fragment is still attached when it runs, calls AppUtils.refreshHomeViews
 * with the fragment's activity, its primary refresh view flagged true and its secondary view
 * flagged false.
 */
package app.ui.listeners3;

import app.util.AppUtils;
import com.melvalin.client.fragment.FragmentHome;

public final class HomeRefreshRunnable implements Runnable {
    public final FragmentHome fragment;


    @Override
    public final void run() {
        FragmentHome fragmentHome = this.fragment;
        if (fragmentHome.isAdded()) {
            AppUtils.refreshHomeViews(fragmentHome.getActivity(), fragmentHome.primaryRefreshView, true, fragmentHome.secondaryRefreshView, false);
        }
    }

    public HomeRefreshRunnable(FragmentHome fragmentHome) {
        this.fragment = fragmentHome;
    }
}
