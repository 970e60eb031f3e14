/*
 * Wraps one CreditCard in a public final, unreassignable field.
 */
package app.cart.payload;

import app.cards.model.CreditCard;

public class ItemWrapper {
    public final CreditCard item;

    public ItemWrapper(CreditCard item) {
        this.item = item;
    }
}
