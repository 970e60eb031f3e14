/*
 * Starts a reveal animation from a tapped item image toward the restaurant screen's cart button
 * and attaches a RestaurantCartAnimationListener to run when it ends.
 */
package app.ui.listeners2;

import android.widget.ImageView;

import com.melvalin.client.activity.RestaurantDetailsActivity;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.ui.CartManager;
import app.util.RevealAnimator;

public final class CartAnimationCallback implements CartManager.RestaurantCallback {
    public final RestaurantDetailsActivity activity;

    public CartAnimationCallback(RestaurantDetailsActivity activity2) {
        activity = activity2;
    }

    public final void animateToCart(ImageView imageView) {
        RestaurantDetailsActivity activity2 = activity;
        Objects.requireNonNull(activity2);
        // A null image skips the animation entirely and nothing else happens.
        if (imageView != null) {
            RestaurantDetailsActivity instance = RestaurantDetailsActivity.activeInstance;
            RevealAnimator revealAnimator = new RevealAnimator();
            // A weak reference lets the animator run without keeping the activity from being
            // collected.
            revealAnimator.activityRef = new WeakReference<>(instance);
            revealAnimator.setTarget(imageView);
            revealAnimator.duration = 500;
            // The anchor comes from the held activity, while the reference and end listener use
            // activeInstance, so the two must be the same screen.
            revealAnimator.setAnchor(activity2.rlBtnCart);
            revealAnimator.endListener = new RestaurantCartAnimationListener(activity2, instance);
            revealAnimator.start();
        }
    }
}
