/*
 * Binds the dashboard's views and clicks: the constructor looks up five bottom tabs, each an icon,
 * a label and a clickable LinearLayout, plus five more buttons, and stores them in
 * DashboardActivity fields. Every clickable view gets a DebouncingOnClickListener that forwards to
 * target.onViewClicked, so one activity method handles all ten clicks and tells them apart by the
 * view it receives. The clickable views are also kept in this binding's own fields so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.melvalin.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvalin.client.R;

public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which reads it and then clears it.
     */
    public DashboardActivity target;

    /**
     * The ten view fields below keep each clickable view so unbind can remove its listener; for
     * the call-restaurant and call-driver buttons they are the only references, as the activity
     * gets no field for those.
     */
    public View homeTabView;

    public View shopTabView;

    public View deliveriesTabView;

    public View cartTabView;

    public View profileTabView;

    public View callHaatView;

    public View callCancelView;

    public View msgHaatView;

    public View callRestaurantView;

    public View callDriverView;

    public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is found, cast into the activity field,
        // then saved and given its listener.
        View view;
        target.imgBtnTabHome = Utils.findRequiredViewAsType(source, R.id.img_btn_tab_home, "field 'imgBtnTabHome'", ImageView.class);
        target.txtBtnTabHome = Utils.findRequiredViewAsType(source, R.id.txt_btn_tab_home, "field 'txtBtnTabHome'", TextView.class);
        // findRequiredView followed by castView separates the lookup from the type check, so the
        // same View can fill the typed field and also receive the listener; the description names
        // both uses if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_btn_tab_home, "field 'llBtnTabHome' and method 'onViewClicked'");
        target.llBtnTabHome = Utils.castView(view, R.id.ll_btn_tab_home, "field 'llBtnTabHome'", LinearLayout.class);
        homeTabView = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so
        // a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Uses the captured constructor parameter rather than this.target, so the listener
                // keeps the activity reachable until unbind removes it.
                target.onViewClicked(clickView);
            }
        });
        target.imgBtnTabShop = Utils.findRequiredViewAsType(source, R.id.img_btn_tab_shop, "field 'imgBtnTabShop'", ImageView.class);
        target.txtBtnTabShop = Utils.findRequiredViewAsType(source, R.id.txt_btn_tab_shop, "field 'txtBtnTabShop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_tab_shop, "field 'llBtnTabShop' and method 'onViewClicked'");
        target.llBtnTabShop = Utils.castView(view, R.id.ll_btn_tab_shop, "field 'llBtnTabShop'", LinearLayout.class);
        shopTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.imgBtnTabDeliveries = Utils.findRequiredViewAsType(source, R.id.img_btn_tab_deliveries, "field 'imgBtnTabDeliveries'", ImageView.class);
        target.txtBtnTabDeliveries = Utils.findRequiredViewAsType(source, R.id.txt_btn_tab_deliveries, "field 'txtBtnTabDeliveries'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_tab_deliveries, "field 'llBtnTabDeliveries' and method 'onViewClicked'");
        target.llBtnTabDeliveries = Utils.castView(view, R.id.ll_btn_tab_deliveries, "field 'llBtnTabDeliveries'", LinearLayout.class);
        deliveriesTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.imgBtnTabCart = Utils.findRequiredViewAsType(source, R.id.img_btn_tab_cart, "field 'imgBtnTabCart'", ImageView.class);
        target.txtBtnTabCart = Utils.findRequiredViewAsType(source, R.id.txt_btn_tab_cart, "field 'txtBtnTabCart'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_tab_cart, "field 'llBtnTabCart' and method 'onViewClicked'");
        target.llBtnTabCart = Utils.castView(view, R.id.ll_btn_tab_cart, "field 'llBtnTabCart'", LinearLayout.class);
        cartTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.imgBtnTabProfile = Utils.findRequiredViewAsType(source, R.id.img_btn_tab_profile, "field 'imgBtnTabProfile'", ImageView.class);
        target.txtBtnTabProfile = Utils.findRequiredViewAsType(source, R.id.txt_btn_tab_profile, "field 'txtBtnTabProfile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_tab_profile, "field 'llBtnTabProfile' and method 'onViewClicked'");
        target.llBtnTabProfile = Utils.castView(view, R.id.ll_btn_tab_profile, "field 'llBtnTabProfile'", LinearLayout.class);
        profileTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The call, cancel and message buttons get both a typed activity field and the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.txt_btn_call_haat, "field 'txtBtnCallHaat' and method 'onViewClicked'");
        target.txtBtnCallHaat = Utils.castView(view, R.id.txt_btn_call_haat, "field 'txtBtnCallHaat'", TextView.class);
        callHaatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_call_cancel, "field 'imgBtnCallCancel' and method 'onViewClicked'");
        target.imgBtnCallCancel = Utils.castView(view, R.id.img_btn_call_cancel, "field 'imgBtnCallCancel'", ImageView.class);
        callCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_btn_msg_haat, "field 'txtBtnMsgHaat' and method 'onViewClicked'");
        target.txtBtnMsgHaat = Utils.castView(view, R.id.txt_btn_msg_haat, "field 'txtBtnMsgHaat'", TextView.class);
        msgHaatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Only the click handler is bound here; the activity has no field for this button, so just
        // the view is saved for unbind.
        view = Utils.findRequiredView(source, R.id.txt_btn_call_restaurant, "method 'onViewClicked'");
        callRestaurantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Same pattern as the call-restaurant button: a handler only, with no activity field.
        view = Utils.findRequiredView(source, R.id.txt_btn_call_driver, "method 'onViewClicked'");
        callDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the view fields already
        // nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields does not affect the listener cleanup below, because the
        // clickable views are still held in this binding's own fields.
        target.imgBtnTabHome = null;
        target.txtBtnTabHome = null;
        target.llBtnTabHome = null;
        target.imgBtnTabShop = null;
        target.txtBtnTabShop = null;
        target.llBtnTabShop = null;
        target.imgBtnTabDeliveries = null;
        target.txtBtnTabDeliveries = null;
        target.llBtnTabDeliveries = null;
        target.imgBtnTabCart = null;
        target.txtBtnTabCart = null;
        target.llBtnTabCart = null;
        target.imgBtnTabProfile = null;
        target.txtBtnTabProfile = null;
        target.llBtnTabProfile = null;
        target.txtBtnCallHaat = null;
        target.imgBtnCallCancel = null;
        target.txtBtnMsgHaat = null;

        // Detaching each listener drops the anonymous listener and with it the captured activity
        // reference; the view field is then nulled.
        homeTabView.setOnClickListener(null);
        homeTabView = null;
        shopTabView.setOnClickListener(null);
        shopTabView = null;
        deliveriesTabView.setOnClickListener(null);
        deliveriesTabView = null;
        cartTabView.setOnClickListener(null);
        cartTabView = null;
        profileTabView.setOnClickListener(null);
        profileTabView = null;
        callHaatView.setOnClickListener(null);
        callHaatView = null;
        callCancelView.setOnClickListener(null);
        callCancelView = null;
        msgHaatView.setOnClickListener(null);
        msgHaatView = null;
        callRestaurantView.setOnClickListener(null);
        callRestaurantView = null;
        callDriverView.setOnClickListener(null);
        callDriverView = null;
    }
}
