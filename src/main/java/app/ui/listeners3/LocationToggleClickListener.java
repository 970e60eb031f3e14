package app.ui.listeners3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melvalin.client.fragment.FragmentHome;

import app.util.AppUtils;

public class LocationToggleClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public LocationToggleClickListener(FragmentHome home, Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes first either way. With location off, the settings screen opens;
        // otherwise permission is requested.
        this.dialog.dismiss();
        if (!AppUtils.isLocationEnabled(this.activity))
            AppUtils.showLocationSettings(this.activity, false);
        else
            AppUtils.requestLocationPermission(this.activity);
    }
}
