/*
 * When the search adapter hands over an item image, starts a reveal animation from that image to
 * the dashboard's cart count text, with a duration of 500 and a CartAnimationEndListener for the
 * fragment's activity. A null image starts nothing.
 */
package app.ui.listeners3;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melvalin.client.activity.DashboardActivity;
import com.melvalin.client.fragment.FragmentHome;

import java.lang.ref.WeakReference;

import app.ui.RestaurantSearchAdapter;
import app.ui.listeners2.CartAnimationEndListener;
import app.util.RevealAnimator;

public final class DashboardImageLoader implements RestaurantSearchAdapter.ItemActionListener {
    public final FragmentHome f$0;

    public DashboardImageLoader(FragmentHome fragmentHome) {
        this.f$0 = fragmentHome;
    }

    @Override // app.ui.RestaurantSearchAdapter.ItemActionListener
    public final void loadImage(ImageView imageView) {
        Fragment fragment = this.f$0;
        if (imageView != null) {
            FragmentActivity activity = fragment.getActivity();
            RelativeLayout callOptionsLayout = DashboardActivity.callOptionsLayout;
            RevealAnimator animator = new RevealAnimator();
            // The activity is held only through a WeakReference, so the animator alone does not
            // keep it reachable.
            animator.activityRef = new WeakReference<>(activity);
            animator.setSourceView(imageView);
            animator.duration = 500;
            animator.setTargetView(DashboardActivity.cartCountText);
            animator.animatorListener = new CartAnimationEndListener(activity);
            animator.start();
        }
    }
}
