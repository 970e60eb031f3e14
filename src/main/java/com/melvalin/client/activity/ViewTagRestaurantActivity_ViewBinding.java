/*
 * Binds six views of ViewTagRestaurantActivity's layout into that activity's fields and forwards
 * clicks on img_btn_back to its onViewClicked, using the Butter Knife Unbinder contract. The
 * constructor performs every lookup up front, and unbind undoes them exactly once: it nulls each
 * field, removes the click listener and drops both references kept here.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melvalin.client.R;

public class ViewTagRestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs. The null check in unbind relies on it to reject a repeated
   * call.
   */
  public ViewTagRestaurantActivity target;

  /**
   * Stored so unbind can detach the listener installed by the constructor.
   */
  public View backButton;

  public ViewTagRestaurantActivity_ViewBinding(final ViewTagRestaurantActivity target,
      View source) {
    this.target = target;

    View view;

    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has a different class.
    target.tvNameToolBar = Utils.findRequiredViewAsType(source, R.id.tv_name_tool_bar, "field 'tvNameToolBar'", TextView.class);
    target.recycleViewAllRestaurant = Utils.findRequiredViewAsType(source, R.id.recycle_view_all_restaurant, "field 'recycleViewAllRestaurant'", RecyclerView.class);
    target.rlViewIsRadiusRestricted = Utils.findRequiredViewAsType(source, R.id.rlViewIsRadiusRestricted, "field 'rlViewIsRadiusRestricted'", RelativeLayout.class);
    target.txtRadiusRestrictionLabel = Utils.findRequiredViewAsType(source, R.id.txtRadiusRestrictionLabel, "field 'txtRadiusRestrictionLabel'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_back, "method 'onViewClicked'");
    backButton = view;
    // Quick successive clicks are debounced, so one tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewTagRestaurantActivity target = this.target;
    // A second call to unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameToolBar = null;
    target.recycleViewAllRestaurant = null;
    target.rlViewIsRadiusRestricted = null;
    target.txtRadiusRestrictionLabel = null;
    target.txtNoData = null;
    target.mShimmerViewContainer = null;

    // The listener is removed before the reference is dropped, so the button no longer keeps the
    // activity reachable through it.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
