/*
 * Holds the binding of one recent-search row and uses its root view as the holder's item view.
 */
package app.search.recent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;

public class RecentSearchViewHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;

    public RecentSearchViewHolder(EmptyStateBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
