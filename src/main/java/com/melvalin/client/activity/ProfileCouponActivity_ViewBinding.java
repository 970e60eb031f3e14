/*
 * Binds ProfileCouponActivity's fields to views found in the source view and sends debounced
 * back-button clicks to onViewClicked; unbind undoes this. The constructor throws when a required
 * view is missing or of the wrong type, and unbind may run only once.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class ProfileCouponActivity_ViewBinding implements Unbinder {
    public ProfileCouponActivity target;
    /**
     * Kept so unbind can detach the click listener.
     */
    public View imgBtnBackView;

    public ProfileCouponActivity_ViewBinding(final ProfileCouponActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.imgBtnBack, "field 'imgBtnBack' and method 'onViewClicked'");
        target.imgBtnBack = Utils.castView(view, R.id.imgBtnBack, "field 'imgBtnBack'", ImageView.class);
        imgBtnBackView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.llViewShimmer = Utils.findRequiredViewAsType(source, R.id.llViewShimmer, "field 'llViewShimmer'", LinearLayout.class);
        target.recycleViewCoupons = Utils.findRequiredViewAsType(source, R.id.recycleViewCoupons, "field 'recycleViewCoupons'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfileCouponActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBtnBack = null;
        target.llViewShimmer = null;
        target.recycleViewCoupons = null;
        target.txtNoData = null;

        // Clearing the listener drops the anonymous listener's reference to the activity.
        imgBtnBackView.setOnClickListener(null);
        imgBtnBackView = null;
    }
}
