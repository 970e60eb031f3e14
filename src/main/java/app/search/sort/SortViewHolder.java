package app.search.sort;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

/**
 * ViewHolder for a single sort option inside the popup.
 * <p>
 * Holds the view binding of the item view.
 */
public class SortViewHolder extends RecyclerView.ViewHolder {

    public final ImageTextBinding binding;

    public SortViewHolder(ImageTextBinding binding) {
        // The binding's root becomes the item view that RecyclerView recycles.
        super(binding.rootView);
        this.binding = binding;
    }
}
