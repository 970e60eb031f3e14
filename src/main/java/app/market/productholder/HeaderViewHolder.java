/*
 * Holds the binding for one heading row in the product list; the binding's root becomes the item
 * view.
 */
package app.market.productholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextRowBinding;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public HeaderViewHolder(@NonNull TextRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
