/*
 * Holds a reference to the global search activity for use as a GPS check location callback; the
 * constructor only stores it.
 */
package app.search.globalsearch;

import com.melvalin.client.activity.globalsearch.GlobalSearchActivity;
import com.melvalin.client.utils.location.GPSCheck;

public class GpsCheckListener implements GPSCheck.LocationCallback {
    public final GlobalSearchActivity activity;

    public GpsCheckListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

}
