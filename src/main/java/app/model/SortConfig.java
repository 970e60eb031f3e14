/*
 * Holds a sort key, an integer order and a list of meal options; the list stays null until
 * setOptions stores the caller's list by reference.
 */
package app.model;

import java.util.ArrayList;

public class SortConfig {
    public int sortOrder;
    public String sortKey;
    public ArrayList<MealItem> options;

    public void setOptions(ArrayList<MealItem> options) {
        this.options = options;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
