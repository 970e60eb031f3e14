/*
 * Holds direct references to the views of a banner layout: a ViewPager2 and its FrameLayout
 * container, two ImageViews and four TextViews. Callers reach each one through a public final
 * field instead of repeating findViewById lookups, and getRoot hands back the LinearLayoutCompat
 * root for attaching the whole banner.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  public BannerBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageFilterView footerIcon,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ViewPager2 bannerPager,
      @NonNull FrameLayout bannerContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bannerPager = bannerPager;
    this.bannerContainer = bannerContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
