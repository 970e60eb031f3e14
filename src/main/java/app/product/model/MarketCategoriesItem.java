/*
 * Represents one market category parsed from JSON, with its name, images, subcategory list, view
 * type and discount flags. After parsing, only the deal-discount flag can be changed, through its
 * setter.
 */
package app.product.model;

import com.google.gson.annotations.SerializedName;

import app.localized.LocalizedName;

import java.io.Serializable;
import java.util.List;

public class MarketCategoriesItem implements Serializable {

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

    /**
     * Null when the JSON omits the key. The getter returns this same list instance, so any change
     * a caller makes to it is seen by every holder of this category.
     */
    @SerializedName("marketSubcategories")
    private List<MarketSubcategoriesItem> marketSubcategories;

    @SerializedName("isSelectedTab")
    private boolean isSelectedTab = false;

    /**
     * Starts false and keeps that value unless the JSON or setDealDiscountCategoryType sets it.
     */
    @SerializedName("isDealDiscountCategoryType")
    private boolean isDealDiscountCategoryType = false;

    @SerializedName("productsCount")
    private int productsCount;

    @SerializedName("hasDiscount")
    private boolean hasDiscount;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("serverImageUrl")
    private String serverImageUrl;

    public int getId() {
        return id;
    }

    public List<MarketSubcategoriesItem> getMarketSubcategories() {
        return marketSubcategories;
    }

    public LocalizedName getName() {
        return name;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isDealDiscountCategoryType() {
        return isDealDiscountCategoryType;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setDealDiscountCategoryType(boolean dealDiscountCategoryType) {
        isDealDiscountCategoryType = dealDiscountCategoryType;
    }

    @Override
    public String toString() {
        // Prints hide, the image URLs, name, id and priority, and prints each subcategory through
        // its own toString. View type, counts, the selected-tab flag and the discount flags are
        // left out.
        StringBuilder sb = new StringBuilder("MarketCategoriesItem{hide = '");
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
        sb.append(",marketSubcategories = '");
        sb.append(marketSubcategories);
        sb.append('\'');
        sb.append("}");
        return sb.toString();
    }
}
