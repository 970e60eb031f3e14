/*
 * Frame-by-frame animation of the fragment's driverMarker between startPosition and endPosition
 * over 500 ms. Each run measures time since startTime, passes the fraction through the
 * interpolator, sets the marker to the blended position and reposts itself on the handler after 16
 * ms. When the interpolated value reaches 1 it stops reposting and hides or shows the marker per
 * hideAtEnd.
 */
package app.ui.listeners3;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.fragment.FragmentDeliveriesCurrentOrders;

public class MarkerAnimationRunnable implements Runnable {
    public final FragmentDeliveriesCurrentOrders fragment;
    public final long startTime;
    public final Interpolator interpolator;
    public final LatLng startPosition;
    public final LatLng endPosition;
    public final Handler handler;
    public final boolean hideAtEnd;

    public MarkerAnimationRunnable(FragmentDeliveriesCurrentOrders fragment,
                                    long startTime,
                                    Interpolator interpolator,
                                    LatLng startPosition,
                                    LatLng endPosition,
                                    Handler handler,
                                    boolean hideAtEnd) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.handler = handler;
        this.hideAtEnd = hideAtEnd;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            if (fragment.driverMarker != null) {
                try {
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    float t = interpolator.getInterpolation((float) elapsed / 500);
                    // Linear blend weighted by t: t of 0 gives endPosition, 1 gives startPosition
                    // and 0.5 the midpoint; 250 ms elapsed feeds 0.5 to the interpolator.
                    double lng = t * startPosition.longitude + (1 - t) * endPosition.longitude;
                    double lat = t * startPosition.latitude + (1 - t) * endPosition.latitude;
                    fragment.driverMarker.setPosition(new LatLng(lat, lng));
                    // Stopping depends on the interpolated value, not elapsed time; the run that
                    // reaches 1 sets visibility instead of reposting.
                    if (t < 1.0) {
                        handler.postDelayed(this, 16);
                    } else
                        if (hideAtEnd) {
                            fragment.driverMarker.setVisible(false);
                        } else
                            {
                                fragment.driverMarker.setVisible(true);
                            }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
