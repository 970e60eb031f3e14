/*
 * Defines the four events the quantity buttons report to the screen's action callback: Add and
 * Remove after a successful step up or down, and MaximumLimit and MinimumLimit when a step is
 * refused at a bound. Each event carries the affected ProductItem. The subclasses have no other
 * discriminator, so receivers tell them apart by type.
 */
package app.deal.products.more;

import androidx.annotation.NonNull;

import app.product.model.ProductItem;

/**
 * The base class has no members of its own; each subclass holds the product as a public final
 * field and includes it in toString.
 */
public abstract class MoreDealActions {

    public static class Remove extends MoreDealActions {
        @NonNull
        public final ProductItem product;

        public Remove(@NonNull final ProductItem product) {
            this.product = product;
        }

        @NonNull
        @Override
        public String toString() {
            return "MoreDealActions.Remove(product=" + this.product + ")";
        }
    }

    public static class Add extends MoreDealActions {
        @NonNull
        public final ProductItem product;

        public Add(@NonNull final ProductItem product) {
            this.product = product;
        }

        @NonNull
        @Override
        public String toString() {
            return "MoreDealActions.Add(product=" + this.product + ")";
        }
    }

    public static class MinimumLimit extends MoreDealActions {
        @NonNull
        public final ProductItem product;

        public MinimumLimit(@NonNull final ProductItem product) {
            this.product = product;
        }

        @NonNull
        @Override
        public String toString() {
            return "MoreDealActions.MinimumLimit(product=" + this.product + ")";
        }
    }

    public static class MaximumLimit extends MoreDealActions {
        @NonNull
        public final ProductItem product;

        public MaximumLimit(@NonNull final ProductItem product) {
            this.product = product;
        }

        @NonNull
        @Override
        public String toString() {
            return "MoreDealActions.MaximumLimit(product=" + this.product + ")";
        }
    }
}
