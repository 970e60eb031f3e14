/*
 * Holds a recent-category card's binding, using its card root as the holder's item view.
 */
package app.search.ui.recent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding;

public class RecentCategoryViewHolder extends RecyclerView.ViewHolder {

    public final CardItemBinding binding;

    public RecentCategoryViewHolder(@NonNull CardItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
