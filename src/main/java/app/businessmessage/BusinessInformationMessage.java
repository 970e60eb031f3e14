/*
 * Holds a title and subtitle pair mapped by Gson under the keys title and subTitle, set once
 * through the constructor and read back through getters, with a debug string built through the
 * ViewHelper builder helpers.
 */
package app.businessmessage;

import app.ui.helpers.ViewHelper;
import com.google.gson.annotations.SerializedName;

public class BusinessInformationMessage {

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    public BusinessInformationMessage(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // The subtitle and the closing parenthesis are passed to appendTwoStrings instead of going
        // through the builder chain.
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("BusinessInformationMessage(title=")
                .append(this.title)
                .append(", subTitle="), this.subTitle, ")");
    }
}
