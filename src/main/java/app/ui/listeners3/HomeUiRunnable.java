/*
 * Posts a HomeListResetTask for the home fragment onto the UI thread, but only while the fragment
 * is attached.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeUiRunnable implements Runnable {
    public final FragmentHome fragment;

    @Override
    public void run() {
        FragmentHome homeFragment = this.fragment;
        // A detached fragment's getActivity() can return null, so this check guards the
        // runOnUiThread call.
        if (homeFragment.isAdded()) {
            homeFragment.getActivity().runOnUiThread(new HomeListResetTask(homeFragment));
        }
    }

    public HomeUiRunnable(FragmentHome homeFragment) {
        this.fragment = homeFragment;
    }
}
