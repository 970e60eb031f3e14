/*
 * Handles the outcome of a single runtime-permission request made through Dexter from the
 * old-orders list. A denial is always passed to the app's denial handler. A grant is acted on only
 * while the adapter's fragment is still attached.
 */
package app.ui.listeners3;

import app.util.AppUtils;

import com.melvalin.client.fragment.FragmentDeliveriesOldOrders;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class OrdersPermissionListener implements PermissionListener {
    public final FragmentDeliveriesOldOrders.OrdersAdapter ordersCallback;

    public OrdersPermissionListener(FragmentDeliveriesOldOrders.OrdersAdapter adapter) {
        this.ordersCallback = adapter;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        AppUtils.handlePermissionDenied(ordersCallback.fragment.getActivity());
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (ordersCallback.fragment.isAdded()) {
            AppUtils.handlePermissionGranted(ordersCallback.fragment.getActivity());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
