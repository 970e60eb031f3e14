/*
 * Holds the binding of a group-title row for a RecyclerView, using the binding's root view as the
 * holder's item view.
 */
package app.search.item;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SearchCompaniesGroupTitleBinding;

public class ResultViewHolder extends RecyclerView.ViewHolder {

    public final SearchCompaniesGroupTitleBinding binding;

    /**
     * Fixed when the holder is constructed; this class never changes it.
     */
    public final boolean expanded;

    public ResultViewHolder(@NonNull SearchCompaniesGroupTitleBinding binding, boolean expanded) {
        super(binding.root);
        this.binding = binding;
        this.expanded = expanded;
    }
}
