/*
 * Holds one inflated card row binding and the context its views were created in.
 */
package app.cards.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding2;

public class CardViewHolder extends RecyclerView.ViewHolder {
  public final CardItemBinding2 binding;
  public final Context context;

  public CardViewHolder(CardItemBinding2 binding) {
    super(binding.rootView);
    this.binding = binding;
    // Taken from the card view so the adapter can resolve colors, drawables and strings for this
    // row.
    this.context = binding.card.getContext();
  }
}
