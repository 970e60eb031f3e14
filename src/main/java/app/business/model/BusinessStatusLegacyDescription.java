/*
 * Has the same notice shape as BusinessStatusDescription, except that title and text are plain
 * strings rather than localized names.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ui.helpers.ViewHelper;

public class BusinessStatusLegacyDescription implements Serializable {

    /**
     * It is null when the JSON omits it, so check it before unboxing.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    /**
     * The dates are kept as unparsed strings with no getter, and they appear only in toString.
     */
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("endDate")
    private String endDate;

    public Boolean getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("BusinessStatusLegacyDescription(title=").append(this.title).append(", text=").append(this.text).append(", status=").append(this.status).append(", startDate=").append(this.startDate).append(", endDate="), this.endDate, ")");
    }
}
