/*
 * Holds the CrossedImageBinding for one color row and uses its root view as the item view.
 */
package app.product.variant.color;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CrossedImageBinding;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    public final CrossedImageBinding binding;

    public ColorViewHolder(CrossedImageBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
