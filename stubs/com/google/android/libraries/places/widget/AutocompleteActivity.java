// Stand-in for the Places SDK's autocomplete screen (com.google.android.libraries.places:places): a
// text field; on the keyboard's search action the typed text is answered as a Place (RESULT_OK):
// text of the form "latitude,longitude" is that point, any other text is looked up in the small
// data of places below (the streets and points of the backend stand-in's areas, stubs/backend/data.json)
// and the first match (a whole name before a part) is taken. Nothing found gives a Status with RESULT_ERROR; back gives RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    /** The places this stand-in knows: name, latitude, longitude. */
    static final String[][] PLACES = {
            {"Pier Street, Harbour", "32.0805", "34.7805"},
            {"Rope Lane, Harbour", "32.072", "34.795"},
            {"Garden Road, Harbour", "32.095", "34.77"},
            {"Market Square, Harbour", "32.083", "34.785"},
            {"Sail Street, Harbour", "32.065", "34.765"},
            {"Olive Way, Hills", "31.771", "35.212"},
            {"Pine Road, Hills", "31.769", "35.208"},
            {"Harbour", "32.08", "34.78"},
            {"Hills", "31.77", "35.21"},
    };

    private EditText queryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryView = new EditText(this);
        queryView.setSingleLine(true);
        queryView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryView.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        setContentView(queryView);
    }

    public EditText getQueryView() {
        return queryView;
    }

    /**
     * The Places SDK screen lists predictions while the user types and returns the one tapped.
     * This stub answers at once on the search action, so the caller never sees a list.
     */
    void search(String query) {
        if (query.trim().isEmpty()) {
            answer(query, null, null);
            return;
        }
        String[] parts = query.split(",");
        if (parts.length == 2 && parts[0].trim().matches("-?\\d+(\\.\\d+)?") && parts[1].trim().matches("-?\\d+(\\.\\d+)?")) {
            Address point = new Address(Locale.getDefault());
            point.setLatitude(Double.parseDouble(parts[0].trim()));
            point.setLongitude(Double.parseDouble(parts[1].trim()));
            answer(query, java.util.Collections.singletonList(point), null);
            return;
        }
        String typed = query.trim().toLowerCase(Locale.ROOT);
        List<Address> found = new java.util.ArrayList<>();
        for (String[] p : PLACES) {
            String name = p[0].toLowerCase(Locale.ROOT), street = name.split(",")[0];
            if (name.contains(typed) || typed.contains(street)) {
                Address a = new Address(Locale.getDefault());
                a.setFeatureName(p[0]);
                a.setAddressLine(0, p[0]);
                a.setLatitude(Double.parseDouble(p[1]));
                a.setLongitude(Double.parseDouble(p[2]));
                found.add(name.equals(typed) || street.equals(typed) ? 0 : found.size(), a); // a whole name first
            }
        }
        answer(query, found, null);
    }

    private void answer(String query, List<Address> found, String error) {
        Intent result = new Intent();
        if (error != null) {
            setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS, new Status(7, error)));
        } else if (found != null && !found.isEmpty()) {
            Address a = found.get(0);
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : query;
            // The place id here is the "latitude,longitude" text of the match, whereas the Places
            // SDK gives Google's own opaque place id.
            Place place = new Place(a.getLatitude() + "," + a.getLongitude(), a.getFeatureName() != null ? a.getFeatureName() : query,
                    line, new LatLng(a.getLatitude(), a.getLongitude()));
            setResult(RESULT_OK, result.putExtra(Autocomplete.EXTRA_PLACE, place));
        } else {
            setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS, new Status(9011, "no place matches \"" + query + "\"")));
        }
        finish();
    }
}
