/*
 * Holds the view binding of one location row so onBindViewHolder can set its views without looking
 * them up again.
 */
package app.delivery.address.sheet.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectableCardBinding;

public class LocationViewHolder extends RecyclerView.ViewHolder {
    public final SelectableCardBinding binding;
    /**
     * The single view type this adapter has.
     */
    public static final int VIEW_TYPE = 0;


    public LocationViewHolder(SelectableCardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

}
