/*
 * Describes a titled group of restaurant entries, with text labels that start as empty strings and
 * counters that start at zero. Callers fill it through setters and read it through a few getters
 * or the public fields directly, and groups stays null until setGroups assigns a list.
 */
package app.model;

import java.util.ArrayList;

public class CategoryGroup {
    public String title = "", subtitle = "", note = "", code = "";
    /**
     * Stored by reference, so later changes the caller makes to the list show through getGroups.
     */
    public ArrayList<RestaurantInfo> groups;
    /**
     * minCount and maxCount have setters but no getters, and title has no getter either, so these
     * are read through the public fields.
     */
    public int minCount = 0, maxCount = 0, sortOrder = 0, rating = 0, total = 0;

    public ArrayList<RestaurantInfo> getGroups() {
        return groups;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }

    public String getNote() {
        return note;
    }

    public int getRating() {
        return rating;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getTotal() {
        return total;
    }

    public void setGroups(ArrayList<RestaurantInfo> groups) {
        this.groups = groups;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
