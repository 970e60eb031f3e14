/*
 * Closes LocationNewAddActivity's far-address dialog, reading the field at click time.
 */
package app.ui.listeners2;

import android.view.View;

import com.melvalin.client.activity.LocationNewAddActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final LocationNewAddActivity activity;

    public DismissDialogClickListener(LocationNewAddActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.farAddressDialog.dismiss();
    }
}
