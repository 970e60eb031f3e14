/*
 * Opens a saved address's map dialog for one row of LocationActivity's address list. The click
 * closes any dialog the adapter is showing and builds a new one from dlg_saved_address_map. It
 * fills in the row's address text and parses the row's latitude and longitude into a LatLng. It
 * then asks the activity's map fragment for its map, with LocationMapReadyCallback holding that
 * point. The adapter's dialog field is shared with the other row listeners, so only the newest
 * dialog is referenced.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melvalin.client.R;
import com.melvalin.client.activity.LocationActivity;

/**
 * Row location button: shows the saved address on a map in the adapter's dialog. Closing removes
 * the map fragment so the layout can be inflated again.
 */
public class AddressDialogClickListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final int position;

    public AddressDialogClickListener(LocationActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            if (adapter.dialog != null && adapter.dialog.isShowing()) {
                adapter.dialog.dismiss();
            }
            adapter.dialog = new Dialog(adapter.context, R.style.AppCompatAlertDialogStyleBig);
            adapter.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so back presses and outside taps do nothing and the cancel image is
            // the only way out.
            adapter.dialog.setCancelable(false);
            View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.dlg_saved_address_map, null);
            ((TextView) dialogView.findViewById(R.id.txt_address_full)).setText(adapter.addresses.get(position).address);
            // The coordinates are stored as text. A value that is not a number throws
            // NumberFormatException, which the catch below prints, and no dialog is shown.
            LatLng latLng = new LatLng(Double.parseDouble(adapter.addresses.get(position).latitude), Double.parseDouble(adapter.addresses.get(position).longitude));
            // If findFragmentById finds no fragment, the getMapAsync call throws
            // NullPointerException. The catch below prints it and the dialog stays hidden.
            SupportMapFragment mapFragment = (SupportMapFragment) adapter.activity.getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new LocationMapReadyCallback(adapter, latLng));
            dialogView.findViewById(R.id.img_btn_cancel).setOnClickListener(new LocationDialogConfirmListener(adapter, mapFragment, adapter.dialog));
            adapter.dialog.setContentView(dialogView);
            // Showing a dialog on a finishing activity can throw WindowManager.BadTokenException,
            // so the dialog is built but not shown then.
            if (!adapter.context.isFinishing()) {
                adapter.dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
