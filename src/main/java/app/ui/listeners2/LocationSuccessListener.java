/*
 * Handles the result of a location request for the location activity. It records the reported
 * accuracy, then either opens the address dialog or schedules a LocationRetryTask two seconds
 * later. The activity's currentAccuracy and retryCount are shared state, so successive attempts
 * see one count and the last known accuracy. The constructor arguments are only passed on to
 * showAddressDialog or to the next retry task.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.melvalin.client.activity.LocationActivity;

public final class LocationSuccessListener implements OnSuccessListener
{
    public final LocationActivity locationActivity;
    public final double latitude;
    public final double longitude;
    public final int mapType;
    public final String label;
    public final Dialog dialog;
    public final String sourceTag;
    public final boolean animate;
    public final SupportMapFragment mapFragment;
    public final TextView accuracyText;
    public final LinearLayout contentLayout;
    public final View loadingView;

    public LocationSuccessListener(
            LocationActivity locationActivity,
            double latitude,
            double longitude,
            int mapType,
            String label,
            Dialog dialog,
            String sourceTag,
            boolean animate,
            SupportMapFragment mapFragment,
            TextView accuracyText,
            LinearLayout contentLayout,
            View loadingView
    )
    {
        this.locationActivity = locationActivity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapType = mapType;
        this.label = label;
        this.dialog = dialog;
        this.sourceTag = sourceTag;
        this.animate = animate;
        this.mapFragment = mapFragment;
        this.accuracyText = accuracyText;
        this.contentLayout =  contentLayout;
        this.loadingView =  loadingView;
    }
    @Override
    public final void onSuccess(Object result)
    {
        // A null result keeps the accuracy from an earlier attempt, so the check below uses that
        // older value.
        Location location = (Location) result;
        if (location != null) {
            locationActivity.currentAccuracy = location.getAccuracy();
        }
        float accuracy = locationActivity.currentAccuracy;
        int retryCount = locationActivity.retryCount;
        // Up to three retries, two seconds apart, while the accuracy is outside 0..300
        if (retryCount < 3) {
            // An accuracy of 120 shows the dialog, while 450 or -1 schedules a retry. NaN passes
            // both negated tests, so it also shows the dialog.
            if (!(accuracy > 300.0F) && !(accuracy < 0.0F)) {
                accuracyText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // The dialog gets the activity's current coordinates and address type, not this
                // listener's latitude, longitude or mapType.
                locationActivity.showAddressDialog(locationActivity.latitude, locationActivity.longitude, locationActivity.selectedAddressType,
                        label, dialog, sourceTag, animate, mapFragment, String.valueOf(locationActivity.currentAccuracy), accuracyText);
            } else {
                retryCount++;
                // Written back to the activity, where the next attempt reads it; a count of 2
                // becomes 3 here, so the following result skips the accuracy test.
                locationActivity.retryCount = retryCount;
                // The no-argument Handler posts to the calling thread's Looper, so this code must
                // run on a thread that has one.
                new Handler().postDelayed(new LocationRetryTask(locationActivity, latitude, longitude, mapType, label,
                        dialog, sourceTag, animate, mapFragment, accuracyText, contentLayout, loadingView), 2000L);
            }
        } else {
            // After three retries the dialog opens whatever the accuracy, even outside 0 to 300.
            accuracyText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            locationActivity.showAddressDialog(locationActivity.latitude, locationActivity.longitude, locationActivity.selectedAddressType,
                    label, dialog, sourceTag, animate, mapFragment, String.valueOf(locationActivity.currentAccuracy), accuracyText);
        }
    }
}
