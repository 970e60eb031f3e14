/*
 * Groups a list of store details with an active flag and a currency string, which stays "0" when
 * the no-argument constructor is used.
 */
package app.model;

import java.util.ArrayList;

public class CartSummary {
    public boolean active = false;
    public String currency = "0";
    public ArrayList<StoreDetails> items;

    public CartSummary(boolean active, String currency) {
        this.active = active;
        this.currency = currency;
    }

    /**
     * Keeps the caller's list by reference; items is null until this is called.
     */
    public void setItems(ArrayList<StoreDetails> items) {
        this.items = items;
    }

    public CartSummary() {
    }
}
