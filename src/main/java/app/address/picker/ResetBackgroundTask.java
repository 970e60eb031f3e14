/*
 * Clears the highlight that SaveAddressClickListener puts on the address-type row, 200 ms after
 * posting, by making the background transparent. It does nothing if the sheet is detached by then.
 */
package app.address.picker;

import app.ui.binding.AddLocationBinding;

public final class ResetBackgroundTask implements Runnable {
    public final AddLocationSheet fragment;

    @Override
    public final void run() {
        AddLocationSheet addLocationSheet = this.fragment;
        if (addLocationSheet.isAdded()) {
            ((AddLocationBinding) addLocationSheet.binding).llViewAddressType.setBackgroundColor(addLocationSheet.requireActivity().getResources().getColor(android.R.color.transparent));
        }
    }

    public ResetBackgroundTask(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
