package app.ui.fees;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameTextBinding;

/**
 * Row holder for ExtraUserFeesAdapter. It keeps the hand-built binding so binding a row needs no
 * further view lookups.
 */
public class ExtraUserFeesViewHolder extends RecyclerView.ViewHolder {
    public final static int VIEW_TYPE = 0;

    public final FrameTextBinding binding;

    public ExtraUserFeesViewHolder(@NonNull FrameTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
