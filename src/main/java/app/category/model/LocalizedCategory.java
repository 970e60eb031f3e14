/*
 * Holds a category name in four languages plus an OpeningHours value; the names are public and
 * have setters, and Gson maps the private type field from the key type.
 */
package app.category.model;

import com.google.gson.annotations.SerializedName;

import app.model.OpeningHours;

public class LocalizedCategory
{
    public String nameFr;
    public String nameEn;
    public String nameAr;
    public String nameHe;
    @SerializedName("type")
    private OpeningHours type;

    public LocalizedCategory() {
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameAr() {
        return nameAr;
    }

    public String getNameHe() {
        return nameHe;
    }

    public OpeningHours getType() {
        return type;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setNameHe(String nameHe) {
        this.nameHe = nameHe;
    }

    public void setType(OpeningHours type) {
        this.type = type;
    }

    /**
     * The arguments come in the order English, Arabic, Hebrew, French, which differs from the
     * field order. Only the four names are copied and type is left null, so set it through
     * setType.
     */
    public LocalizedCategory(final String nameEn, final String nameAr, final String nameHe, final String nameFr, final String type, final String type1, final String type2, final String type3, final OpeningHours deserialize) {
        this.nameFr = nameFr;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
        this.nameHe = nameHe;
        this.type=null;
    }
}
