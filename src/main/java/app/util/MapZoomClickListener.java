/*
 * Shared stateless listener that animates the Google map held in AppUtils.mapInstance to
 * AppUtils.currentLat and currentLng at zoom level 10.
 */
package app.util;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapZoomClickListener implements View.OnClickListener {

    public static final MapZoomClickListener instance = new MapZoomClickListener();

    @Override
    public final void onClick(View view) {
        // The coordinates are read at click time, so the camera goes to whatever position was last
        // stored; a null map makes the click a no-op.
        double latitude = AppUtils.currentLat;
        double longitude = AppUtils.currentLng;
        GoogleMap map = AppUtils.mapInstance;

        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10.0F));
        }
    }
}
