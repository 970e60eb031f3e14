/*
 * Holds the product card binding for one replacement page, so onBindViewHolder can reach its
 * views. The binding's root view becomes the holder's item view.
 */
package app.order.replacement.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProductCardBinding;

public class ReplacementPageHolder extends RecyclerView.ViewHolder {
    public ProductCardBinding binding;

    public ReplacementPageHolder(ProductCardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
