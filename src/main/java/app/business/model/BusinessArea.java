/*
 * Describes a geographic service area read from JSON, with an id, a country id, coordinates, a
 * hide flag, a set of per-language names and an untyped shifts value; only the names are exposed
 * through getters.
 */
package app.business.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.ui.helpers.ViewHelper;

public class BusinessArea implements Serializable {

    @SerializedName("id")
    private Integer areaId;
    @SerializedName("name")
    private String name;
    /**
     * The JSON keys use snake_case (name_he, name_en, name_fr) while the fields use camelCase, and
     * the annotations link the two.
     */
    @SerializedName("name_he")
    private String nameHe;
    @SerializedName("name_en")
    private String nameEn;
    @SerializedName("name_fr")
    private String nameFr;
    @SerializedName("countryId")
    private Integer countryId;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("hide")
    private Boolean hide;
    /**
     * It is declared as Object, so Gson keeps whatever JSON it finds here as its generic maps,
     * lists or primitives.
     */
    @SerializedName("shifts")
    private Object shifts;

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getNameHe() {
        return nameHe;
    }

    @Override
    public String toString() {
        return ViewHelper.appendTwoStrings(ViewHelper.newBuilderWithString("BusinessArea(id=").append(this.areaId).append(", longitude=").append(this.longitude).append(", latitude=").append(this.latitude).append(", hide=").append(this.hide).append(", countryId=").append(this.countryId).append(", shifts=").append(this.shifts).append(", name=").append(this.name).append(", name_he=").append(this.nameHe).append(", name_en=").append(this.nameEn).append(", name_fr="), this.nameFr, ")");
    }
}
