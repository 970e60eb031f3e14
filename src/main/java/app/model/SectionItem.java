/*
 * One labelled entry of a Section with a position and quantity, both 0 by default; the label stays
 * null until set, and no setter checks its input.
 */
package app.model;

public class SectionItem {

    private String label;
    private int position = 0;
    private int quantity = 0;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPosition() {
        return position;
    }

    public int getQuantity() {
        return quantity;
    }
}
