/*
 * Connects a FragmentDeliveries instance to its inflated layout. The constructor looks up each
 * required view in source by resource id, casts it and stores it in the fragment. It wires the two
 * order buttons to the fragment's onViewClicked. unbind undoes all of this once.
 */
package com.melvalin.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class FragmentDeliveries_ViewBinding implements Unbinder {
    public FragmentDeliveries target;

    public View viewTxtBtnCurrentOrder;
    public View viewTxtBtnOldOrders;

    public FragmentDeliveries_ViewBinding(final FragmentDeliveries target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the quoted description
        // appears in the message; fields assigned before the failure stay set on target.
        view = Utils.findRequiredView(source, R.id.txt_btn_current_order, "field 'txtBtnCurrentOrder' and method 'onViewClicked'");
        target.txtBtnCurrentOrder = Utils.castView(view, R.id.txt_btn_current_order, "field 'txtBtnCurrentOrder'", TextView.class);
        viewTxtBtnCurrentOrder = view;
        // Both buttons forward to the same target.onViewClicked with the tapped View; the
        // debouncing base drops a second tap that comes too soon after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_btn_old_orders, "field 'txtBtnOldOrders' and method 'onViewClicked'");
        target.txtBtnOldOrders = Utils.castView(view, R.id.txt_btn_old_orders, "field 'txtBtnOldOrders'", TextView.class);
        viewTxtBtnOldOrders = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.llViewOrdersTabs = Utils.findRequiredViewAsType(source, R.id.ll_view_orders_tabs, "field 'llViewOrdersTabs'", LinearLayout.class);
        target.txtNoOrderFound = Utils.findRequiredViewAsType(source, R.id.txt_no_order_found, "field 'txtNoOrderFound'", TextView.class);
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ImageView.class);
        target.llViewProgress = Utils.findRequiredViewAsType(source, R.id.ll_view_progress, "field 'llViewProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentDeliveries target = this.target;
        // For example, after bind and one unbind, target is null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBtnCurrentOrder = null;
        target.txtBtnOldOrders = null;
        target.viewpager = null;
        target.llViewOrdersTabs = null;
        target.txtNoOrderFound = null;
        target.imgProgress = null;
        target.llViewProgress = null;

        // Each listener captures target, so removing it keeps a surviving view from holding the
        // fragment.
        viewTxtBtnCurrentOrder.setOnClickListener(null);
        viewTxtBtnCurrentOrder = null;
        viewTxtBtnOldOrders.setOnClickListener(null);
        viewTxtBtnOldOrders = null;
    }
}
