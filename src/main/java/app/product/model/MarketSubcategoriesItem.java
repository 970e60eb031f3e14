/*
 * Represents one subcategory parsed from JSON, with its name, images, product list, view type and
 * discount flags. Unlike MarketCategoriesItem, most of its fields have setters, so callers can
 * change a parsed subcategory. Three main-category fields start with defaults and can be filled
 * later through their setters.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.List;

public class MarketSubcategoriesItem implements Serializable {

    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    @SerializedName("hide")
    private boolean hide;

    @SerializedName("name")
    private LocalizedName name;

    @SerializedName("id")
    private int id;

    @SerializedName("priority")
    private int priority;

    @SerializedName("serverImageUrl")
    private String serverImageUrl;

    /**
     * Passed by reference both ways: setProducts stores the caller's list without copying it, and
     * getProducts returns that same instance.
     */
    @SerializedName("products")
    private List<ProductItem> products;

    @SerializedName("isSelectedTab")
    private boolean isSelectedTab = false;

    @SerializedName("isDealDiscountCategoryType")
    private boolean isDealDiscountCategoryType = false;

    /**
     * These three default to false, an empty string and 0. The getters return those values when
     * neither the JSON nor the matching setter supplied one.
     */
    @SerializedName("isToShowMainCat")
    private boolean isToShowMainCat = false;

    /**
     * An explicit JSON null replaces the empty default with null, so getStrMainCatName can still
     * return null.
     */
    @SerializedName("strMainCatName")
    private String strMainCatName = "";

    @SerializedName("idMainCat")
    private int idMainCat = 0;

    @SerializedName("hasDiscount")
    private boolean hasDiscount;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("productsCount")
    private int productsCount;

    public int getId() {
        return id;
    }

    public int getIdMainCat() {
        return idMainCat;
    }

    public LocalizedName getName() {
        return name;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getStrMainCatName() {
        return strMainCatName;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * viewType can be set here but not on MarketCategoriesItem, so a subcategory's view type can
     * change after parsing without touching its parent's.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isDealDiscountCategoryType() {
        return isDealDiscountCategoryType;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public boolean isToShowMainCat() {
        return isToShowMainCat;
    }

    public void setDealDiscountCategoryType(boolean dealDiscountCategoryType) {
        isDealDiscountCategoryType = dealDiscountCategoryType;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public void setIdMainCat(int idMainCat) {
        this.idMainCat = idMainCat;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public void setServerImageUrl(String serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setStrMainCatName(String strMainCatName) {
        this.strMainCatName = strMainCatName;
    }

    public void setToShowMainCat(boolean toShowMainCat) {
        isToShowMainCat = toShowMainCat;
    }

    @Override
    public String toString() {
        // Prints products through each ProductItem's toString, so the output grows with the
        // product count. The main-category fields, view type, count and flags are left out.
        StringBuilder sb = new StringBuilder("MarketSubcategoriesItem{hide = '");
        sb.append(hide);
        sb.append('\'');
        sb.append(",smallImageUrl = '");
        sb.append(smallImageUrl);
        sb.append('\'');
        sb.append(",name = '");
        sb.append(name);
        sb.append('\'');
        sb.append(",id = '");
        sb.append(id);
        sb.append('\'');
        sb.append(",priority = '");
        sb.append(priority);
        sb.append('\'');
        sb.append(",serverImageUrl = '");
        sb.append(serverImageUrl);
        sb.append('\'');
        sb.append(",products = '");
        sb.append(products);
        sb.append('\'');
        sb.append("}");
        return sb.toString();
    }
}
