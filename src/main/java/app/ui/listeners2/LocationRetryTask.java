/*
 * Runnable that captures every argument of one requestLastLocation call and replays that call when
 * run, so the same location request can be scheduled again without rebuilding its inputs. All
 * fields are final and set once in the constructor.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.melvalin.client.activity.LocationActivity;

public final class LocationRetryTask implements Runnable {
    public final LocationActivity activity;
    public final double latitude;
    public final double longitude;
    public final int distance;
    public final String address;
    public final Dialog dialog;
    public final String searchText;
    public final boolean alreadySaved;
    public final SupportMapFragment mapFragment;
    public final TextView statusText;
    public final LinearLayout progressLayout;
    public final View contentView;

    /**
     * Arguments are stored in the order requestLastLocation takes them in run, so a caller passes
     * exactly what it would pass to that method directly.
     */
    public LocationRetryTask(LocationActivity activity, double latitude, double longitude, int distance, String address, Dialog dialog, String searchText, boolean alreadySaved, SupportMapFragment mapFragment, TextView statusText, LinearLayout progressLayout, View contentView) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.address = address;
        this.dialog = dialog;
        this.searchText = searchText;
        this.alreadySaved = alreadySaved;
        this.mapFragment = mapFragment;
        this.statusText = statusText;
        this.progressLayout = progressLayout;
        this.contentView = contentView;
    }

    @Override
    public final void run() {
        // Every run repeats the same request with the captured values, because nothing here
        // changes between runs.
        activity.requestLastLocation(latitude, longitude, distance, address, dialog, searchText, alreadySaved, mapFragment, statusText, progressLayout, contentView);
    }
}
