/*
 * Click handler that closes the dialog held by the given address adapter.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.LocationActivity;

public final class LocationDialogDismissListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter instance;

    public LocationDialogDismissListener(LocationActivity.AddressAdapter instance) {
        this.instance = instance;
    }

    public final void onClick(View view) {
        // Reads the adapter's dialog at click time, so whichever dialog the adapter holds then is
        // the one closed.
        this.instance.dialog.dismiss();
    }
}
