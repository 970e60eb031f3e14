/*
 * Carries a deal step's ids, sort priority, pick limits, per-language titles and candidate meals
 * as SearchItems; Lombok generates the getters and setters for every field.
 */
package com.melvalin.client.model;

import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;

/**
 * One step of a deal: a choice among meals, with the number of meals to pick.
 */
@Getter
@Setter
public class DealGroup {
    public int dealGroupId;
    public int groupId;
    public int priority;
    public int maxCount;
    public int minCount;
    public String title;
    public String titleAr;
    public String titleHe;
    public String titleEn;
    public ArrayList<SearchItem> meals;

    // The parser sets "max" and "min"; the dialog reads them as maxCount and minCount.
    public void setMax(int max) {
        this.maxCount = max;
    }

    public void setMin(int min) {
        this.minCount = min;
    }
}
