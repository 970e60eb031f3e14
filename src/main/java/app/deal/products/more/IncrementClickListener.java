/*
 * Raises the bound product's selected quantity by one per click while it is below the product's
 * maximum unit, then triggers a row refresh and reports an Add action. At the maximum it reports
 * MaximumLimit and changes nothing.
 */
package app.deal.products.more;

import android.view.View;

import androidx.annotation.NonNull;

import app.product.model.ProductItem;
import app.util.ValueCallback;

public final class IncrementClickListener implements View.OnClickListener {
    @NonNull
    public final ProductItem product;
    @NonNull
    public final ValueCallback<Void> changeCallback;
    @NonNull
    public final ValueCallback<MoreDealActions> actionCallback;

    public IncrementClickListener(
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

        // Example: with maxUnit 3, a quantity of 2 becomes 3, and the next click yields
        // MaximumLimit.
        if (product.getValueQty() < product.getMaxUnit()) {
            // The quantity is updated first so that both the refresh and the Add listener see the
            // new value.
            product.setValueQty(product.getValueQty() + 1);
            changeCallback.accept(null);
            actionCallback.accept(new MoreDealActions.Add(product));
        } else {
            actionCallback.accept(new MoreDealActions.MaximumLimit(product));
        }
    }
}
