/*
 * On click, closes LocationActivity's loadingDialog2; the field is read at click time, so it must
 * be set by then.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.LocationActivity;

public class LocationDismissListener implements View.OnClickListener {
    public final LocationActivity activity;

    public LocationDismissListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog2.dismiss();
    }
}
