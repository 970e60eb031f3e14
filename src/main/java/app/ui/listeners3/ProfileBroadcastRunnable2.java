/*
 * Sends a local broadcast with the action ClickProfileFromHomeSlideMenu when run, for receivers
 * registered with LocalBroadcastManager in this app.
 */
package app.ui.listeners3;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvalin.client.fragment.FragmentMarketHome;

public final class ProfileBroadcastRunnable2 implements Runnable {
    public final FragmentMarketHome fragment;

    public ProfileBroadcastRunnable2(FragmentMarketHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // getActivity returns null once the fragment is detached, so the broadcast is skipped
        // then.
        if (fragment.isAdded()) {
            Intent intent = new Intent("android.intent.action.ClickProfileFromHomeSlideMenu");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        }
    }
}
