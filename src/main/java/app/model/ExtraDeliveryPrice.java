/*
 * Pairs a charge name with a price; Lombok adds setters, and price defaults to 0.
 */
package app.model;

import lombok.Setter;

@Setter
public class ExtraDeliveryPrice {
    public String name;
    public double price = 0;

    public ExtraDeliveryPrice() {
    }

    public double getPrice() {
        return price;
    }

    public ExtraDeliveryPrice(String name, double price) {
        this.name = name;
        this.price = price;
    }
}
