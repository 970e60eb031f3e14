/*
 * A plain data holder. foods starts as an empty list rather than null, so lines can be added at
 * once; the other fields are null or 0 until set.
 */
package app.model;

import java.util.ArrayList;

/**
 * One store's part of an order as the deliveries screens show it: the store, and the lines ordered
 * from it. restaurantImages is the JSON array text of {priority, serverImageUrl} entries that the
 * review dialogs read.
 */
public class Delivery {
    public String restaurantId;
    public String restaurantName;
    public String restaurantImages;
    public String restaurantPhone;
    public double restaurantLatitude;
    public double restaurantLongitude;
    public ArrayList<OrderResFood> foods = new ArrayList<>();
}
