/*
 * A mutable holder with public fields and a partial set of getters and setters over the same
 * fields, so code can use either; nothing is validated or copied. Localised text lives in separate
 * fields per language. The addon groups are flattened into numbered fields rather than a list, so
 * code that wants group N must pick the field itself. hasAddons is the only derived value.
 */
package app.model;

import app.product.model.MarketWorkingHours;

import java.util.ArrayList;

/**
 * One meal of a deal group: its names, price and flags, its addons and the addon groups paged in
 * the deal dialog.
 */
public class MealItem {
    /**
     * price is kept as text, so any sum must parse it first. Each name field holds one
     * translation, and none falls back to another here.
     */
    public String id, name, nameAr, nameHe, nameEn, nameFr, image, price;
    public String addonsText, addonsIds, subAddonsText, subAddonsIds;
    /**
     * These ints default to 0 until set. addonGroupPosition is a plain index that the caller
     * maintains; nothing here bounds it against addonGroups.
     */
    public int quantity, valueGroup, valueDealGroup, valuePriority, mealContentType, addonGroupPosition;
    /**
     * Every flag defaults to false, so an item built without these flags counts as available,
     * modifiable and unselected.
     */
    public boolean selected, expanded, notAvailable, nonModifiable, cocaColaBrand, editingAddons, isPartialMealContentPricing;
    /**
     * Both lists start null, not empty. hasAddons allows for that, but getAddons can return null.
     */
    public ArrayList<ScreenState> addons;
    public ArrayList<FoodGroup> addonGroups;
    // Filled by RestaurantDetailsActivity.parseMeal/parseDeal from the menu response; read by the
    // menu rows, the meal popup, CartManager's deal dialog and the cart listeners.
    public String description, descriptionAr, descriptionHe, descriptionEn, descriptionFr;
    public String imageExtra, salePrice, unavailableMessage, categoryId;
    public int discount, displayOrder, restaurantStatus;
    public boolean isDisablePizzaQuarter, dealItem, fifaBadge;
    // Ordering ahead while the restaurant is closed (read by the add-to-cart checks).
    public boolean preOrderEnabled;
    public int preOrderDays, preOrderTime;
    /**
     * These three lists also stay null until something sets them.
     */
    public ArrayList<MarketWorkingHours> workingHours;
    public ArrayList<ServingTime> servingTimes;
    public ArrayList<OrderSummary> dealGroups;
    // The nine addon groups' limits and titles as the cart line stores them (addons_MaxGroupN ...).
    public int addonsMaxGroup0, addonsMaxGroup1, addonsMaxGroup2, addonsMaxGroup3, addonsMaxGroup4, addonsMaxGroup5, addonsMaxGroup6, addonsMaxGroup7, addonsMaxGroup8;
    public int addonsMinGroup0, addonsMinGroup1, addonsMinGroup2, addonsMinGroup3, addonsMinGroup4, addonsMinGroup5, addonsMinGroup6, addonsMinGroup7, addonsMinGroup8;
    /**
     * Each group title has a base field plus Ar, En and He variants but no Fr one, unlike the name
     * and description fields.
     */
    public String addonsTitleGroup0, addonsTitleGroup0Ar, addonsTitleGroup0En, addonsTitleGroup0He, addonsTitleGroup1, addonsTitleGroup1Ar, addonsTitleGroup1En, addonsTitleGroup1He;
    public String addonsTitleGroup2, addonsTitleGroup2Ar, addonsTitleGroup2En, addonsTitleGroup2He, addonsTitleGroup3, addonsTitleGroup3Ar, addonsTitleGroup3En, addonsTitleGroup3He;
    public String addonsTitleGroup4, addonsTitleGroup4Ar, addonsTitleGroup4En, addonsTitleGroup4He, addonsTitleGroup5, addonsTitleGroup5Ar, addonsTitleGroup5En, addonsTitleGroup5He;
    public String addonsTitleGroup6, addonsTitleGroup6Ar, addonsTitleGroup6En, addonsTitleGroup6He, addonsTitleGroup7, addonsTitleGroup7Ar, addonsTitleGroup7En, addonsTitleGroup7He;
    public String addonsTitleGroup8, addonsTitleGroup8Ar, addonsTitleGroup8En, addonsTitleGroup8He;

    /**
     * The accessors only read or assign the matching field. Several fields, such as description
     * variants, salePrice and workingHours, have no setter and are assigned directly.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setNameAr(String nameAr) { this.nameAr = nameAr; }
    public void setNameHe(String nameHe) { this.nameHe = nameHe; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }
    public void setNameFr(String nameFr) { this.nameFr = nameFr; }
    public void setImage(String image) { this.image = image; }
    public void setPrice(String price) { this.price = price; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getValueGroup() { return valueGroup; }
    public void setValueGroup(int valueGroup) { this.valueGroup = valueGroup; }
    public void setValueDealGroup(int valueDealGroup) { this.valueDealGroup = valueDealGroup; }
    public boolean isNotAvailable() { return notAvailable; }
    public void setNotAvailable(boolean notAvailable) { this.notAvailable = notAvailable; }
    public void setNonModifiable(boolean nonModifiable) { this.nonModifiable = nonModifiable; }
    public void setCocaColaBrand(boolean cocaColaBrand) { this.cocaColaBrand = cocaColaBrand; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setExpanded(boolean expanded) { this.expanded = expanded; }
    public void setAddonsText(String addonsText) { this.addonsText = addonsText; }
    public void setAddonsIds(String addonsIds) { this.addonsIds = addonsIds; }
    public void setSubAddonsText(String subAddonsText) { this.subAddonsText = subAddonsText; }
    public void setSubAddonsIds(String subAddonsIds) { this.subAddonsIds = subAddonsIds; }
    public void setAddons(ArrayList<ScreenState> addons) { this.addons = addons; }
    public void setAddonGroups(ArrayList<FoodGroup> addonGroups) { this.addonGroups = addonGroups; }
    public void setAddonGroupPosition(int addonGroupPosition) { this.addonGroupPosition = addonGroupPosition; }
    public void setEditingAddons(boolean editingAddons) { this.editingAddons = editingAddons; }
    public String getName() { return name; }
    public String getNameAr() { return nameAr; }
    public String getNameHe() { return nameHe; }
    public String getNameEn() { return nameEn; }
    public String getNameFr() { return nameFr; }
    public String getImage() { return image; }
    public String getPrice() { return price; }
    public String getDescription() { return description; }
    public String getCategoryId() { return categoryId; }
    public int getQuantity() { return quantity; }
    public int getValuePriority() { return valuePriority; }
    public int getValueDealGroup() { return valueDealGroup; }
    public int getMealContentType() { return mealContentType; }
    public boolean isCocaColaBrand() { return cocaColaBrand; }
    public boolean isPartialMealContentPricing() { return isPartialMealContentPricing; }
    public boolean isDisablePizzaQuarter() { return isDisablePizzaQuarter; }
    public ArrayList<ScreenState> getAddons() { return addons; }
    public boolean isSelected() { return selected; }
    /**
     * True only for a non-null, non-empty list; an empty list counts the same as none.
     */
    public boolean hasAddons() { return addons != null && !addons.isEmpty(); }
}
