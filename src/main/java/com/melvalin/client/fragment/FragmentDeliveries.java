/*
 * Hosts the signed-in user's orders in a two-page ViewPager with two tab buttons whose selected
 * state and color follow the visible page. The pager adapter records the page fragments it hands
 * out. That lets this fragment push a selected order id into the current-orders page and ask the
 * pages to reload, either when the tab is shown again or when a local broadcast arrives. It also
 * keeps AppUtils.isDeliveriesScreenActive true only while the fragment is both resumed and not
 * hidden.
 */
package com.melvalin.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.melvalin.client.R;

import app.base.BaseCartFragment;
import app.ui.listeners3.OrdersRefreshListener;
import app.util.AppUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The dashboard's orders tab: current and past orders on two pages, switched by the two tabs or by
 * swiping. The dashboard's extras come as arguments (OrderId picks the current order to show). A
 * push about an order, while this tab is on screen, reloads the pages.
 */
public class FragmentDeliveries extends BaseCartFragment implements ViewPager.OnPageChangeListener {
    /**
     * The action of the in-process broadcast registered in onCreateView. Senders must use
     * LocalBroadcastManager, since the receiver is never registered with the system.
     */
    public static final String REFRESH_ACTION = "android.intent.action.FragmentDeliveriesRefresh";

    @BindView(R.id.txt_btn_current_order)
    public TextView txtBtnCurrentOrder;
    @BindView(R.id.txt_btn_old_orders)
    public TextView txtBtnOldOrders;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.ll_view_orders_tabs)
    public LinearLayout llViewOrdersTabs;
    @BindView(R.id.txt_no_order_found)
    public TextView txtNoOrderFound;
    @BindView(R.id.img_progress)
    public ImageView imgProgress;
    @BindView(R.id.ll_view_progress)
    public LinearLayout llViewProgress;

    public Unbinder unbinder;
    public DeliveriesPagerAdapter pagerAdapter;
    public BroadcastReceiver refreshReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_deliveries, container, false);
        unbinder = ButterKnife.bind(this, view);
        llViewProgress.setVisibility(View.GONE);
        // a guest has no orders to show
        boolean loggedIn = AppUtils.isLoggedIn(getActivity());
        txtNoOrderFound.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        llViewOrdersTabs.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        viewpager.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // Guests return here, so pagerAdapter and refreshReceiver stay null. onHiddenChanged,
        // onRefreshBroadcast and onDestroyView all check for that.
        if (!loggedIn) return view;
        pagerAdapter = new DeliveriesPagerAdapter(getChildFragmentManager(), getArguments());
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(this);
        // The page listener fires only on later page changes, so the tabs are styled for page 0 by
        // hand.
        onPageSelected(0);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onRefreshBroadcast(intent);
            }
        };
        // Paired with the unregister in onDestroyView, so each view registers exactly one receiver
        // and a rebuilt view does not leave a second one behind.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, new IntentFilter(REFRESH_ACTION));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppUtils.isDeliveriesScreenActive = false;
        if (refreshReceiver != null) {
            // super.onDestroyView has run, but the fragment is still attached until onDetach, so
            // requireContext does not throw here.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by the dashboard still resumes with its activity, so the flag must
        // also check isHidden.
        AppUtils.isDeliveriesScreenActive = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUtils.isDeliveriesScreenActive = false;
    }

    /** The dashboard hides and shows its tabs; coming back shows fresh orders. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppUtils.isDeliveriesScreenActive = !hidden && isResumed();
        if (!hidden && getActivity() != null && pagerAdapter != null) {
            FragmentDeliveriesCurrentOrders current = pagerAdapter.current;
            if (current != null) {
                // The order id comes from the activity's current intent. An intent carrying
                // OrderId makes that order the one shown after the reload; without it the page
                // keeps its last selection.
                String orderId = getActivity().getIntent().getStringExtra("OrderId");
                if (orderId != null) current.selectedOrderId = orderId;
                current.reloadOrders();
            }
        }
    }

    /** From the push service: the order's new state. A cancellation says so; both pages reload. */
    public void onRefreshBroadcast(Intent intent) {
        if (!isAdded() || pagerAdapter == null) return;
        // Only a CancelOrder progress shows a message, built from the push's title and body. Any
        // other progress reloads silently.
        if ("CancelOrder".equalsIgnoreCase(intent.getStringExtra("OrderProgress"))) {
            AppUtils.showMessage(getActivity(), intent.getStringExtra("strTitle"), intent.getStringExtra("strBody"), 0);
        }
        FragmentDeliveriesCurrentOrders current = pagerAdapter.current;
        if (current != null) {
            String orderId = intent.getStringExtra("strOrderId");
            // A missing or empty order id keeps the page's current selection.
            if (orderId != null && !orderId.isEmpty()) current.selectedOrderId = orderId;
            current.reloadOrders();
        }
        FragmentDeliveriesOldOrders old = pagerAdapter.old;
        // The past orders page is refreshed only when it exists and has a view.
        if (old != null && old.mView != null) {
            new OrdersRefreshListener(old).onRefresh();
        }
    }

    @OnClick({R.id.txt_btn_current_order, R.id.txt_btn_old_orders})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.txt_btn_current_order) {
            // Indices 0 and 1 match getItem and getCount below. setCurrentItem then triggers
            // onPageSelected, which restyles the tabs.
            viewpager.setCurrentItem(0);
        } else if (id == R.id.txt_btn_old_orders) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        txtBtnCurrentOrder.setSelected(position == 0);
        txtBtnOldOrders.setSelected(position == 1);
        // Example: on page 1 the past orders tab is selected and primary-colored, while the
        // current orders tab turns dark gray.
        int active = getResources().getColor(R.color.colorPrimary);
        int idle = getResources().getColor(R.color.text_gray_dark);
        txtBtnCurrentOrder.setTextColor(position == 0 ? active : idle);
        txtBtnOldOrders.setTextColor(position == 1 ? active : idle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Page 0 the current orders (given the tab's arguments), page 1 the past ones. */
    public static class DeliveriesPagerAdapter extends FragmentPagerAdapter {
        public final Bundle arguments;
        public FragmentDeliveriesCurrentOrders current;
        public FragmentDeliveriesOldOrders old;

        public DeliveriesPagerAdapter(FragmentManager manager, Bundle arguments) {
            // With this behavior only the visible page reaches RESUMED; the other page stays
            // STARTED.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.arguments = arguments;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                FragmentDeliveriesCurrentOrders fragment = new FragmentDeliveriesCurrentOrders();
                // Each current-orders page gets its own copy of the tab's arguments, so its reads
                // of OrderId never touch the dashboard's bundle. With no arguments it gets an
                // empty bundle.
                fragment.setArguments(arguments == null ? new Bundle() : new Bundle(arguments));
                return fragment;
            }
            return new FragmentDeliveriesOldOrders();
        }

        /** Keeps the pages, also those the pager restores after a configuration change. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof FragmentDeliveriesCurrentOrders) current = (FragmentDeliveriesCurrentOrders) fragment;
            if (fragment instanceof FragmentDeliveriesOldOrders) old = (FragmentDeliveriesOldOrders) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
