/*
 * Ends the home screen's loading state. It scrolls the list to the top, hides the shimmer
 * placeholder, and shows the content, the call button and the chat counter.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentHome;

public final class HomeLoadedRunnable implements Runnable {
    public final FragmentHome fragment;

    public HomeLoadedRunnable(FragmentHome homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        FragmentHome fragmentHome = this.fragment;
        fragmentHome.recycleView.smoothScrollToPosition(0);
        fragmentHome.llViewShimmerResCatViews.setVisibility(View.GONE);
        fragmentHome.showContent();
        fragmentHome.imgBtnCall.setVisibility(View.VISIBLE);
        fragmentHome.llCountChat.setVisibility(View.VISIBLE);
        // Set last, so the flag turns true only after every view change above has run.
        fragmentHome.isViewLoaded = true;
    }
}
