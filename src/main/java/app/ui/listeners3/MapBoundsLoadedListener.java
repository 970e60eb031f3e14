/*
 * Once the map has finished loading, moves the fragment's camera to the bounds captured at
 * construction, and skips this if the fragment has been detached. The fragment's googleMap field
 * is read at load time, so the move uses whatever map instance the fragment holds at that moment.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public final class MapBoundsLoadedListener implements GoogleMap.OnMapLoadedCallback {
    public final LatLngBounds bounds;
    public final FragmentDeliveriesCurrentOrders fragment;

    @Override
    public final void onMapLoaded() {
        FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders = this.fragment;
        LatLngBounds latLngBounds = this.bounds;
        if (fragmentDeliveriesCurrentOrders.isAdded()) {
            fragmentDeliveriesCurrentOrders.moveCameraToBounds(latLngBounds, fragmentDeliveriesCurrentOrders.googleMap);
        }
    }

    public MapBoundsLoadedListener(FragmentDeliveriesCurrentOrders fragmentDeliveriesCurrentOrders, LatLngBounds latLngBounds) {
        this.fragment = fragmentDeliveriesCurrentOrders;
        this.bounds = latLngBounds;
    }
}
