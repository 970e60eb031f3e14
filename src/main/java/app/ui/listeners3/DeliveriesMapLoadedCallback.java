/*
 * Callback that waits for the Google map to finish loading, then moves the current-orders camera
 * to the bounds captured at construction.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class DeliveriesMapLoadedCallback implements GoogleMap.OnMapLoadedCallback {

    public final FragmentDeliveriesCurrentOrders fragment;
    public final LatLngBounds bounds;

    public DeliveriesMapLoadedCallback(FragmentDeliveriesCurrentOrders fragment, LatLngBounds bounds) {
        this.fragment = fragment;
        this.bounds = bounds;
    }

    @Override
    public void onMapLoaded() {
        FragmentDeliveriesCurrentOrders f = this.fragment;
        LatLngBounds b = this.bounds;
        // This step is skipped if the fragment was detached before loading finished.
        if (!f.isAdded()) return;
        f.moveCameraToBounds(b, f.googleMap);
    }
}
