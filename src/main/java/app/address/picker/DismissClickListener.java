package app.address.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.common.ui.util.fragment.ErrorLogger;

import d.s.b.v_2;

/**
 * Dismisses the sheet on click. Does nothing once the fragment is no longer added.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        if (addLocationSheet.isAdded()) {
            if (addLocationSheet.mapFragment != null) {
                // A failure while handling the map fragment is only logged, so the sheet is still
                // dismissed below.
                try {
                    FragmentManager supportFragmentManager = addLocationSheet.requireActivity().getSupportFragmentManager();
                    v_2 transaction = new v_2(supportFragmentManager);
                    transaction.n(addLocationSheet.mapFragment);
                    transaction.d();
                } catch (Exception e) {
                    ErrorLogger.logExceptionFor(addLocationSheet, e);
                }
            }
            addLocationSheet.dismiss();
        }
    }

    public DismissClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
