/*
 * On click, removes the embedded map fragment through the activity's fragment manager and then
 * dismisses the sheet, doing nothing if the sheet is already detached. A failure while removing
 * the map is only logged, so the sheet is still dismissed.
 */
package app.address.picker;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.common.ui.util.fragment.ErrorLogger;

import androidx.fragment.app.FragmentTransaction;

public final class DismissClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        if (addLocationSheet.isAdded()) {
            // With no map fragment set, the sheet is dismissed without a transaction.
            if (addLocationSheet.mapFragment != null) {
                try {
                    FragmentManager supportFragmentManager = addLocationSheet.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.remove(addLocationSheet.mapFragment);
                    transaction.commit();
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
