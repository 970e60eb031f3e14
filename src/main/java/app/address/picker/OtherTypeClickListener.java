/*
 * On click, sets the address type to OTHER and refreshes the buttons. Saving then also needs a
 * non-empty location name, which becomes the type's label.
 */
package app.address.picker;

import android.view.View;

import com.melvalin.client.checkout.controller.model.AddressType;

import java.util.Objects;

public final class OtherTypeClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        Objects.requireNonNull(addLocationSheet);
        addLocationSheet.addressType = AddressType.OTHER;
        addLocationSheet.updateAddressTypeButtons();
    }

    public OtherTypeClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
