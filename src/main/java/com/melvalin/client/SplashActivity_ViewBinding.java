/*
 * ButterKnife binding that looks up the seven @BindView views of SplashActivity in a source view
 * and stores them in its public fields. unbind nulls those fields again. The constructor fails
 * when a required id is missing or has the wrong type, and unbind may run only once per binding.
 */
package com.melvalin.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.llViewFoodImages = Utils.findRequiredViewAsType(source, R.id.llViewFoodImages, "field 'llViewFoodImages'", LinearLayout.class);
    target.animationLottieView = Utils.findRequiredViewAsType(source, R.id.animationLottieView, "field 'animationLottieView'", LottieAnimationView.class);
    target.rlLottieView = Utils.findRequiredViewAsType(source, R.id.rlLottieView, "field 'rlLottieView'", RelativeLayout.class);
    target.llDefaultView = Utils.findRequiredViewAsType(source, R.id.llDefaultView, "field 'llDefaultView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llViewFoodImages = null;
    target.animationLottieView = null;
    target.rlLottieView = null;
    target.llDefaultView = null;
  }
}
