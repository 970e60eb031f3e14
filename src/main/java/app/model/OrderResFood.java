/*
 * Holds one ordered food line's details, counts, weight and total; Lombok adds setters.
 */
package app.model;

import lombok.Setter;

@Setter
public class OrderResFood {
    public String category;
    public String description;
    public String extras;
    public String foodId;
    public String imageUrl;
    public String name;
    public String note;
    public String price;
    /**
     * quantity and position start at -1, apart from any zero count or index.
     */
    public int quantity = -1;
    public int position = -1;
    public boolean selected = false;
    public double weight=0;
    public double total=0;
    public String unit;
    public String size;
    public String quantityText;

    public String getFoodId() {
        return foodId;
    }

}
