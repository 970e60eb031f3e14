/*
 * Forwards a tap on a whole card row to a selection callback, passing that row's card; the adapter
 * attaches it only when cards are selectable.
 */
package app.cards.adapter;

import android.view.View;

import app.cards.model.CreditCard;
import app.util.ValueCallback;

public final class CardContainerClickListener implements View.OnClickListener {
  public final ValueCallback selectionListener;

  public final CreditCard card;

  @Override
  public final void onClick(View view) {
    ValueCallback listener = this.selectionListener;
    CreditCard card = this.card;
    // With no callback the tap is ignored.
    if (listener != null) {
      listener.accept(card);
    }
  }

  public CardContainerClickListener(ValueCallback selectionListener, CreditCard card) {
    this.selectionListener = selectionListener;
    this.card = card;
  }
}
