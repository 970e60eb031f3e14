/*
 * Holds one content section's selection limits, title and contents; Lombok generates getters only,
 * so values come through the constructor or the public fields.
 */
package com.melvalin.client.model;

import lombok.Getter;

import java.util.ArrayList;

/**
 * A section of a meal's contents (group 0 to 4) with its title and selection limits.
 */
@Getter
public class MealContentGroup {
    public int maxSelect;
    public int minSelect;
    public String title;
    public ArrayList<MealContent> contents;

    // the first argument (the group number) is accepted but not stored
    public MealContentGroup(int group, int maxSelect, int minSelect, String title, ArrayList<MealContent> contents) {
        this.maxSelect = maxSelect;
        this.minSelect = minSelect;
        this.title = title;
        this.contents = contents;
    }
}
