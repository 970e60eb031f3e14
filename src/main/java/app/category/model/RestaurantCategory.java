package app.category.model;

import app.model.StoreDetails;
import app.ui.helpers.ViewHelper;

import java.util.ArrayList;

/**
 * Mutable holder filled through setters. The localized names, restCatImg and priority have no
 * getters, so they are read through the public fields or toString.
 */
public class RestaurantCategory {
    /**
     * ArrayList of the restaurants models that category contains in it
     */
    public ArrayList<StoreDetails> restaurants;
    /**
     * Indicates the category media object
     */
    public String restCatImg;
    /**
     * Indicates the id object
     */
    public String restCatId;
    /**
     * Indicates the name object
     */
    public String restCatName;
    /**
     * Indicates the name object (English)
     */
    public String restCatNameEN;
    /**
     * Indicates the name object (French)
     */
    public String restCatNameFR;
    /**
     * Indicates the name object (Hebrew)
     */
    public String restCatNameHE;
    /**
     * Indicates the name object (Arabic)
     */
    public String restCatNameAR;
    /**
     * Indicates the default number of lines in one restaurants category
     * row.
     */
    public int defaultCategoryLines = 1;
    /**
     * Advertising Restaurant
     */
    public boolean adsRestaurant = false;
    /**
     * Indicates if view all restaurants built for the category
     */
    public boolean viewAllButtonEnabled = false;
    /**
     * Market category
     */
    public boolean marketCategory = false;

    /**
     * Defaults to 0 when setPriority is never called. It has no getter.
     */
    public int priority;

    /**
     * @return An {@link ArrayList} containing all the restaurant for this Category
     */
    public ArrayList<StoreDetails> getRestaurants() {
        // Returns the stored list itself, not a copy. It is null until setRestaurants is called or
        // the field is assigned.
        return this.restaurants;
    }
    /**
     * Returns the value of category id.
     * @return A {@link String} containing the category id.
     **/
    public String getRestCatId()
    {
        return this.restCatId;
    }
    /**
     * Returns the value of category name.
     * @return A {@link String} containing the category name.
     **/
    public String getRestCatName()
    {
        return this.restCatName;
    }
    /**
     * Return the default number of lines in one restaurants category row.
     * @return A integer object that represents the number of rows to display
     **/
    public int getDefaultCategoryLines()
    {
        // Starts at 1 unless setDefaultCategoryLines overrides it. No range check is applied.
        return defaultCategoryLines;
    }
    /**
     * Indicates if it's Advertising Restaurant
     * @return A {@link boolean} object containing is category is advertise
     **/
    public boolean isAdsRestaurant() {
        return adsRestaurant;
    }
    /**
     * Indicates if it's Market category.
     * @return A {@link boolean} object containing is category is Market category
     **/
    public boolean isMarketCategory() {
        return marketCategory;
    }
    /**
     * Indicates if view all restaurants built for the category
     * @return
     *     Boolean Object if true
     */
    public boolean isViewAllButtonEnabled()
    {
        return this.viewAllButtonEnabled;
    }
    /**
     * To set is it's Advertising Restaurant or not
     * @param adsRestaurant
     *    Set the adsRestaurant
     */
    public void setAdsRestaurant(boolean adsRestaurant) {
        this.adsRestaurant = adsRestaurant;
    }
    /**
     * To set the ArrayList of the restaurants models that category contains
     * in it
     * @param restaurants
     *    Set the restaurants
     */
    public void setRestaurants(ArrayList<StoreDetails> restaurants) {
        // Keeps the caller's reference, so later changes to that list show through getRestaurants.
        this.restaurants = restaurants;
    }
    /**
     * To set is it's Market Category Restaurant
     * @param marketCategory
     *    Set the marketCategory
     */
    public void setMarketCategory(boolean marketCategory) {
        this.marketCategory = marketCategory;
    }
    /**
     * To set the category id
     * @param restCatId
     *    Set the restCatId
     */
    public void setRestCatId(String restCatId) {
        this.restCatId = restCatId;
    }
    /**
     * To set the category media object
     * @param restCatImg
     *    Set the restCatImg
     */
    public void setRestCatImg(String restCatImg) {
        this.restCatImg = restCatImg;
    }
    /**
     * To set the category name object.
     * @param categoryName The name value of category.
     */
    public void setRestCatName(String categoryName) {
        this.restCatName = categoryName;
    }
    /**
     * To set the category name object (arabic).
     * @param categoryNameAR The name value of category.
     */
    public void setRestCatNameAR(String categoryNameAR) {
        this.restCatNameAR = categoryNameAR;
    }
    /**
     * To set the category name object (English).
     * @param categoryNameEN The name value of category.
     */
    public void setRestCatNameEN(String categoryNameEN) {
        this.restCatNameEN = categoryNameEN;
    }
    /**
     * To set the category name object (French).
     * @param categoryNameFR The name value of category.
     */
    public void setRestCatNameFR(String categoryNameFR) {
        this.restCatNameFR = categoryNameFR;
    }
    /**
     * To set the category name object (Hebrew).
     * @param categoryNameHE The name value of category.
     */
    public void setRestCatNameHE(String categoryNameHE) {
        this.restCatNameHE = categoryNameHE;
    }
    /**
     * To set default number of line in one restaurants category row.
     * @param categoryLines The number of rows.
     */
    public void setDefaultCategoryLines(int categoryLines) {
        this.defaultCategoryLines = categoryLines;
    }
    /**
     * To set the category priority.
     * @param priority
     *    Set the priority value
     */
    public void setPriority(int priority)
    {
        this.priority = priority;
    }
    /**
     * To set view all button enabled or disabled for the given
     * category
     * @param viewAllButtonEnabled
     *    Set the viewAllButtonEnabled
     */
    public void setViewAllButtonEnabled(boolean viewAllButtonEnabled) {
        this.viewAllButtonEnabled = viewAllButtonEnabled;
    }
    /**
     * Labels such as RestaurantsCategoriesModel and strRestCatId do not match the class and field
     * names. String fields are single-quoted; priority, lines and flags are not.
     */
    @Override
    public String toString() {
        StringBuilder builder = ViewHelper.newBuilderWithString("RestaurantsCategoriesModel{strRestCatId='");
        // Each call appends one value, its closing quote and the label of the next field. So a
        // field's label is written by the call before its value.
        ViewHelper.appendStringCharString(builder, this.restCatId, '\'', ", strRestCatName='");
        ViewHelper.appendStringCharString(builder, this.restCatName, '\'', ", strRestCatNameAR='");
        ViewHelper.appendStringCharString(builder, this.restCatNameAR, '\'', ", strRestCatNameHE='");
        ViewHelper.appendStringCharString(builder, this.restCatNameHE, '\'', ", strRestCatNameEN='");
        ViewHelper.appendStringCharString(builder, this.restCatNameEN, '\'', ", strRestCatNameFR='");
        ViewHelper.appendStringCharString(builder, this.restCatNameFR, '\'', ", strRestCatImg='");
        ViewHelper.appendStringCharString(builder, this.restCatImg, '\'', ", valueRestCatPriority=");
        builder.append(this.priority).append(", valueDefaultCategoryLines=");
        builder.append(this.defaultCategoryLines).append(", isAdsRestaurant=");
        builder.append(this.adsRestaurant).append(", isViewAllButtonEnabled=");
        builder.append(this.viewAllButtonEnabled).append(", isMarketCategory=");
        // The restaurants list is printed through its own toString, so a long list makes a long
        // string.
        builder.append(this.marketCategory).append(", arrayRestaurantsOfCategory=").append(this.restaurants).append('}');
        return builder.toString();
    }
}
