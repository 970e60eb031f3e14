/*
 * Bottom sheet that shows one card, with its name, masked number, image and default state, and
 * wires the cancel icon and three option rows to listeners built around this sheet. onCreate must
 * run first: it reads the card from the CREDIT_CARD argument and creates a view model scoped to
 * this fragment, both of which the binding callbacks use. Results arriving on the view model's
 * iframe state are handled by CardDeleteResultObserver.
 */
package app.payment.cardedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.melvalin.client.R;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.BottomSheetCardEditOptionsBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.cards.model.CreditCard;
import app.cards.viewmodel.CardViewModelFactory;
import app.cards.viewmodel.PaymentMethodViewModel;
import app.util.AppUtils;
import app.util.ValueCallback;
import app.client.core.ui.payment.cardedit.CardDeleteClickListener;
import app.client.core.ui.payment.cardedit.CardDeleteResultObserver;
import app.client.core.ui.payment.cardedit.CardNameEditClickListener;
import app.client.core.ui.payment.cardedit.DefaultCardClickListener;

public class CardEditSheet extends ViewBindingBottomSheetDialogFragment {

    public static final int NO_FLAGS = 0;

    public CreditCard card;
    public ValueCallback<Boolean> resultCallback;
    public PaymentMethodViewModel viewModel;

    /**
     * Inflates without attaching to parent and checks the eight required views in a fixed order;
     * the first one missing is named in the NullPointerException, e.g. with both imgThumbnail and
     * txtCardTitle absent the message names imgThumbnail. Only when all are found is the root,
     * cast to LinearLayoutCompat, wrapped in the binding.
     */
    @NonNull
    @Override
    public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.bottom_sheet_card_edit_options, parent, false);
        ImageView cancelButton = view.findViewById(R.id.imgBtnCancel);
        ImageFilterView thumbnail = view.findViewById(R.id.imgThumbnail);
        LinearLayoutCompat defaultRow = view.findViewById(R.id.layoutBtnDefault);
        LinearLayoutCompat deleteRow = view.findViewById(R.id.layoutBtnDeleteCard);
        LinearLayoutCompat editNameRow = view.findViewById(R.id.layoutBtnEditCardName);
        TextView descriptionText = view.findViewById(R.id.txtCardDescription);
        TextView titleText = view.findViewById(R.id.txtCardTitle);
        TextView defaultLabel = view.findViewById(R.id.txtDefaultLabel);

        int missingId;
        if (cancelButton == null) {
            missingId = R.id.imgBtnCancel;
        } else if (thumbnail == null) {
            missingId = R.id.imgThumbnail;
        } else if (defaultRow == null) {
            missingId = R.id.layoutBtnDefault;
        } else if (deleteRow == null) {
            missingId = R.id.layoutBtnDeleteCard;
        } else if (editNameRow == null) {
            missingId = R.id.layoutBtnEditCardName;
        } else if (descriptionText == null) {
            missingId = R.id.txtCardDescription;
        } else if (titleText == null) {
            missingId = R.id.txtCardTitle;
        } else if (defaultLabel == null) {
            missingId = R.id.txtDefaultLabel;
        } else {
            return new BottomSheetCardEditOptionsBinding((LinearLayoutCompat) view, cancelButton, thumbnail,
                    defaultRow, deleteRow, editNameRow, descriptionText, titleText, defaultLabel);
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(@NonNull androidx.viewbinding.ViewBinding binding) {
        BottomSheetCardEditOptionsBinding bottomSheetBinding = (BottomSheetCardEditOptionsBinding) binding;
        bottomSheetBinding.icon.setOnClickListener(v -> {
            dismiss();
        });
        bottomSheetBinding.rowThree.setOnClickListener(new CardNameEditClickListener(this));

        bottomSheetBinding.rowOne.setOnClickListener(new DefaultCardClickListener(this));

        bottomSheetBinding.rowTwo.setOnClickListener(new CardDeleteClickListener(this));

        // Observed with the fragment as owner, so observation ends when it is destroyed; because
        // iframeState starts with a value, the observer receives that initial result as soon as
        // the sheet is started, before any request.
        viewModel.iframeState.observe(this, new CardDeleteResultObserver(this));
    }

    @Override
    public void onBindingCreated(@NonNull androidx.viewbinding.ViewBinding binding) {
        BottomSheetCardEditOptionsBinding bottomSheetBinding = (BottomSheetCardEditOptionsBinding) binding;
        String name = card.getCardName();

        // The name row is hidden for a null or empty name; setText still runs, so a hidden row
        // holds that null or empty text.
        bottomSheetBinding.subtitleText.setVisibility(name != null && !name.isEmpty() ? View.VISIBLE : View.GONE);
        bottomSheetBinding.subtitleText.setText(name);
        bottomSheetBinding.titleText.setText(card.getMaskedNumber(requireContext()));
        // A null default flag counts as not default and offers set_as_default.
        bottomSheetBinding.captionText.setText(Boolean.TRUE.equals(card.getIsDefault()) ? R.string.remove_as_default : R.string.set_as_default);
        AppUtils.loadImageInto(requireContext(), card.getImage(), card.getImage(), bottomSheetBinding.avatar,
                null, false, true, null, false);
    }

    /**
     * All three overrides return false here, where CardSelectSheet returns true for
     * isSkipCollapsed and isCancelableDialog.
     */
    @Override
    public boolean isCancelableDialog() {
        return false;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSkipCollapsed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CREDIT_CARD argument must hold a CreditCard, since onBindingCreated calls methods on
        // card without a null check.
        card = AppUtils.getSerializableCompat(getArguments(), "CREDIT_CARD", CreditCard.class);
        CardViewModelFactory factory = new CardViewModelFactory(true, requireContext());
        // Scoping the provider to this fragment gives the sheet its own PaymentMethodViewModel,
        // not one shared with the screen that opened it.
        viewModel = new ViewModelProvider(this, factory).get(PaymentMethodViewModel.class);
    }
}
