/*
 * Reacts only to the end of an animation: it shows a toast on the given activity, then broadcasts
 * a refresh action within the app.
 */
package app.ui.listeners2;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;

import com.melvalin.client.R;

import app.util.AppUtils;

/**
 * When the add-to-cart animation ends, shows a success toast and sends a RefreshCartCount intent
 * through androidx.localbroadcastmanager.content.LocalBroadcastManager.
 */
public class CartAnimationEndListener implements Animator.AnimatorListener {
    public final Activity activity;

    public CartAnimationEndListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The message text is read from the activity's resources when the animation ends.
        AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.add_item_on_cart_successfully));

        // Only receivers registered with LocalBroadcastManager for this exact action string in
        // this process get the intent.
        Intent intent = new Intent("android.intent.action.RefreshCartCount");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
    }

}
