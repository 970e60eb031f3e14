/*
 * Click handler that closes the location activity's address dialog.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.LocationActivity;

/**
 * Dismiss the address modal
 */
public final class LocationDismissClickListener implements View.OnClickListener
{
    public final LocationActivity locationActivity;
    public LocationDismissClickListener(LocationActivity locationActivity)
    {
        this.locationActivity = locationActivity;
    }
    @Override
    public final void onClick(View v) {
        // The dialog is looked up at click time, so whichever dialog the activity holds at that
        // moment is the one dismissed.
        locationActivity.addressDialog.dismiss();
    }
}
