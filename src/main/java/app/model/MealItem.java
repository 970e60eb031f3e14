package app.model;

import java.util.ArrayList;

/**
 * One meal of a deal group: its names, price and flags, its addons and the addon groups paged in
 * the deal dialog.
 */
public class MealItem {
    public String id, name, nameAr, nameHe, nameEn, nameFr, image, price;
    public String addonsText, addonsIds, subAddonsText, subAddonsIds;
    public int quantity, valueGroup, valueDealGroup, valuePriority, mealContentType, addonGroupPosition;
    public boolean selected, expanded, notAvailable, nonModifiable, cocaColaBrand, editingAddons, isPartialMealContentPricing;
    public ArrayList<ScreenState> addons;
    public ArrayList<FoodGroup> addonGroups;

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
}
