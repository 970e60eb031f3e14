/*
 * Handles a tapped card from a row listener: in selectable mode it marks that card as the only
 * selected one and redraws each row whose flag changed, then passes the card to the adapter's
 * selection listener.
 */
package app.cards.adapter;

import app.cards.model.CardListItem;
import app.cards.model.CreditCard;
import app.util.ValueCallback;

public final class CardSelectionObserver implements ValueCallback {
  public final CardListAdapter adapter;

  @Override
  public final void accept(Object value) {
    CardListAdapter adapter = this.adapter;
    CreditCard card = (CreditCard) value;
    if (adapter.selectable) {
      // Keep only the chosen card selected and refresh the rows that changed
      for (int i = 0; i < adapter.getCurrentList().size(); i++) {
        CardListItem item = adapter.getCurrentList().get(i);
        if (item.isCard()) {
          if (Boolean.TRUE.equals(item.card.getIsSelected())) {
            item.card.setIsSelected(false);
            adapter.notifyItemChanged(i);
          }
          // Ids are compared with Integer equals, so cards with equal ids are found even when they
          // are different Integer objects.
          item.card.setIsSelected(item.card.getId().equals(card.getId()));
          // Tapping the already selected card clears and sets it again, so its row is notified
          // twice.
          if (Boolean.TRUE.equals(item.card.getIsSelected())) {
            adapter.notifyItemChanged(i);
          }
        }
      }
    }
    // The listener hears about every tap, whether or not the list is selectable.
    adapter.selectionListener.accept(card);
  }

  public CardSelectionObserver(CardListAdapter adapter) {
    this.adapter = adapter;
  }
}
