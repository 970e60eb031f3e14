/*
 * Names the kinds of a saved address, each with a fallback label, an optional title resource and
 * an icon. Its nested Gson adapter converts AddressTag values to and from JSON. Writing collapses
 * a tag to one string; reading accepts that string or a {type, label} object and rebuilds the type
 * from it.
 */
package com.melvalin.client.checkout.controller.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.melvalin.client.R;

import java.lang.reflect.Type;

/**
 * The kind of a saved address. HOME and WORK have localized titles; OTHER and BUSINESS carry the
 * name the user or the business gave; UNKNOWN means none was chosen yet. The label is mutable:
 * the address sheet sets OTHER's label to the typed name before it saves.
 */
public enum AddressType {
  HOME("Home", R.string.home),
  WORK("Work", R.string.office),
  OTHER("Other", null),
  BUSINESS("Business", null),
  UNKNOWN("", null);

  public final String defaultLabel;
  public final Integer titleRes;
  /**
   * Enum constants are single shared instances, so a change to this label is seen by every user of
   * that constant for the rest of the process.
   */
  public String label;

  AddressType(String defaultLabel, Integer titleRes) {
    this.defaultLabel = defaultLabel;
    this.titleRes = titleRes;
    this.label = defaultLabel;
  }

  /** HOME and WORK have their own icons; every other type gets the generic one. */
  public int iconRes() {
    return this == HOME ? R.drawable.ic_address_type_home
        : this == WORK ? R.drawable.ic_address_type_work : R.drawable.ic_address_type_other;
  }

  /**
   * Writes an AddressTag as the backend's locationName text ("Home", "Work" or the label) and reads
   * that text, or a {type, label} object, back.
   */
  public static class AddressTypeAdapter implements JsonSerializer<AddressTag>, JsonDeserializer<AddressTag> {
    @Override
    public JsonElement serialize(AddressTag src, Type typeOfSrc, JsonSerializationContext context) {
      // HOME and WORK ignore the tag's own label. A HOME tag labelled "My place" is written as
      // "Home", which the reader maps back to HOME with the label "Home".
      if (src.type == HOME || src.type == WORK) {
        return new JsonPrimitive(src.type.defaultLabel);
      }
      return new JsonPrimitive(src.label == null ? "" : src.label);
    }

    @Override
    public AddressTag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      String label;
      AddressType type = null;
      if (json.isJsonObject()) {
        JsonObject obj = json.getAsJsonObject();
        label = obj.has("label") && !obj.get("label").isJsonNull() ? obj.get("label").getAsString() : "";
        if (obj.has("type") && !obj.get("type").isJsonNull()) {
          String name = obj.get("type").getAsString();
          // Matching ignores case and does not stop at a hit. A type name that matches no constant
          // leaves type null, so the label decides below.
          for (AddressType t : values()) {
            if (t.name().equalsIgnoreCase(name)) type = t;
          }
        }
      } else {
        label = json.isJsonNull() ? "" : json.getAsString();
      }
      // Example: the text "work" gives WORK with the label "work", "" or a JSON null gives
      // UNKNOWN, and "Gym" gives OTHER with the label "Gym".
      if (type == null) {
        type = label.equalsIgnoreCase(HOME.defaultLabel) ? HOME
            : label.equalsIgnoreCase(WORK.defaultLabel) ? WORK
            : label.isEmpty() ? UNKNOWN : OTHER;
      }
      return new AddressTag(type, label);
    }
  }
}
