/*
 * Wraps every Place.Field constant in a FieldEntry, in enum declaration order. getFields unwraps
 * them into a new list on each call, so callers can change the result without affecting entries.
 */
package app.util;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlaceFieldsHolder {
    public final List<FieldEntry> entries;

    public PlaceFieldsHolder() {
        // values() returns every constant, so the holder always covers the full field set.
        List<Place.Field> fields = Arrays.asList(Place.Field.values());
        entries = new ArrayList<>();
        for (Place.Field field : fields) {
            entries.add(new FieldEntry(field));
        }
    }

    /**
     * Builds a fresh ArrayList each call; the entries field itself is never exposed unwrapped.
     */
    public List<Place.Field> getFields() {
        List<Place.Field> result = new ArrayList<>();
        for (FieldEntry entry : entries) {
            result.add(entry.field);
        }
        return result;
    }

    public static class FieldEntry {
        public final Place.Field field;
        public FieldEntry(Place.Field _field) { this.field = _field; }
    }
}
