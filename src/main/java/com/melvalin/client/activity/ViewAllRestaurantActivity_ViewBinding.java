/*
 * Binds the views of ViewAllRestaurantActivity's layout into its fields through ButterKnife's
 * Utils helpers. Each lookup throws, naming the field, when the view is absent. The back button
 * gets a DebouncingOnClickListener that forwards clicks to target.onViewClicked. unbind nulls
 * every bound field and detaches the click listener; it may run only once, and a second call
 * throws.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melvalin.client.R;

public class ViewAllRestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated unbind.
   */
  public ViewAllRestaurantActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  public View imgBtnBackView;

  public ViewAllRestaurantActivity_ViewBinding(final ViewAllRestaurantActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_btn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = Utils.castView(view, R.id.img_btn_back, "field 'imgBtnBack'", ImageView.class);
    imgBtnBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each remaining view is found and cast in one step; a wrong type or a missing id throws at
    // once.
    target.tvNameToolBar = Utils.findRequiredViewAsType(source, R.id.tv_name_tool_bar, "field 'tvNameToolBar'", TextView.class);
    target.recycleViewAllRestaurant = Utils.findRequiredViewAsType(source, R.id.recycle_view_all_restaurant, "field 'recycleViewAllRestaurant'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    ViewAllRestaurantActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is treated as already unbound.
    this.target = null;

    target.imgBtnBack = null;
    target.tvNameToolBar = null;
    target.recycleViewAllRestaurant = null;
    target.txtNoData = null;
    target.pager = null;
    target.tabDots = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.mShimmerViewContainer = null;

    // Removing the listener stops clicks from reaching an activity whose fields are now null.
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;
  }
}
