/*
 * Holds the shop fragment and its activity. On a tap it checks that the fragment is still attached
 * and only then asks AppUtils.makePhoneCall to place the call from the activity.
 */
package app.main.core.listener;

import android.app.Activity;
import android.view.View;

import com.melvalin.client.fragment.FragmentShop;

import app.util.AppUtils;

/**
 * Tapping the error dialog's message dials customer care while the shop is attached.
 */
public final class CallCareClickListener implements View.OnClickListener {
    public final FragmentShop fragment;
    public final Activity activity;

    public CallCareClickListener(FragmentShop fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isAdded()) {
            AppUtils.makePhoneCall(activity);
        }
    }
}
