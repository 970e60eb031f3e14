/*
 * On click, opens the Places full-screen autocomplete for the sheet's place fields with request
 * code 1. It runs only when the sheet is attached and Places is initialized, and it logs any
 * exception instead of letting it escape.
 */
package app.address.picker;

import android.view.View;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import app.common.ui.util.fragment.ErrorLogger;

import java.util.Objects;

public final class SearchClickListener implements View.OnClickListener {
    public final AddLocationSheet fragment;

    @Override
    public final void onClick(View view) {
        AddLocationSheet addLocationSheet = this.fragment;
        Objects.requireNonNull(addLocationSheet);
        try {
            if (addLocationSheet.isAdded() && Places.isInitialized()) {
                addLocationSheet.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, addLocationSheet.placeFields.getFields()).build(addLocationSheet.requireContext()), 1);
            }
        } catch (Exception e) {
            ErrorLogger.logExceptionFor(addLocationSheet, e);
        }
    }

    public SearchClickListener(AddLocationSheet fragment) {
        this.fragment = fragment;
    }
}
