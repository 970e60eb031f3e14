/*
 * Wraps one localized text under the JSON key text. getText returns it unchanged, and it may be
 * null.
 */
package app.model.api;

import app.localized.LocalizedText;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryFeeLabel implements Serializable {
    @SerializedName("text")
    private LocalizedText text;

    public LocalizedText getText() {
        return text;
    }
}
