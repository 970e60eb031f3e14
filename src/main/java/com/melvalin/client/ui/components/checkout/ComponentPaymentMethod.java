/*
 * Offers the CASH, CARD, CIBUS and GPAY payment methods as four ComponentPaymentButton children.
 * It shows the chosen card's summary in an included card item, and a bordered card that appears
 * only for CIBUS. Button clicks go through setPaymentMethod, which selects at most one button,
 * collapses the button row and clears any shown card. Once a listener is set, setPaymentMethod
 * also updates the checkout screen's view model and logs an analytics event. setHighlighted opens
 * and closes the row, and a tap on the card summary goes to PaymentMethodClickListener.
 */
package com.melvalin.client.ui.components.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.BorderCardView;

import com.bumptech.glide.Glide;

import app.analytics.AnalyticsEvent;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.PaymentMethodsBinding;
import app.business.model.CheckoutAppSettings;
import app.cards.model.CreditCard;
import app.checkout.listeners.PaymentMethodClickListener;
import app.checkout.CheckoutFragment;
import com.melvalin.client.checkout.controller.model.PaymentMethod;
import app.util.AppUtils;

public class ComponentPaymentMethod extends BorderCardView {

    /**
     * Marker type. setPaymentMethod casts any listener to CheckoutFragment.PaymentListener, so
     * another implementation fails with ClassCastException.
     */
    public interface PaymentSelectionListener {
    }

    /**
     * Starts false, so the constructor leaves the button row collapsed and the border uncoloured.
     */
    public boolean highlighted = false;
    public PaymentSelectionListener paymentSelectionListener;
    /**
     * UNKNOWN means nothing is chosen, and no button is selected.
     */
    public PaymentMethod selectedPaymentMethod = PaymentMethod.UNKNOWN;
    public PaymentMethodsBinding binding;

    public ComponentPaymentMethod(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.component_payment_method, this, false);
        addView(view);

