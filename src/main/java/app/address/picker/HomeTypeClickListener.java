/*
 * On click, sets the address type to HOME and refreshes the type buttons. SaveAddressClickListener
 * reads this type and refuses to save while it is still UNKNOWN.
 */
package app.address.picker;

import android.view.View;

import com.melvalin.client.checkout.controller.model.AddressType;

import java.util.Objects;

public final class HomeTypeClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        Objects.requireNonNull(addLocationSheet);
        addLocationSheet.addressType = AddressType.HOME;
        addLocationSheet.updateAddressTypeButtons();
    }

    public HomeTypeClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
