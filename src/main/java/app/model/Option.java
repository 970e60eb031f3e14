/*
 * Entry for a choice list: label and value are public and also have getters, so they can be
 * changed without the setters; hint stays private and selected starts false.
 */
package app.model;

public class Option {

    public String label;
    public String value;
    private String hint;
    public boolean selected = false;

    public Option() {
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
