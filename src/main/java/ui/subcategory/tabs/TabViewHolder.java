/*
 * Holds the binding for one tab row; the binding's root view becomes the holder's item view.
 */
package ui.subcategory.tabs;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ConstraintImagesBinding;

public class TabViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintImagesBinding binding;

    public TabViewHolder(@NonNull ConstraintImagesBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
