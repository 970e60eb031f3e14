/*
 * Click handler that animates the map camera to the activity's last known device location at zoom
 * 15.
 */
package app.ui.listeners2;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.activity.LocationActivity;

public class MyLocationClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    public MyLocationClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onClick(View view) {
        double latitude = activity.lastLatitude;
        double longitude = activity.lastLongitude;
        // Does nothing until the map has been delivered and stored on the activity.
        if (activity.googleMap != null) {
            activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
        }
    }
}
