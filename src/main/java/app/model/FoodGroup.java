/*
 * Holds a titled group of items with minimum and maximum selection counts, exposed through Lombok
 * getters.
 */
package app.model;

import lombok.Getter;

import java.util.ArrayList;

@Getter
public class FoodGroup {
    public int minSelect = 0;
    public int maxSelect = 0;
    public String title = "";
    public ArrayList<ScreenState> items;

    public FoodGroup() {
    }

    // the first argument is accepted but not stored
    public FoodGroup(int groupId, int maxSelect, int minSelect, String title, ArrayList<ScreenState> items) {
        // Parameters come as maxSelect then minSelect, so positional callers must pass the maximum
        // first.
        this.minSelect = minSelect;
        this.maxSelect = maxSelect;
        this.title = title;
        this.items = items;
    }
}
