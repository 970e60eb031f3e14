/*
 * Mutable bean for a notice with text fields, size and count numbers and a flag; the numbers start
 * at 0, flagged starts false, and the strings stay null until set.
 */
package app.model;

public class Notice {

    private String title;
    private String body;
    private String code;
    /**
     * priority, width and height are stored exactly as given by their setters; nothing ties them
     * together or checks their range, so negative values are kept.
     */
    private int priority = 0;
    private int width = 0;
    private int height = 0;
    private int count = 0;
    private boolean flagged = false;

    public String getTitle() {
        return this.title;
    }

    public String getBody() {
        return this.body;
    }

    public String getCode() {
        return this.code;
    }

    public int getCount() {
        return this.count;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Follows bean naming for booleans, so tools that read bean properties see this as the
     * property "flagged".
     */
    public boolean isFlagged() {
        return this.flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPriority() {
        return this.priority;
    }

    public int getWidth() {
        return this.width;
    }

    /** Sort key that DeliveryScoreComparator orders by (highest first). */
    public int score = 0;
}
