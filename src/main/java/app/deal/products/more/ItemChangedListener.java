package app.deal.products.more;

import androidx.annotation.NonNull;

import app.util.ValueCallback;

/**
 * Refreshes the row at the position captured when it was created. The Void argument is ignored.
 */
public final class ItemChangedListener implements ValueCallback<Void> {
    @NonNull
    public final MoreDealProductAdapter adapter;
    public final int position;

    public ItemChangedListener(@NonNull final MoreDealProductAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void accept(final Void ignore) {
        this.adapter.notifyItemChanged(this.position);
    }
}
