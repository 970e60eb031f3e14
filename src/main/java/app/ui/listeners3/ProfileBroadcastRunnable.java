/*
 * Sends a local broadcast with the ClickProfileFromHomeSlideMenu action from the restaurant home
 * fragment, but only while that fragment is still added.
 */
package app.ui.listeners3;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvalin.client.fragment.FragmentRestaurantHome;

public final class ProfileBroadcastRunnable
implements Runnable {
    public final FragmentRestaurantHome home;

    public ProfileBroadcastRunnable(FragmentRestaurantHome fragment) {
        this.home = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.home;
        boolean bl = fragment.isAdded();
        // getActivity returns null after detachment, and LocalBroadcastManager.getInstance needs a
        // context.
        if (!bl) return;
        Intent intent = new Intent("android.intent.action.ClickProfileFromHomeSlideMenu");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
    }
}
