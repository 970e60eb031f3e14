/*
 * Gson-mapped strings in four languages under keys he, ar, en-US and fr, with no accessors
 * defined.
 */
package app.localized;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalizedStringBundle implements Serializable {

    @SerializedName("he")
    private String he;

    @SerializedName("ar")
    private String ar;

    @SerializedName("en-US")
    private String enUS;

    @SerializedName("fr")
    private String fr;
}
