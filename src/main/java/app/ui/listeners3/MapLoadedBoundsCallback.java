/*
 * Waits for the Google map to finish loading, then moves the camera of the current-orders fragment
 * to the captured LatLngBounds. The move happens only if the fragment is still added.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class MapLoadedBoundsCallback
implements GoogleMap.OnMapLoadedCallback {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final LatLngBounds bounds;

    public MapLoadedBoundsCallback(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, LatLngBounds latLngBounds) {
        this.fragment = fragmentDeliveriesCurrentOrders;
        this.bounds = latLngBounds;
    }

    @Override
    public final void onMapLoaded() {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragment;
        LatLngBounds latLngBounds = this.bounds;
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            // googleMap is read when the load completes, not at construction, so the fragment's
            // map at that moment is used.
            fragmentDeliveriesCurrentOrders.moveCameraToBounds(latLngBounds, fragmentDeliveriesCurrentOrders.googleMap);
        }
    }
}
