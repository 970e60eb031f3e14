/*
 * Looks up seven required child views of a SplashDeepLinkActivity layout and stores each in the
 * matching field of the target activity. unbind later nulls those fields, so the activity no
 * longer holds the views. The binding keeps its own reference to the target only until unbind
 * runs.
 */
package com.melvalin.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashDeepLinkActivity_ViewBinding implements Unbinder {
    public SplashDeepLinkActivity target;

    /**
     * findRequiredViewAsType throws if an id is absent from source or the view has another type,
     * so a layout missing any of these ids fails here rather than later.
     */
    public SplashDeepLinkActivity_ViewBinding(SplashDeepLinkActivity target, View source) {
        this.target = target;

        target.llDefaultView = Utils.findRequiredViewAsType(source, R.id.llDefaultView, "field 'llDefaultView'", LinearLayout.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.llViewFoodImages = Utils.findRequiredViewAsType(source, R.id.llViewFoodImages, "field 'llViewFoodImages'", LinearLayout.class);
        target.animationLottieView = Utils.findRequiredViewAsType(source, R.id.animationLottieView, "field 'animationLottieView'", LottieAnimationView.class);
        target.rlLottieView = Utils.findRequiredViewAsType(source, R.id.rlLottieView, "field 'rlLottieView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashDeepLinkActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llDefaultView = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.llViewFoodImages = null;
        target.animationLottieView = null;
        target.rlLottieView = null;
    }
}
