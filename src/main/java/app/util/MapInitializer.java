/*
 * Map-ready callback that stores the map in the shared AppUtils.googleMap field. Only when fine or
 * coarse location permission is granted, it hides the my-location layer and compass, applies a
 * style from a raw resource and starts a location request. That request's results go to a
 * MapLocationListener built from the captured activity, service area and text view. Without either
 * permission the map is stored but left unstyled, and no request starts.
 */
package app.util;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.melvalin.client.R;
import com.melvalin.client.utils.LocationProvider;

import app.model.api.ServiceArea;

public final /* synthetic */ class MapInitializer implements OnMapReadyCallback {
    public final /* synthetic */ FragmentActivity f$0;
    public final /* synthetic */ TextView f$1;
    public final /* synthetic */ ServiceArea f$2;

    /**
     * Parameter order differs from the field numbering: the service area goes to f$2 and the text
     * view to f$1.
     */
    public /* synthetic */ MapInitializer(FragmentActivity fragmentActivity, ServiceArea serviceArea, TextView textView) {
        this.f$0 = fragmentActivity;
        this.f$2 = serviceArea;
        this.f$1 = textView;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        FragmentActivity fragmentActivity = this.f$0;
        ServiceArea serviceArea = this.f$2;
        TextView textView = this.f$1;
        // The map is stored even when the permission check below fails.
        AppUtils.googleMap = googleMap;
        // 0 is PackageManager.PERMISSION_GRANTED; either permission is enough to continue.
        if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            AppUtils.googleMap.setMyLocationEnabled(false);
            AppUtils.googleMap.getUiSettings().setCompassEnabled(false);
            AppUtils.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(fragmentActivity, R.raw.style_json_new));
            LocationProvider.LocationRequestBuilder locationRequestBuilder = new LocationProvider.LocationRequestBuilder();
            locationRequestBuilder.context = fragmentActivity;
            locationRequestBuilder.callback = new MapLocationListener(fragmentActivity, serviceArea, textView);
            locationRequestBuilder.build().start();
            if (ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                ContextCompat.checkSelfPermission(fragmentActivity, "android.permission.ACCESS_COARSE_LOCATION");
            }
        }
    }
}
