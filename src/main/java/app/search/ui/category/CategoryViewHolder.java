/*
 * Holds a category chip's binding, using its card root as the holder's item view.
 */
package app.search.ui.category;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardTextBinding;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final CardTextBinding binding;

    public CategoryViewHolder(@NonNull CardTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
