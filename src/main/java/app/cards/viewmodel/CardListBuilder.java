/*
 * Builds the rows of the card list on a background thread from a list of cards and posts them as a
 * success to the view model's card-item LiveData. It copies the cards into the view model's store
 * in their given order, sorts the given list in place so default cards lead, and picks headers
 * from whether a default exists and how many cards there are.
 */
package app.cards.viewmodel;

import com.melvalin.client.R;

import androidx.lifecycle.MutableLiveData;

import app.data.result.Result2;
import app.cards.model.CardListItem;
import app.cards.model.CreditCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CardListBuilder implements Runnable {

    public final PaymentMethodViewModel owner;
    public final List cards;

    public CardListBuilder(PaymentMethodViewModel viewModel, List list) {
        owner = viewModel;
        cards = list;
    }

    @Override
    public final void run() {
        PaymentMethodViewModel viewModel = owner;
        List cardsList = cards;
        // Runs before the sort, so the view model's store keeps the order the list arrived in.
        viewModel.cards.addAll(cardsList);
        // Capacity n + 2 fits the largest layout: two headers, the default card and the other n -
        // 1 cards.
        List<CardListItem> cardItems = new ArrayList<>(cardsList.size() + 2);
        Collections.sort(cardsList, DefaultCardComparator.INSTANCE);
        boolean hasDefaultCard = false;
        Iterator it = cardsList.iterator();
        while (true) {
            if (it.hasNext()) {
                if (Boolean.TRUE.equals(((CreditCard) it.next()).getIsDefault())) {
                    hasDefaultCard = true;
                    break;
                }
            } else {
                break;
            }
        }
        // After sorting, a default card is always the first entry
        if (cardsList.size() > 1) {
            // Example: [A, B(default), C] sorts to [B, A, C] and yields the default header, B, the
            // other-cards header, A, C.
            if (hasDefaultCard) {
                cardItems.add(CardListItem.createHeader(R.string.default_card, true));
                cardItems.add(new CardListItem(null, (CreditCard) cardsList.get(0), false));
                cardItems.add(CardListItem.createHeader(R.string.other_cards, false));
                cardItems.addAll(viewModel.toCardItems(cardsList.subList(1, cardsList.size())));
            } else {
                if (viewModel.showChooseHeader) {
                    cardItems.add(CardListItem.createHeader(R.string.choose_card, true));
                }
                cardItems.addAll(viewModel.toCardItems(cardsList));
            }
        } else {
            // With zero or one card no other-cards header is added; a lone default card gets only
            // the default header, and an empty list posts an empty success.
            if (hasDefaultCard) {
                cardItems.add(CardListItem.createHeader(R.string.default_card, true));
            }
            cardItems.addAll(viewModel.toCardItems(cardsList));
        }
        MutableLiveData<Result2<List<CardListItem>>> mutableLiveData = viewModel.mutableCardItems;
        // postValue is used because run executes on the executor thread, not the main thread.
        mutableLiveData.postValue(Result2.success(cardItems));
    }
}
