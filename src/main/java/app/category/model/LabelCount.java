/*
 * A mutable pair of a text label and an integer count, plus a detail string that has no accessor.
 */
package app.category.model;

public class LabelCount {
    public String label;
    public String detail;
    public int count;
    public String getLabel() {
        return label;
    }
    public int getCount() {
        return count;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
