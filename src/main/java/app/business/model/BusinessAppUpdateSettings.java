/*
 * Carries an update prompt read from JSON: a localized title and body plus a target version number
 * for each mobile platform.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

public class BusinessAppUpdateSettings implements Serializable {

    @SerializedName("messageTitle")
    private LocalizedName messageTitle;
    @SerializedName("messageBody")
    private LocalizedName messageBody;
    /**
     * The versions are Doubles and are null when absent; only the Android one has a getter, and
     * the iOS value shows up only in toString.
     */
    @SerializedName("androidVersion")
    private Double androidVersion;
    @SerializedName("iosVersion")
    private Double iosVersion;

    public Double getAndroidVersion() {
        return androidVersion;
    }

    public LocalizedName getMessageBody() {
        return messageBody;
    }

    public LocalizedName getMessageTitle() {
        return messageTitle;
    }

    @Override
    public String toString() {
        return ViewHelper.newBuilderWithString("BusinessAppUpdateSettings(messageTitle=").append(this.messageTitle).append(", messageBody=").append(this.messageBody).append(", androidVersion=").append(this.androidVersion).append(", iosVersion=").append(this.iosVersion).append(")").toString();
    }
}
