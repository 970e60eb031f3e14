/*
 * Holds a size row's CrossLineBinding, its Context and a padding of 4dp converted to pixels once
 * per holder. SizeAdapter reads the padding as horizontal label padding when binding.
 */
package app.product.size.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CrossLineBinding;
import app.util.AppUtils;

public class SizeViewHolder extends RecyclerView.ViewHolder {

   public final CrossLineBinding binding;

   public final int padding;

   public final Context context;

   public SizeViewHolder(CrossLineBinding binding) {
      super(binding.root);

      this.binding = binding;

      context = binding.root.getContext();

      padding = (int) AppUtils.dpToPx(4);
   }
}
