/*
 * Maps a working-hours mode to and from a JSON integer: each constant carries a fixed code, the
 * nested adapter writes that code on serialization, and on deserialization it turns a number back
 * into a constant, falling back to UNKNOWN.
 */
package app.business.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

public enum AppWorkingHoursStatus implements Serializable {

    UNKNOWN(0),
    AUTOMATIC(1),
    MANUAL(2);

    /**
     * This is the value the adapter writes, and the deserializer's switch must list the same
     * numbers, so a new constant also needs a case there.
     */
    public final int code;

    AppWorkingHoursStatus(final int code) {
        this.code = code;
    }

    public static class AppWorkingHoursStatusAdapter implements JsonSerializer, JsonDeserializer {

        @Override
        public Object deserialize(final JsonElement json, final Type typeOf, final JsonDeserializationContext context) throws JsonParseException {
            // This default is kept for JSON null, for code 0 and for any number the switch does
            // not list; for example, 5 gives UNKNOWN while 2 gives MANUAL.
            AppWorkingHoursStatus enumValue = AppWorkingHoursStatus.UNKNOWN;
            if (!json.isJsonNull()) {
                switch (json.getAsInt()) {
                    case 1: {
                        enumValue = AppWorkingHoursStatus.AUTOMATIC;
                        break;
                    }
                    case 2: {
                        enumValue = AppWorkingHoursStatus.MANUAL;
                        break;
                    }
                }
            }
            return enumValue;
        }

        @Override
        public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
            return new JsonPrimitive(((AppWorkingHoursStatus)src).code);
        }
    }
}
