/*
 * Maps a business open or closed state to and from a JSON integer: each constant has a fixed code,
 * and the nested adapter writes that code and reads a number back into a constant.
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

public enum BusinessStatus implements Serializable {
    AUTOMATIC(0), CLOSED(1), BUSY(2), SOON(3), OPEN(4);

    public final int code;

    BusinessStatus(final int code) {
        this.code = code;
    }

    public static class BusinessStatusAdapter implements JsonSerializer, JsonDeserializer {

        @Override
        public Object deserialize(final JsonElement json, final Type typeOf, final JsonDeserializationContext context) throws JsonParseException {
            // OPEN is the fallback for JSON null, for code 4 and for any number the switch does
            // not list; for example, 3 gives SOON, but 9 or null gives OPEN. OPEN still
            // round-trips because it is written as 4.
            BusinessStatus enumValue = BusinessStatus.OPEN;
            if (!json.isJsonNull()) {
                switch (json.getAsInt()) {
                    case 0: {
                        enumValue = BusinessStatus.AUTOMATIC;
                        break;
                    }
                    case 1: {
                        enumValue = BusinessStatus.CLOSED;
                        break;
                    }
                    case 2: {
                        enumValue = BusinessStatus.BUSY;
                        break;
                    }
                    case 3: {
                        enumValue = BusinessStatus.SOON;
                        break;
                    }
                }
            }
            return enumValue;
        }

        @Override
        public JsonElement serialize(final Object src, final Type typeOfSrc, final JsonSerializationContext context) {
            // The cast is unchecked, so src must be a BusinessStatus.
            return new JsonPrimitive(((BusinessStatus)src).code);
        }
    }
}
