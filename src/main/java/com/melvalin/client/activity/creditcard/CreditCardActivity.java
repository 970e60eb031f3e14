/*
 * Sets up the saved-card screen. setupViews binds the layout, builds the view model and adapter,
 * and hides the list and empty text until data arrives. It then wires the back and add buttons and
 * attaches observers to cardItems, iframeUrl and selectedCard. Only after that does it call
 * loadPaymentMethods, so every result of the load reaches an observer.
 */
package com.melvalin.client.activity.creditcard;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvalin.client.R;

import app.cards.adapter.CardListAdapter;
import app.cards.viewmodel.CardViewModelFactory;
import app.cards.viewmodel.PaymentMethodViewModel;
import app.meal.MealParser;
import app.ui.binding.ImagePanelBinding;
import app.ui.binding.NoCardsBinding;
import app.util.AppUtils;
import g.k.a.t.creditcard.CardBackClickListener;
import g.k.a.t.creditcard.CardEditSheetObserver;
import g.k.a.t.creditcard.CardMessageObserver;
import g.k.a.t.creditcard.CardRetryClickListener;
import g.k.a.t.creditcard.CreditCardListObserver;
import g.k.a.t.creditcard.CreditCardResultObserver;

/**
 * The user's saved cards, opened from the profile. A card's options button opens CardEditSheet
 * (default, rename, delete); the add button loads the payment page's iframe, whose redirect saves
 * the new card. Every change reloads the list.
 */
public class CreditCardActivity extends MealParser {

    public static final int REQUEST_CODE = 1301;

    /**
     * Holds the root, the card section's binding as content, and the back button as image. It is
     * set only in setupViews, so it is null before that runs.
     */
    public ImagePanelBinding binding;
    /** Loads the cards, the iframe URL and the card saved by the iframe's redirect. */
    public PaymentMethodViewModel cardController;
    /**
     * Built with false, matching the false given to the view model factory.
     */
    public CardListAdapter cardAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_credit_card;
    }

    @Override
    public void setupViews() {
        LinearLayoutCompat root = findViewById(R.id.creditCardRoot);
        ImageView backButton = root.findViewById(R.id.imgBtnBack);
        // Views are found under creditCardRoot rather than the whole window.
        binding = new ImagePanelBinding(root, NoCardsBinding.bind(root.findViewById(R.id.cardSection)), backButton);

        // Not selectable: each card shows its options button, which opens the edit sheet.
        cardController = new ViewModelProvider(this, new CardViewModelFactory(false, this)).get(PaymentMethodViewModel.class);
        cardAdapter = new CardListAdapter(false, new CardEditSheetObserver(this));
        binding.content.cardsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.content.cardsRecyclerView.setAdapter(cardAdapter);
        // As in CardSelectSheet, the empty state is the text alone; the list observer shows it.
        binding.content.imgVectorNoCards.setVisibility(View.GONE);
        // The list and the empty text both start hidden, so neither shows before the first result
        // arrives.
        binding.content.cardsRecyclerView.setVisibility(View.GONE);
        binding.content.txtNoCards.setVisibility(View.GONE);

        binding.image.setOnClickListener(new CardBackClickListener(this));
        // The add-new-card button uses CardRetryClickListener.
        binding.content.txtBtnAddNewCard.setOnClickListener(new CardRetryClickListener(this));

        cardController.cardItems.observe(this, new CreditCardListObserver(this));
        cardController.iframeUrl.observe(this, new CreditCardResultObserver(this));
        cardController.selectedCard.observe(this, new CardMessageObserver(this));
        cardController.loadPaymentMethods();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so AppUtils.finishActivity alone decides how the screen closes.
        AppUtils.finishActivity(this);
    }
}
