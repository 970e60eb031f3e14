/*
 * One row of the card list: a header with a title resource, or a card.
 */
package app.cards.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@AllArgsConstructor
@EqualsAndHashCode
public class CardListItem {
  public Integer titleResId;
  public CreditCard card;
  public boolean first;

  /**
   * The first flag lets the adapter drop the top margin for the top header.
   */
  public static CardListItem createHeader(Integer headerId, boolean first) {
    return new CardListItem(headerId, null, first);
  }

  public boolean isCard() {
    // An item with both fields set, or neither, is neither a card nor a header.
    return titleResId == null && card != null;
  }

  public boolean isHeader() {
    return titleResId != null && card == null;
  }
}
