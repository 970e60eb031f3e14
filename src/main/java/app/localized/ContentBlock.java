/*
 * Gson-mapped content block with a boolean status flag and a localized title and text; no
 * accessors are defined.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentBlock implements Serializable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("title")
    private LocalizedTitle title;

    @SerializedName("text")
    private LocalizedText text;
}
