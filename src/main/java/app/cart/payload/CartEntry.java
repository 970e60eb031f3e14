/*
 * Defines a common CartEntry type with two holders whose fields are final: one wraps a list of
 * LocationDTO values plus a grouped flag, the other pairs one LocationDTO with a DeliveryFee.
 */
package app.cart.payload;

import app.business.model.LocationDTO;
import app.order.checkout.fees.DeliveryFee;

import java.util.List;

public interface CartEntry {
    class CartItemList implements CartEntry {
        public final List<LocationDTO> items;
        public final boolean grouped;

        public CartItemList(List<LocationDTO> items, boolean grouped) {
            this.items = items;
            this.grouped = grouped;
        }
    }

    class CartItemEntry implements CartEntry {
        public final LocationDTO item;
        public final DeliveryFee detail;

        public CartItemEntry(LocationDTO item, DeliveryFee detail) {
            this.item = item;
            this.detail = detail;
        }
    }
}
