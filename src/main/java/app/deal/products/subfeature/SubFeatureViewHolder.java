/*
 * Holds a sub-feature row's ImageFilterBinding, the Context of its root and the square placeholder
 * drawable. Both are looked up once at creation and reused by SubFeatureAdapter on each bind.
 */
package app.deal.products.subfeature;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.binding.ImageFilterBinding;

public class SubFeatureViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final Context context;
    @NonNull
    public final Drawable placeholder;
    @NonNull
    public final ImageFilterBinding binding;

    public SubFeatureViewHolder(@NonNull final ImageFilterBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.context = binding.root.getContext();
        this.placeholder = ContextCompat.getDrawable(context, R.drawable.place_holder_square);
    }
}
