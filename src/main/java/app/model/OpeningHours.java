/*
 * Lists three opening-hour modes, each carrying an integer code that serves as its JSON form. The
 * nested adapter converts between that integer and the enum for Gson. fromJson registers the
 * adapter, parses a whole JSON object into MarketWorkingHours, and returns the mode that object
 * carries.
 */
package app.model;

import app.product.model.MarketWorkingHours;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONObject;

public enum OpeningHours implements Serializable {

	/**
	 * Codes are 0, 1 and 2 in declaration order, and the adapter matches incoming integers against
	 * these numbers.
	 */
	OpenWithSpecificHours(0), Closed(1), Open24Hours(2);

	public final int code;

	OpeningHours(int code) {
		this.code = code;
	}

	public static class OpeningHoursAdapter implements JsonSerializer, JsonDeserializer {

		/**
		 * JSON null and any integer other than 0 or 2 yield Closed, so 1 and an unknown code such
		 * as 5 map the same way; a non-numeric element makes getAsInt throw.
		 */
		@Override
		public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {
			app.model.OpeningHours openingHours = app.model.OpeningHours.Closed;
			if (!arg0.isJsonNull()) {
				int value = arg0.getAsInt();
				switch (value) {
				case 0: {
					openingHours = app.model.OpeningHours.OpenWithSpecificHours;
					break;
				}
				case 2: {
					openingHours = app.model.OpeningHours.Open24Hours;
					break;
				}
				}
			}
			return openingHours;
		}

		/**
		 * Writes the constant's code, for example Open24Hours becomes 2, so passing the result
		 * back through deserialize restores the same constant.
		 */
		@Override
		public JsonElement serialize(Object arg0, Type arg1, JsonSerializationContext arg2) {
			app.model.OpeningHours entry = (app.model.OpeningHours) arg0;
			return new JsonPrimitive(entry.code);
		}

	}

	/**
	 * Builds a fresh Gson on every call; any exception while parsing or reading the type is caught
	 * and turned into Closed.
	 */
	public static app.model.OpeningHours fromJson(JSONObject jsonObject) {
		try {
			final GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(app.model.OpeningHours.class, new OpeningHoursAdapter());
			final Gson gson = gsonBuilder.create();
			MarketWorkingHours workingHours = gson.fromJson(jsonObject.toString(), MarketWorkingHours.class);
			return workingHours.getType();
		} catch (Exception e) {
			return Closed;
		}
	}

}
