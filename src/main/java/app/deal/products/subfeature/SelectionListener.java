package app.deal.products.subfeature;

import androidx.annotation.NonNull;

import app.product.model.FeatureItemsItem;
import app.util.ValueCallback;

/**
 * Marks the picked item as the only selected one, refreshes the list and
 * forwards the item to the adapter's listener.
 */
public final class SelectionListener implements ValueCallback<FeatureItemsItem> {
    @NonNull
    public final SubFeatureAdapter adapter;

    public SelectionListener(final SubFeatureAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void accept(final FeatureItemsItem product) {
        // Items with the same id as the picked one become selected and every other item is
        // cleared.
        for (final FeatureItemsItem item : adapter.getCurrentList()) {
            item.setSelected(item.getId() == product.getId());
        }
        // The flags change on the current items rather than through a new list, so every row is
        // redrawn.
        adapter.notifyDataSetChanged();

        final ValueCallback<FeatureItemsItem> listener = adapter.listener;
        // With no listener set, only the local selection changes.
        if (listener != null) {
            listener.accept(product);
        }
    }
}
