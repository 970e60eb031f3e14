/*
 * Opens a delete confirmation for one location row. The click finds the owning sheet through the
 * adapter's listener and records the row's location as locationToDelete. It then shows a
 * WarningDialog whose result goes to an AddressSaveCallback holding the same ref and location.
 */
package app.delivery.address.sheet.list;

import android.graphics.Color;
import android.view.View;

import com.melvalin.client.R;

import androidx.core.content.res.ResourcesCompat;

import app.business.model.LocationDTO;
import app.delivery.address.sheet.AddressSaveCallback;
import app.delivery.address.sheet.DeliveryAddressSheet;
import app.delivery.address.sheet.LocationDialogRef;
import app.dialog.warning.WarningDialog;

public final class DeleteLocationClickListener implements View.OnClickListener {
    public final LocationAdapter adapter;
    public final LocationDTO location;

    @Override
    public final void onClick(View view) {
        // Expects the adapter's listener to be a LocationDialogRef, as the sheet creates it; any
        // other listener type makes this cast throw.
        LocationDialogRef ref = (LocationDialogRef) adapter.listener;
        DeliveryAddressSheet sheet = ref.owner;
        // Stored on the sheet before the dialog appears, so the sheet already knows the pending
        // target when the dialog returns.
        sheet.locationToDelete = location;
        WarningDialog.WarningDialogBuilder builder = WarningDialog.builder(sheet.requireActivity());
        builder.icon = R.drawable.ic_delete_trash_icon;
        builder.iconCornerRadius = 100;
        builder.message = sheet.getString(R.string.are_you_sure_you_want_to_delete_the_location);
        builder.positiveButtonTitle = sheet.getString(R.string.yes_delete);
        builder.negativeButtonTitle = sheet.getString(R.string.cancel);
        builder.messageFontFamily = ResourcesCompat.getFont(sheet.requireContext(), R.font.source_sans_pro);
        builder.buttonFontFamily = ResourcesCompat.getFont(sheet.requireContext(), R.font.source_sans_pro_bold);
        // Only the negative button gets its own text colour; the positive one keeps the dialog's
        // default.
        builder.negativeTextColor = Color.parseColor("#807E9A");
        builder.build().show(new AddressSaveCallback(ref, location));
    }

    public DeleteLocationClickListener(LocationAdapter adapter, LocationDTO location) {
        this.adapter = adapter;
        this.location = location;
    }
}
