/*
 * Glide request listener that, when an image request ends, adds a marker to the fragment's map at
 * the stored position, with an icon from fragment.createMarkerBitmap(markerName), and stores it in
 * fragment.destinationMarker. The loaded resource and the other Glide arguments are not used, and
 * nothing is added once the fragment is detached.
 */
package app.ui.listeners3;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class MarkerIconRequestListener implements com.bumptech.glide.request.RequestListener {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final String markerName;
    public final LatLng position;

    public MarkerIconRequestListener(FragmentDeliveriesCurrentOrders fragment, String markerName, LatLng position) {
        this.fragment = fragment;
        this.markerName = markerName;
        this.position = position;
    }

    // Both callbacks add the destination marker, whether or not the image loaded.
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        if (fragment.isAdded()) {
            // createMarkerBitmap is called twice, once for the null check and again for the icon,
            // so the icon comes from the second call rather than the checked result.
            if (fragment.createMarkerBitmap(markerName) != null) {
                fragment.destinationMarker = fragment.googleMap.addMarker(
                        new MarkerOptions()
                                .position(position)
                                .icon(BitmapDescriptorFactory.fromBitmap(fragment.createMarkerBitmap(markerName)))
                );
            }
        }
        // Returns false here, while onResourceReady returns true.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        if (fragment.isAdded()) {
            if (fragment.createMarkerBitmap(markerName) != null) {
                fragment.destinationMarker = fragment.googleMap.addMarker(
                        new MarkerOptions()
                                .position(position)
                                .icon(BitmapDescriptorFactory.fromBitmap(fragment.createMarkerBitmap(markerName)))
                );
            }
        }
        // Returning true tells Glide the event is handled, so it does not go on to set the
        // resource on the target itself.
        return true;
    }
}
