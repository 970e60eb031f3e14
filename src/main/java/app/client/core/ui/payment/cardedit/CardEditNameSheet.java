/*
 * Bottom sheet that lets the user rename a card. onCreate must run first: it reads the card from
 * the arguments under CREDIT_CARD and builds the view model that initViews and the listeners rely
 * on. createBinding inflates the layout and checks every required view. initViews wires the
 * cancel, back and done listeners and observes iframeState for the rename result. onBindingCreated
 * fills in the current name, masked number and image, opens the keyboard and starts the character
 * counter. The opener sets resultCallback, which receives TRUE after a successful rename or FALSE
 * on cancel.
 */
package app.client.core.ui.payment.cardedit;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EditTextPanelBinding;
import app.ui.bottomsheet.ViewBindingBottomSheetDialogFragment;
import app.cards.model.CreditCard;
import app.cards.viewmodel.CardViewModelFactory;
import app.cards.viewmodel.PaymentMethodViewModel;
import app.util.AppUtils;
import app.util.ValueCallback;

import com.melvalin.client.R;
import com.melvalin.client.ui.views.AlwaysOnEditText;
import com.melvalin.client.utils.HaatKeyboard;

public class CardEditNameSheet extends ViewBindingBottomSheetDialogFragment {

    /**
     * Read from the arguments in onCreate. It supplies the displayed name, number and image, and
     * the id used in the rename request.
     */
    public CreditCard card;
    public PaymentMethodViewModel viewModel;
    /**
     * Assigned by the opener before the sheet is added and may stay null; the listeners shown
     * check for null before calling it.
     */
    public ValueCallback<Boolean> resultCallback;

    public static final int FLAGS = 0;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.bottom_sheet_card_edit_name, container, false);
        // id always holds the last view looked up, so after a break it identifies the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.editTxtCardName;
            AlwaysOnEditText editText = root.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.imgBtnBack;
            ImageView backButton = root.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.imgBtnCancel;
            ImageView cancelButton = root.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.imgThumbnail;
            ImageFilterView thumbnail = root.findViewById(id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.txtBtnDone;
            TextView doneButton = root.findViewById(id);
            if (doneButton == null) {
                break missingId;
            }
            id = R.id.txtCardDescription;
            TextView description = root.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.txtNameLimit;
            TextView nameLimit = root.findViewById(id);
            if (nameLimit == null) {
                break missingId;
            }
            id = R.id.txtTitleCardName;
            TextView title = root.findViewById(id);
            if (title == null) {
                break missingId;
            }
            return new EditTextPanelBinding((LinearLayoutCompat) root, editText, backButton, cancelButton,
                    thumbnail, doneButton, description, nameLimit, title);
        }
        // Reached only through a break; the exception message carries the resource name of the
        // missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews(ViewBinding vb) {
        EditTextPanelBinding binding = (EditTextPanelBinding) vb;
        binding.instructionsTitleIcon.setOnClickListener(new CardNameCancelClickListener(this));
        binding.instructionsTitleStatesIcon.setOnClickListener(new CardNameBackClickListener(this));
        binding.instructionsTitle.setOnClickListener(new CardNameDoneClickListener(this, binding));
        // The sheet is the lifecycle owner, so updates stop once the sheet is destroyed.
        viewModel.iframeState.observe(this, new CardNameResultObserver(this));
    }


    @Override
    public void onBindingCreated(ViewBinding vb) {
        EditTextPanelBinding binding = (EditTextPanelBinding) vb;
        binding.instructionsEditText.setText(card.getCardName());
        binding.instructionsSubTitle.setText(card.getMaskedNumber(requireContext()));
        AppUtils.loadImage(requireContext(), card.getImage(), card.getImage(), binding.profileImage, null, false, true,
                null, false);
        // Focus is requested before the keyboard is shown so that typing goes to the name field.
        binding.instructionsEditText.requestFocus();
        AppUtils.showKeyboard(binding.instructionsEditText);
        // The watcher is added after setText, so setting the initial name does not trigger it.
        // This call sets the counter and the done state for that initial name.
        updateCounter();

        binding.instructionsEditText.addTextChangedListener(new NameTextWatcher(this));

        // Closes the sheet when the keyboard hides, unless a request is still loading.
        getLifecycle().addObserver(
                new HaatKeyboard.KeyboardVisibilityObserver(binding.instructionsEditText, new KeyboardDismissCallback(this)));
    }

    /**
     * Shows the length against 20, so 7 characters display as "7/20", and enables the done control
     * only when the name is not empty. It reads this.binding, so it must not run before the
     * binding exists.
     */
    public final void updateCounter() {
        EditTextPanelBinding binding = (EditTextPanelBinding) this.binding;
        int length = binding.instructionsEditText.getText().length();
        binding.instructionsText.setText(String.format("%s/%s", length, 20));
        ColorStateList normal = ColorStateList.valueOf(Color.parseColor("#FFF0F4"));
        ColorStateList disabled = ColorStateList.valueOf(Color.parseColor("#EBEBEF"));
        binding.instructionsTitle.setTextColor(Color.parseColor(length > 0 ? "#BD0233" : "#807E9A"));
        binding.instructionsTitle.setBackgroundTintList(length > 0 ? normal : disabled);
        binding.instructionsTitle.setEnabled(length > 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.CardEditNameDialogTheme);

        // This key must match the one CardNameEditClickListener uses when it builds the arguments.
        card = AppUtils.getSerializable(getArguments(),
                "CREDIT_CARD", CreditCard.class);

        CardViewModelFactory factory =
                new CardViewModelFactory(true, requireContext());
        viewModel = new ViewModelProvider(this, factory)
                .get(PaymentMethodViewModel.class);
    }

    @Override
    public boolean isCancelableDialog() {
        return false;
    }

    @Override
    public boolean isSkipCollapsed() {
        return false;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }
}
