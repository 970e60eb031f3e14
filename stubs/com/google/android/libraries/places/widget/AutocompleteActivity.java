// Stand-in for the Places SDK's autocomplete screen (com.google.android.libraries.places:places): a
// text field; on the keyboard's search action the typed text is answered as a Place (RESULT_OK):
// text of the form "latitude,longitude" is that point, any other text is looked up with the
// platform Geocoder and the first match is taken. Nothing found gives a Status with RESULT_ERROR;
// back gives RESULT_CANCELED.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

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
        Locale locale = Places.getLocale() != null ? Places.getLocale() : Locale.getDefault();
        Geocoder geocoder = new Geocoder(this, locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    runOnUiThread(() -> answer(query, addresses, null));
                }

                @Override
                public void onError(String message) {
                    runOnUiThread(() -> answer(query, null, message));
                }
            });
        } else {
            new Thread(() -> {
                try {
                    List<Address> found = geocoder.getFromLocationName(query, 1);
                    runOnUiThread(() -> answer(query, found, null));
                } catch (IOException e) {
                    runOnUiThread(() -> answer(query, null, e.getMessage()));
                }
            }).start();
        }
    }

    private void answer(String query, List<Address> found, String error) {
        Intent result = new Intent();
        if (error != null) {
            setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS, new Status(7, error)));
        } else if (found != null && !found.isEmpty()) {
            Address a = found.get(0);
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : query;
            Place place = new Place(a.getLatitude() + "," + a.getLongitude(), a.getFeatureName() != null ? a.getFeatureName() : query,
                    line, new LatLng(a.getLatitude(), a.getLongitude()));
            setResult(RESULT_OK, result.putExtra(Autocomplete.EXTRA_PLACE, place));
        } else {
            setResult(RESULT_ERROR, result.putExtra(Autocomplete.EXTRA_STATUS, new Status(9011, "no place matches \"" + query + "\"")));
        }
        finish();
    }
}
