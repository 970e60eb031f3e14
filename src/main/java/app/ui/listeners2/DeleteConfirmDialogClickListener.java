/*
 * Builds the delete confirmation for one row of LocationActivity's address list. It closes any
 * dialog the adapter is showing and inflates dlg_address_delete into a new non-cancelable dialog.
 * It wires txtBtnClose to LocationDialogDismissListener and txtBtnDelete to
 * DeleteLocationClickListener with the row position. The new dialog replaces the adapter's shared
 * dialog field, which all row listeners use.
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

/**
 * Row delete button: asks for confirmation in the adapter's dialog. Close dismisses it, delete
 * sends the request through DeleteLocationClickListener.
 */
public class DeleteConfirmDialogClickListener implements View.OnClickListener {
    public final LocationActivity.AddressAdapter adapter;
    public final int position;

    public DeleteConfirmDialogClickListener(LocationActivity.AddressAdapter adapter, int position) {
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
            adapter.dialog.setCancelable(false);
            View dialogView = LayoutInflater.from(adapter.context).inflate(R.layout.dlg_address_delete, null);
            TextView txtBtnDelete = dialogView.findViewById(R.id.txtBtnDelete);
            dialogView.findViewById(R.id.txtBtnClose).setOnClickListener(new LocationDialogDismissListener(adapter));
            // The delete listener receives adapter.dialog as it is at this moment, so it keeps
            // this dialog even if the field is replaced later.
            txtBtnDelete.setOnClickListener(new DeleteLocationClickListener(adapter, position, adapter.dialog));
            adapter.dialog.setContentView(dialogView);
            if (!adapter.context.isFinishing()) {
                adapter.dialog.show();
            }
        } catch (Exception e) {
            // Any failure while building, such as a missing view id, is printed, and no dialog is
            // shown.
            e.printStackTrace();
        }
    }
}
