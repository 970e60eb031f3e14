/*
 * Asks for the phone-call permission when a view is clicked, and hands the result to a
 * PermissionRequestListener built around the current-orders fragment.
 */
package app.ui.listeners3;

import android.Manifest;
import android.view.View;

import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;
import com.karumi.dexter.Dexter;

public final class CallPermissionClickListener2 implements View.OnClickListener {
    public final FragmentDeliveriesCurrentOrders orders;

    public CallPermissionClickListener2(FragmentDeliveriesCurrentOrders fragment) {
        this.orders = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentDeliveriesCurrentOrders fragment = this.orders;
        // The request needs the fragment's activity, so a click after the fragment has been
        // detached does nothing.
        if (fragment.isAdded()) {
            // Create instance of DexterBuilder and chain withPermission and - withListener API's.
            Dexter.withActivity(fragment.getActivity())
                    .withPermission(Manifest.permission.CALL_PHONE)
                    .withListener(new PermissionRequestListener(fragment))
                    .check();


        }
    }
}
