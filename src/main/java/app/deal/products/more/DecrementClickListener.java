/*
 * Lowers the bound product's selected quantity by one per click while it is above the product's
 * minimum unit, then triggers a row refresh and reports a Remove action. At or below the minimum
 * it only reports MinimumLimit and leaves the quantity unchanged.
 */
package app.deal.products.more;

import android.view.View;

import androidx.annotation.NonNull;

import app.product.model.ProductItem;
import app.util.ValueCallback;

public final class DecrementClickListener implements View.OnClickListener {
    @NonNull
    public final ProductItem product;
    @NonNull
    public final ValueCallback<Void> changeCallback;
    @NonNull
    public final ValueCallback<MoreDealActions> actionCallback;

    public DecrementClickListener(
            final @NonNull ProductItem product,
            final @NonNull ValueCallback<Void> changeCallback,
            final @NonNull ValueCallback<MoreDealActions> actionCallback
    ) {
        this.product = product;
        this.changeCallback = changeCallback;
        this.actionCallback = actionCallback;
    }

    @Override
    public final void onClick(final View v) {
        final ProductItem product = this.product;
        final ValueCallback<Void> changeCallback = this.changeCallback;
        final ValueCallback<MoreDealActions> actionCallback = this.actionCallback;

        // Example: with minUnit 1, a quantity of 2 drops to 1, and the next click is refused with
        // MinimumLimit because 1 is not greater than 1.
        if (product.getValueQty() > product.getMinUnit() && product.getValueQty() >= 0) {
            product.setValueQty(product.getValueQty() - 1);
            changeCallback.accept(null);
            actionCallback.accept(new MoreDealActions.Remove(product));
        } else {
            actionCallback.accept(new MoreDealActions.MinimumLimit(product));
        }
    }
}
