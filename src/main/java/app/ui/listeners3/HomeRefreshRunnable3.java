/*
 * Task that hands a HomeLoadedRunnable to the activity's UI thread, but only while the home
 * fragment is added. The isAdded check keeps getActivity from returning null.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeRefreshRunnable3 implements Runnable {

    public final FragmentHome fragment;

    public HomeRefreshRunnable3(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentHome f = this.fragment;
        if (!f.isAdded()) return;
        f.getActivity().runOnUiThread(new HomeLoadedRunnable(f));
    }
}
