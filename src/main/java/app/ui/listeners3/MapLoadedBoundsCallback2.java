/*
 * Map-loaded callback that moves the fragment's map camera to fit the bounds given at
 * construction, but only if the fragment is still attached when loading finishes.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class MapLoadedBoundsCallback2 implements GoogleMap.OnMapLoadedCallback {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final LatLngBounds bounds;


    @Override
    public final void onMapLoaded() {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragment;
        LatLngBounds latLngBounds = this.bounds;
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            // fragment.googleMap is read at call time rather than stored, so the map the fragment
            // holds when loading ends is the one moved.
            fragmentDeliveriesCurrentOrders.moveCameraToBounds(latLngBounds, fragmentDeliveriesCurrentOrders.googleMap);
        }
    }

    public MapLoadedBoundsCallback2(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, LatLngBounds latLngBounds) {
        this.fragment = fragmentDeliveriesCurrentOrders;
        this.bounds = latLngBounds;
    }
}
