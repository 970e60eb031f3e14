/*
 * On click, moves the camera back to adjustedLocation, which MapReadyCallback sets from the
 * current location and camera moves never change.
 */
package app.address.picker;

import android.view.View;

public final class CurrentLocationClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        addLocationSheet.moveCamera(addLocationSheet.adjustedLocation);
    }

    public CurrentLocationClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
