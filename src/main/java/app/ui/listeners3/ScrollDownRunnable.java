/*
 * When run, scrolls the profile fragment's scroll view to the bottom (130 is View.FOCUS_DOWN). It
 * does nothing if the fragment is detached.
 */
package app.ui.listeners3;

import com.melvalin.client.fragment.FragmentProfile;

public final class ScrollDownRunnable implements Runnable {
    public final FragmentProfile fragment;

    @Override
    public final void run() {
        FragmentProfile fragment = this.fragment;
        if (fragment.isAdded()) {
            fragment.scrollView.fullScroll(130);
        }
    }

    public ScrollDownRunnable(FragmentProfile fragmentProfile) {
        this.fragment = fragmentProfile;
    }
}
