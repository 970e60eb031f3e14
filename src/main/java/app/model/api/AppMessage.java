/*
 * Carries a titled message with a numeric version read from JSON. Each getter replaces a missing
 * value with an empty string or 0.0, so callers never receive null.
 */
package app.model.api;

import com.google.gson.annotations.SerializedName;

public class AppMessage {
    @SerializedName("messageTitle")
    private String messageTitle;

    @SerializedName("messageBody")
    private String messageBody;

    @SerializedName("androidVersion")
    private Double androidVersion;


    public Double getAndroidVersion() {
        return androidVersion != null ? androidVersion : 0;
    }

    public String getMessageBody() {
        return messageBody != null ? messageBody : "";
    }

    public String getMessageTitle() {
        return messageTitle != null ? messageTitle : "";
    }

}
