/*
 * Describes a status notice read from JSON: an on/off flag, a localized title and text, and start
 * and end dates.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.localized.LocalizedName;
import app.ui.helpers.ViewHelper;

public class BusinessStatusDescription implements Serializable {

    /**
     * It is boxed, so it is null when the key is missing.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("title")
    private LocalizedName title;
    @SerializedName("text")
    private LocalizedName text;
    /**
     * The dates stay as raw strings with no getter and no parsing, and they appear only in
     * toString.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    public Boolean getStatus() {
        return status;
    }

    public LocalizedName getText() {
        return text;
    }

    public LocalizedName getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("BusinessStatusDescription(title=").append(this.title).append(", text=").append(this.text).append(", status=").append(this.status).append(", startDate=").append(this.startDate).append(", endDate="), this.endDate, ")");
    }
}
