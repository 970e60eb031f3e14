/*
 * Ties the end of the add-to-cart animation to three follow-up steps in order: a success toast, a
 * local broadcast with the RefreshCartCount action, then the activity's static onCartAnimationEnd
 * hook. The start, cancel and repeat callbacks do nothing.
 */
package app.ui.listeners2;

import android.animation.Animator;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvalin.client.R;
import com.melvalin.client.activity.RestaurantDetailsActivity;

import app.util.AppUtils;

// When the animation ends, shows the added-to-cart message and broadcasts a cart count refresh
public class RestaurantCartAnimationListener implements Animator.AnimatorListener {
    public final RestaurantDetailsActivity activity;
    public final RestaurantDetailsActivity contextActivity;

    public RestaurantCartAnimationListener(RestaurantDetailsActivity activity, RestaurantDetailsActivity contextActivity) {
        this.activity = activity;
        this.contextActivity = contextActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The message text is read from activity's resources but shown with contextActivity. Both
        // are RestaurantDetailsActivity instances supplied by the caller.
        AppUtils.showToast(contextActivity, activity.getString(R.string.add_item_on_cart_successfully));

        final Intent intent = new Intent("android.intent.action.RefreshCartCount");
        // LocalBroadcastManager delivers only inside this app process, to receivers registered for
        // this exact action string.
        LocalBroadcastManager.getInstance(contextActivity).sendBroadcast(intent);

        RestaurantDetailsActivity.onCartAnimationEnd(activity);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