        // Bind the inflated views; a missing one fails with its resource name
        int id = R.id.btnCard;
        ComponentPaymentButton cardButton = view.findViewById(R.id.btnCard);
        if (cardButton != null) {
            id = R.id.btnCash;
            ComponentPaymentButton cashButton = view.findViewById(R.id.btnCash);
            if (cashButton != null) {
                id = R.id.btnCibus;
                ComponentPaymentButton cibusButton = view.findViewById(R.id.btnCibus);
                if (cibusButton != null) {
                    id = R.id.btnGPay;
                    ComponentPaymentButton gPayButton = view.findViewById(R.id.btnGPay);
                    if (gPayButton != null) {
                        id = R.id.componentInformation;
                        BorderCardView componentInformation = view.findViewById(R.id.componentInformation);
                        if (componentInformation != null) {
                            id = R.id.componentSelectedCard;
                            View selectedCardView = view.findViewById(R.id.componentSelectedCard);
                            if (selectedCardView != null) {
                                CardItemBinding2 selectedCard = CardItemBinding2.bind(selectedCardView);
                                id = R.id.errorLayout;
                                LinearLayoutCompat errorLayout = view.findViewById(R.id.errorLayout);
                                if (errorLayout != null) {
                                    id = R.id.imgInfoIcon;
                                    ImageView infoIcon = view.findViewById(R.id.imgInfoIcon);
                                    if (infoIcon != null) {
                                        id = R.id.txtInfoMessage;
                                        TextView infoMessage = view.findViewById(R.id.txtInfoMessage);
                                        if (infoMessage != null) {
                                            id = R.id.txtPaymentMethodHeading;
                                            TextView paymentMethodHeading = view.findViewById(R.id.txtPaymentMethodHeading);
                                            if (paymentMethodHeading != null) {
                                                binding = new PaymentMethodsBinding((ConstraintLayout) view, cardButton,
                                                        cashButton, cibusButton, gPayButton, componentInformation,
                                                        selectedCard, errorLayout, infoIcon, infoMessage,
                                                        paymentMethodHeading);

                                                // Initial state: the row is collapsed, no button is
                                                // selected and the card summary is hidden. The
                                                // listener is still null, so setPaymentMethod
                                                // touches no view model and logs nothing.
                                                setHighlighted(highlighted);
                                                setPaymentMethod(selectedPaymentMethod);
                                                setSelectedCreditCard(null);

                                                // The card summary is shown with a forward arrow in
                                                // place of its check mark and without its
                                                // more-options button.
                                                binding.paymentSection.imgCheckMark.setImageResource(R.drawable.ic_next_forward_icon);
                                                binding.paymentSection.imgBtnMoreOptions.setVisibility(View.GONE);

                                                // Each button selects its method only when it is not
                                                // already the current one. Tapping the chosen button
                                                // again therefore does not collapse the row, clear
                                                // the card or post another analytics event.
                                                binding.walletPaymentButton.setOnClickListener(v -> {
                                                    if (selectedPaymentMethod != PaymentMethod.CASH) {
                                                        setPaymentMethod(PaymentMethod.CASH);
                                                    }
                                                });

                                                binding.cardPaymentButton.setOnClickListener(v -> {
                                                    if (selectedPaymentMethod != PaymentMethod.CARD) {
                                                        setPaymentMethod(PaymentMethod.CARD);
                                                    }
                                                });

                                                binding.codPaymentButton.setOnClickListener(v -> {
                                                    if (selectedPaymentMethod != PaymentMethod.CIBUS) {
                                                        setPaymentMethod(PaymentMethod.CIBUS);
                                                    }
                                                });

                                                binding.bankPaymentButton.setOnClickListener(v -> {
                                                    if (selectedPaymentMethod != PaymentMethod.GPAY) {
                                                        setPaymentMethod(PaymentMethod.GPAY);
                                                    }
                                                });

                                                binding.paymentSection.rootView.setOnClickListener(new PaymentMethodClickListener(this));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public PaymentMethod getPaymentMethod() {
        return selectedPaymentMethod;
    }

    public void resetPaymentMethod() {
        setPaymentMethod(PaymentMethod.UNKNOWN);
    }

    /**
     * Runs the same side effects on every call: it collapses the row, clears any card and selects
     * only the matching button. Because the card is cleared here, setSelectedCreditCard has to be
     * called after a method is chosen, not before.
     */
    private void setPaymentMethod(PaymentMethod paymentMethod) {
        this.selectedPaymentMethod = paymentMethod;

        binding.borderCard.setVisibility(paymentMethod == PaymentMethod.CIBUS ? VISIBLE : GONE);
        setHighlighted(false);
        setSelectedCreditCard(null);
        binding.walletPaymentButton.setSelected(paymentMethod == PaymentMethod.CASH);
        binding.cardPaymentButton.setSelected(paymentMethod == PaymentMethod.CARD);
        binding.codPaymentButton.setSelected(paymentMethod == PaymentMethod.CIBUS);
        binding.bankPaymentButton.setSelected(paymentMethod == PaymentMethod.GPAY);

        if(paymentSelectionListener != null) {
            // The listener belongs to the checkout screen: update its state and track the choice
            CheckoutFragment.PaymentListener checkoutListener = (CheckoutFragment.PaymentListener) paymentSelectionListener;
            // The view model's selection is reset to null on every change, including a reset to
            // UNKNOWN.
            checkoutListener.fragment.viewModel.selectedPaymentMethod = null;
            // No event is logged for UNKNOWN, so resetPaymentMethod clears state silently; every
            // other choice logs its displayName.
            if (paymentMethod != PaymentMethod.UNKNOWN) {
                AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(checkoutListener.fragment.getContext());
                builder.eventName = "SELECT_PAYMENT_SERVICE";
                builder.paymentMethod = paymentMethod.displayName;
                builder.build().postLogEvent();
            }
            // This depends on declaration order: only the second constant of PaymentMethod
            // triggers a fetch of payment methods, so reordering the enum changes which choice
            // does it.
            if (paymentMethod.ordinal() == 1) {
                checkoutListener.fragment.viewModel.fetchPaymentMethods();
            }
        }
    }

    /**
     * Opens or closes the row of buttons and colours the card border orange while it is open;
     * stroke colour 0 is fully transparent.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        binding.buttonsLayout.setVisibility(highlighted ? VISIBLE : GONE);
        setStrokeColor(highlighted ? ContextCompat.getColor(getContext(), R.color.orange500) : 0);
    }

    /**
     * Only the CIBUS button depends on the settings; hiding it does not change a method already
     * chosen.
     */
    public void setAvailablePaymentMethods(CheckoutAppSettings checkout) {
        binding.codPaymentButton.setVisibility(checkout.hasCibusPayment() ? VISIBLE : GONE);
    }

    public void setCanUseGooglePay(boolean canUseGooglePay) {
        binding.bankPaymentButton.setVisibility(canUseGooglePay ? VISIBLE : GONE);
    }

    /**
     * Must be a CheckoutFragment.PaymentListener, since setPaymentMethod casts it. Choices made
     * before it is set are not replayed to it.
     */
    public void setPaymentListener(PaymentSelectionListener listener) {
        this.paymentSelectionListener = listener;
    }

    public void setSelectedCreditCard(CreditCard card) {
        // Clearing also cancels any pending thumbnail load through Glide, so a late image cannot
        // appear on the hidden card.
        if(card == null) {
            binding.paymentSection.card.setVisibility(GONE);
            binding.paymentSection.txtCardDescription.setText(null);
            binding.paymentSection.txtCardTitle.setText(null);
            Glide.with(binding.paymentSection.imgThumbnail).clear(binding.paymentSection.imgThumbnail);
        } else {
            binding.paymentSection.card.setVisibility(VISIBLE);
            setCardDetails(card);
        }
    }

    private void setCardDetails(CreditCard card) {
        String cardName = card.getCardName();
        // A card with a name shows the name as its title and the masked number as the description.
        // Without a name, the masked number becomes the title and the description is hidden,
        // though its text is still set below.
        boolean hasCardName = cardName != null && !card.getCardName().isEmpty();
        binding.paymentSection.txtCardDescription.setVisibility(hasCardName ? VISIBLE : GONE);
        binding.paymentSection.txtCardTitle.setText(hasCardName ? card.getCardName() : card.getMaskedNumber(getContext()));
        AppUtils.loadImage(getContext(), card.getImage(), card.getImage(),
                binding.paymentSection.imgThumbnail,
                ContextCompat.getDrawable(getContext(), R.drawable.ic_credit_card_placeholder),
                false, true, null, false);
        binding.paymentSection.txtCardDescription.setText(card.getMaskedNumber(getContext()));
    }
}
