/*
 * Forwards a tap on a card row's more-options button to a selection callback, passing the card
 * that was bound with it.
 */
package app.cards.adapter;

import android.view.View;

import app.cards.model.CreditCard;
import app.util.ValueCallback;

public final class CardClickListener implements View.OnClickListener {
  public final ValueCallback selectionListener;

  public final CreditCard card;

  @Override
  public final void onClick(View view) {
    ValueCallback listener = this.selectionListener;
    CreditCard card = this.card;
    // A null callback makes the tap a no-op rather than failing.
    if (listener != null) {
      listener.accept(card);
    }
  }

  public CardClickListener(ValueCallback selectionListener, CreditCard card) {
    this.selectionListener = selectionListener;
    this.card = card;
  }
}
