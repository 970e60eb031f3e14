/*
 * Handles a fused location result for the global search screen. It takes the first reported
 * location and stores its coordinates in the view model. It then resets paging and scroll state,
 * reapplies any chosen sort, reruns the search and unregisters the activity's location callback.
 */
package app.search.globalsearch;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.model.search.SortTypesEnum;

import app.search.globalsearch.viewmodel.SearchViewModel;
import app.util.AppUtils;

public class LocationResultCallback extends LocationCallback {
    public final GlobalSearchActivity activity;

    public LocationResultCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the first reported location is used, then updates are stopped
        for (Location location : locationResult.getLocations()) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // A finishing activity skips the store and the search but still reaches the removal
            // below, so updates stop either way.
            if (!activity.isFinishing()) {
                LatLng latLng = AppUtils.toLatLng((float) latitude, (float) longitude);
                SearchViewModel viewModel = activity.viewModel;
                viewModel.longitude = latLng.longitude;
                viewModel.latitude = latLng.latitude;
                activity.pendingScrollOffset = 0;
                SortTypesEnum sortType = activity.selectedSortType;
                if (sortType != null) {
                    activity.onSortSelected(sortType);
                }
                // pageIndex is set to 0 after onSortSelected, so the new search starts from the
                // first page whatever that call left behind.
                activity.viewModel.pageIndex = 0;
                activity.search(false, false, false, Boolean.FALSE);
            }
            activity.locationClient.removeLocationUpdates(activity.locationCallback);
            break;
        }
    }
}
