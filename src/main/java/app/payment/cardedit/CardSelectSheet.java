/*
 * Bottom sheet that lists the cards passed in its CARDS argument as JSON, grouped by
 * CardListBuilder, and lets the user pick one or add a new card. onCreate parses the cards,
 * remembers the first one flagged selected and queues the list build on the view model's executor;
 * onBindingCreated then observes the card rows, the iframe URL and newly added cards. On dismissal
 * the chosen card and the default-changed flag go to whichever listeners are set.
 */
package app.payment.cardedit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvalin.client.R;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.data.result.Result2;
import app.ui.binding.CardsHolderBinding;
import app.ui.binding.NoCardsBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.cards.adapter.CardListAdapter;
import app.cards.model.CardListItem;
import app.cards.model.CreditCard;
import app.cards.viewmodel.CardListBuilder;
import app.cards.viewmodel.CardViewModelFactory;
import app.cards.viewmodel.PaymentMethodViewModel;
import app.client.core.ui.payment.cardedit.CardSelectAddClickListener;
import app.client.core.ui.payment.cardedit.CardSelectAddResultObserver;
import app.client.core.ui.payment.cardedit.CardSelectCancelClickListener;
import app.client.core.ui.payment.cardedit.CardSelectCardsObserver;
import app.client.core.ui.payment.cardedit.CardSelectPickCallback;
import app.client.core.ui.payment.cardedit.CardSelectResultObserver;
import app.util.ValueCallback;

import java.lang.reflect.Type;
import java.util.List;

public class CardSelectSheet extends ViewBindingBottomSheetDialogFragment {

    /**
     * Built when the fragment is constructed, with a pick callback that holds this sheet.
     */
    public final CardListAdapter adapter = new CardListAdapter(true, new CardSelectPickCallback(this));
    public List<CreditCard> cards;
    public ValueCallback<CreditCard> cardSelectedListener;
    /**
     * Stays null when no card arrives flagged selected, and is passed as is to
     * cardSelectedListener on dismiss.
     */
    public CreditCard selectedCard = null;
    public boolean selectionChanged = false;

    public ValueCallback<Boolean> defaultChangedListener;
    public Boolean defaultChangedFlag = false;

    public PaymentMethodViewModel viewModel;

    /**
     * Each observer is created once per sheet; messageObserver watches iframeUrl and
     * newCardObserver watches the added card.
     */
    public final Observer<Result2<String>> messageObserver = new CardSelectResultObserver(this);

    public final Observer<Result2<CreditCard>> newCardObserver = new CardSelectAddResultObserver(this);

    public final Observer<Result2<List<CardListItem>>> cardsObserver = new CardSelectCardsObserver(this);

    /**
     * Checks cardSection, then dragHandle, then imgBtnCancel; missingId starts at cardSection, so
     * a missing section is the one reported.
     */
    @NonNull
    @Override
    public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.bottom_sheet_credit_cards, parent, false);
        int missingId = R.id.cardSection;
        View cardSection = view.findViewById(R.id.cardSection);
        if (cardSection != null) {
            NoCardsBinding cardsBinding = NoCardsBinding.bind(cardSection);
            ImageFilterView dragHandle = view.findViewById(R.id.dragHandle);
            if (dragHandle == null) {
                missingId = R.id.dragHandle;
            } else {
                ImageView cancelButton = view.findViewById(R.id.imgBtnCancel);
                if (cancelButton != null) {
                    return new CardsHolderBinding((LinearLayoutCompat) view, cardsBinding, dragHandle, cancelButton);
                }
                missingId = R.id.imgBtnCancel;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindingCreated(@NonNull androidx.viewbinding.ViewBinding binding) {
        CardsHolderBinding dataBinding = (CardsHolderBinding) binding;
        dataBinding.cardsHolder.txtBtnAddNewCard.setOnClickListener(new CardSelectAddClickListener(this));
        dataBinding.pro.setOnClickListener(new CardSelectCancelClickListener(this));

        // Observing with the fragment as owner delivers the latest posted value once started, so
        // rows CardListBuilder posted before this point are not missed.
        viewModel.cardItems.observe(this, cardsObserver);
        viewModel.iframeUrl.observe(this, messageObserver);
        viewModel.selectedCard.observe(this, newCardObserver);
    }

    @Override
    public void initViews(@NonNull androidx.viewbinding.ViewBinding binding) {
        CardsHolderBinding cardsHolderBinding = (CardsHolderBinding) binding;
        // The empty-state image starts hidden and the adapter is attached to the list.
        cardsHolderBinding.cardsHolder.imgVectorNoCards.setVisibility(View.GONE);
        cardsHolderBinding.cardsHolder.cardsRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSkipCollapsed() {
        return true;
    }

    @Override
    public boolean isCancelableDialog() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardViewModelFactory factory = new CardViewModelFactory(true, requireContext());
        viewModel = new ViewModelProvider(this, factory).get(PaymentMethodViewModel.class);
        // A missing CARDS argument is parsed as "[]", giving an empty list; the TypeToken subclass
        // carries the List<CreditCard> element type to Gson.
        final String creditCardJson = app.util.AppUtils.getSerializableCompat(getArguments(), "CARDS", String.class);
        final Type type = new TypeToken<List<CreditCard>>() {
        }.getType();
        cards = new Gson().fromJson(creditCardJson != null ? creditCardJson : "[]", type);
        // Gson can return null, so the scan is guarded; it keeps the first card whose selected
        // flag is TRUE.
        if (cards != null) {
            for (CreditCard card : cards) {
                if (Boolean.TRUE.equals(card.getIsSelected())) {
                    selectedCard = card;
                    break;
                }
            }
        }
        // CardListBuilder sorts this same list in place on the executor thread, so afterwards
        // cards is in default-first order; the scan above has already run on the unsorted list.
        viewModel.executor.execute(new CardListBuilder(viewModel, cards));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // selectedCard may be null here; each listener is optional and called only if set.
        if (cardSelectedListener != null) {
            cardSelectedListener.accept(selectedCard);
        }
        if (defaultChangedListener != null) {
            defaultChangedListener.accept(defaultChangedFlag);
        }
    }
}
