package app.cart.payload;

import app.business.model.Business;
import app.order.checkout.fees.DeliveryFee;

import java.util.List;

/**
 * A cart row takes one of two forms: a list of businesses with a grouped flag, or one business
 * paired with its delivery fee.
 */
public interface CartEntry {
    class CartItemList implements CartEntry {
        public final List<Business> items;
        public final boolean grouped;

        public CartItemList(List<Business> items, boolean grouped) {
            this.items = items;
            this.grouped = grouped;
        }
    }

    class CartItemEntry implements CartEntry {
        public final Business item;
        public final DeliveryFee detail;

        public CartItemEntry(Business item, DeliveryFee detail) {
            this.item = item;
            this.detail = detail;
        }
    }
}
