/*
 * On tap, requests the phone-call permission through Dexter for the orders fragment's activity and
 * hands the outcome to an OrdersPermissionListener built from the same adapter.
 */
package app.ui.listeners3;

import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;
import com.karumi.dexter.Dexter;

public final class CallPermissionClickListener implements View.OnClickListener {
    public final FragmentDeliveriesOldOrders.OrdersAdapter holder;

    public CallPermissionClickListener(FragmentDeliveriesOldOrders.OrdersAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FragmentDeliveriesOldOrders.OrdersAdapter holder = this.holder;
        // check() only starts the request; the grant or denial arrives later on the listener, not
        // in this method.
        Dexter.withActivity(holder.fragment.getActivity())
                .withPermission("android.permission.CALL_PHONE")
                .withListener(new OrdersPermissionListener(holder)).check();
    }
}
