/*
 * Groups a titled list of SectionItem entries with a start and end index that both default to 0;
 * the list starts null, and the getter hands back the stored list rather than a copy.
 */
package app.model;

import java.util.ArrayList;

public class Section {

    private String title;
    private ArrayList<SectionItem> items;
    /**
     * Nothing checks that startIndex is at most endIndex or that either falls within the items
     * list.
     */
    private int startIndex = 0;
    private int endIndex = 0;

    public ArrayList<SectionItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<SectionItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
