/*
 * Lists coupon kinds, each with a fixed integer code, and converts them to and from JSON integers
 * through a Gson adapter. Reading maps 1 and 2 to their constants and anything else, including
 * JSON null, to UNKNOWN. Writing emits the constant's code.
 */
package app.coupon;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum CouponType {
    UNKNOWN(0), PERCENTAGE(1), ABSOLUTE(2);

    public final int value;

    CouponType(int value) {
        this.value = value;
    }

    public static class CouponTypeAdapter implements JsonSerializer, JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            CouponType couponType = UNKNOWN;
            if (!json.isJsonNull()) {
                // A value such as 0 or 5 matches no case and leaves the UNKNOWN default.
                switch (json.getAsInt()) {
                    case 1:
                        couponType = PERCENTAGE;
                        break;
                    case 2:
                        couponType = ABSOLUTE;
                        break;
                }
            }
            return couponType;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            // Casts without checking, so this adapter must only receive CouponType values.
            return new JsonPrimitive(((CouponType) src).value);
        }

    }
}
