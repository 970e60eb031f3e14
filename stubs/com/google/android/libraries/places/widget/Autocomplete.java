// Stand-in for the Places SDK's Autocomplete (com.google.android.libraries.places:places): builds the
// Intent for the autocomplete screen stand-in and reads its answer back.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Places SDK's builder, this IntentBuilder takes no country, hint, initial query or
 * location bias, so the Intent carries only the mode and field names.
 */
public final class Autocomplete {
    static final String EXTRA_MODE = "places.mode";
    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_PLACE = "places.place";
    static final String EXTRA_STATUS = "places.status";

    public static Place getPlaceFromIntent(Intent intent) {
        Place place = intent.getParcelableExtra(EXTRA_PLACE);
        if (place == null) throw new IllegalArgumentException("the Intent holds no Place");
        return place;
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent == null ? null : intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(13, "no status in the Intent");
    }

    public static final class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field f : fields) names.add(f.name());
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra(EXTRA_MODE, mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }
}
