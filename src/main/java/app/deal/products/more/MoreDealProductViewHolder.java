/*
 * Keeps a product row's ProductRowBinding, the Context of its root view and the square placeholder
 * drawable. These are resolved once when the holder is created and read by MoreDealProductAdapter
 * on every bind.
 */
package app.deal.products.more;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalin.client.R;

import app.ui.binding.ProductRowBinding;

public class MoreDealProductViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final Context context;
    @NonNull
    public final Drawable placeholder;
    @NonNull
    public final ProductRowBinding binding;


    public MoreDealProductViewHolder(@NonNull final ProductRowBinding binding){
        super(binding.rootView);
        this.binding = binding;
        this.context = binding.rootView.getContext();
        this.placeholder = ContextCompat.getDrawable(context, R.drawable.place_holder_square);
    }
}
