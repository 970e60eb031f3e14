/*
 * Holds the binding of one see-more row, using its root view as the holder's item view.
 */
package app.search.results;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LinearTextBinding;

public class SeeMoreViewHolder extends RecyclerView.ViewHolder {
    public final LinearTextBinding binding;

    public SeeMoreViewHolder(LinearTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
