package app.deal.products.more;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ValueCallback;

/**
 * Refreshes the row of the holder it was created for, at that holder's position when it runs. The
 * Void argument is ignored.
 */
public final class ItemChangedListener implements ValueCallback<Void> {
    @NonNull
    public final MoreDealProductAdapter adapter;
    @NonNull
    public final RecyclerView.ViewHolder holder;

    public ItemChangedListener(@NonNull final MoreDealProductAdapter adapter, @NonNull final RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void accept(final Void ignore) {
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
