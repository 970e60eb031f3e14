/*
 * Keeps one SubFeatureAdapter per feature row, attached to the row's list once at construction. It
 * also caches the root view's Context, which FeatureAdapter uses to localize the group name while
 * binding.
 */
package app.product.variant.feature;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.deal.products.subfeature.SubFeatureAdapter;
import app.ui.binding.RecyclerPanelBinding;

public class FeatureViewHolder extends RecyclerView.ViewHolder {
    public final SubFeatureAdapter adapter;
    public final RecyclerPanelBinding binding;
    public final Context context;

    public FeatureViewHolder(RecyclerPanelBinding binding) {
        super(binding.root);
        this.adapter = new SubFeatureAdapter();
        this.binding = binding;
        this.context = binding.root.getContext();
        this.binding.list.setAdapter(this.adapter);
    }
}
