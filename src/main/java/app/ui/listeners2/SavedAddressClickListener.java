/*
 * Handles a tap on a saved address in LocationActivity's address list. Unless the screen was
 * opened from the profile, an address farther from the current position than the stored
 * selected-address distance is refused with a one-button notice. Otherwise the tapped row becomes
 * the only selected one, and its type, text, coordinates and accuracy are written to
 * AppPreferences. When the screen was opened from the save-data dialog, the refresh flags are also
 * raised and onAddressSelected is called.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

import app.util.AppPreferences;
import app.util.AppUtils;

public class SavedAddressClickListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final int position;

    public SavedAddressClickListener(LocationActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The distance check is skipped from the profile screen and when no distance is stored.
        if (!adapter.activity.fromProfile && AppUtils.getSelectedAddressDistance(adapter.context) != null) {
            // The stored distance and the coordinates must parse as numbers, since these parses
            // throw NumberFormatException otherwise, outside the try below.
            double selectedAddDis = Double.parseDouble(AppUtils.getSelectedAddressDistance(adapter.context));
            double addressDis = app.util.AppUtils.distanceInKm(Double.valueOf(AppUtils.currentLatitude), Double.valueOf(AppUtils.currentLongitude)
                    , Double.valueOf(adapter.addresses.get(position).latitude), Double.valueOf(adapter.addresses.get(position).longitude));
            // A stored limit of "5" and an address 7.2 km from the current position shows the
            // notice and leaves the selection unchanged.
            if (addressDis > selectedAddDis) {
                // Address is too far away: show a notice instead of selecting it
                try {
                    // Any notice already showing is closed first, so only one stays open.
                    if (adapter.dialog != null && adapter.dialog.isShowing()) {
                        adapter.dialog.dismiss();
                    }
                    adapter.dialog = new Dialog(adapter.context, R.style.AppCompatAlertDialogStyleBig);
                    adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    adapter.dialog.setCancelable(true);
                    View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.custom_dialog_add_addons, null);
                    TextView txtYes = (TextView) dialogView.findViewById(R.id.txt_yes);
                    TextView txtNo = (TextView) dialogView.findViewById(R.id.txt_no);
                    TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
                    txtYes.setText(adapter.context.getResources().getString(R.string.ok));
                    txtNo.setText(adapter.context.getResources().getString(R.string.confi_address_ch_location));
                    // Only the confirm button shows, and its listener closes the notice.
                    txtNo.setVisibility(View.GONE);
                    tvMsg.setText(adapter.context.getResources().getString(R.string.far_address));
                    txtYes.setOnClickListener(new LocationDialogDismissListener(adapter));
                    adapter.dialog.setContentView(dialogView);
                    // Showing a dialog on a finishing activity is skipped.
                    if (!adapter.context.isFinishing()) {
                        adapter.dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // Every row is cleared and refreshed before the tapped one is set, keeping exactly one row
        // selected.
        for (int i = 0; i < adapter.addresses.size(); i++) {
            adapter.addresses.get(i).selected = false;
            adapter.notifyItemChanged(i);
        }
        adapter.addresses.get(position).selected = true;
        adapter.notifyItemChanged(position);


        String selectedLocType = "0";
        // Labels match ignoring case: "Home" stores "0", "Office" stores "1", and any other label
        // stores "2".
        if (adapter.addresses.get(position).typeLabel.equalsIgnoreCase("Home")) {
            selectedLocType = "0";
        } else if (adapter.addresses.get(position).typeLabel.equalsIgnoreCase("Office")) {
            selectedLocType = "1";
        } else {
            selectedLocType = "2";
        }
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderTypeAddressKey, selectedLocType);
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderFullAddressKey, adapter.addresses.get(position).address);
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderFullAddressSubKey, adapter.addresses.get(position).driverDescription);
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLatAddressKey, adapter.addresses.get(position).latitude);
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLngAddressKey, adapter.addresses.get(position).longitude);
        AppPreferences.putString2(LocationActivity.activeInstance, AppPreferences.lastOrderLocationAccuracyKey, adapter.addresses.get(position).accuracy);
        // Only when opened from the save-data dialog does a pick also raise the refresh flags and
        // finish through onAddressSelected; otherwise it just saves the preferences.
        if (adapter.activity.fromSaveDataDialog) {
            AppUtils.refreshLocation = true;
            AppUtils.refreshAddress = true;
            adapter.activity.onAddressSelected();
        }


    }
}
