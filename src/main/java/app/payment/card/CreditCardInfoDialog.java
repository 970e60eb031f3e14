/*
 * A rounded dialog that cannot be cancelled and shows either a card check result or a card error,
 * chosen by status. It supplies ViewBindingDialog's hooks. createBinding inflates the layout into
 * an ItemInfoBinding, onBindingCreated wires both the cancel icon and the call-to-action text to
 * dismiss the dialog, and initViews fills in the icon and texts for the status.
 */
package app.payment.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvalin.client.R;


import app.ui.binding.ItemInfoBinding;
import app.ui.bottomsheet.ViewBindingDialog;

public class CreditCardInfoDialog extends ViewBindingDialog {

    /**
     * Only 1 (check, showing message) and 2 (error) change the views; any other value leaves the
     * layout as inflated.
     */
    public final int status;

    /**
     * Shown as the body text for status 1 only; when it is null, TextView.setText shows empty
     * text.
     */
    @Nullable
    public final String message;

    public CreditCardInfoDialog(Context context, int status) {
        super(context, R.style.AlertDialogRoundedStyle);
        this.status = status;
        this.message = null;
    }

    public CreditCardInfoDialog(Context context, int status, String message) {
        super(context, R.style.AlertDialogRoundedStyle);
        this.status = status;
        this.message = message;
    }

    /**
     * Tells the base class that this dialog is not cancellable.
     */
    @Override
    public boolean shouldBeCancelable() {
        return false;
    }

    @Override
    @NonNull
    public androidx.viewbinding.ViewBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_credit_card_information, null, false);
        // i tracks the ID being looked up, so the exception below names the first missing view.
        int i = R.id.imgBtnCancel;
        ImageView leftIcon = inflate.findViewById(R.id.imgBtnCancel);
        if (leftIcon != null) {
            i = R.id.imgVector;
            ImageView rightIcon = inflate.findViewById(R.id.imgVector);
            if (rightIcon != null) {
                i = R.id.message;
                // titleText is bound to the view with ID message and descriptionText to the one
                // with ID title; initViews writes through these binding names.
                TextView titleText = inflate.findViewById(R.id.message);
                if (titleText != null) {
                    i = R.id.title;
                    TextView descriptionText = inflate.findViewById(R.id.title);
                    if (descriptionText != null) {
                        i = R.id.txtBtnCTA;
                        TextView valueText = inflate.findViewById(R.id.txtBtnCTA);
                        if (valueText != null) {
                            // The root must be a LinearLayoutCompat, or this cast throws
                            // ClassCastException.
                            return new ItemInfoBinding((LinearLayoutCompat) inflate, leftIcon, rightIcon, titleText, descriptionText, valueText);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindingCreated(@NonNull androidx.viewbinding.ViewBinding viewBinding) {
        ItemInfoBinding itemInfoBinding = (ItemInfoBinding) viewBinding;
        // Both handlers only dismiss, so the call-to-action text and the cancel icon close the
        // dialog the same way.
        itemInfoBinding.leftIcon.setOnClickListener(new CardInfoCancelListener(this));
        itemInfoBinding.valueText.setOnClickListener(new CardInfoCtaListener(this));

    }


    @Override
    public void initViews(@NonNull androidx.viewbinding.ViewBinding viewBinding) {
        ItemInfoBinding itemInfoBinding = (ItemInfoBinding) viewBinding;
        // For example, status 2 gives case 1 (error texts), status 1 gives case 0 (check texts),
        // and status 0 or 3 falls to default and sets nothing.
        switch (this.status - 1) { // status holds ordinal + 1
            case 1:
                itemInfoBinding.rightIcon.setImageResource(R.drawable.vector_credit_card_error);
                itemInfoBinding.descriptionText.setText(R.string.oops);
                itemInfoBinding.titleText.setText(R.string.credit_card_error_message);
                itemInfoBinding.valueText.setText(R.string.got_it_exclamation);
                return;
            case 0:
                itemInfoBinding.rightIcon.setImageResource(R.drawable.vector_credit_card_check);
                itemInfoBinding.descriptionText.setText(R.string.card_check);
                itemInfoBinding.titleText.setText(this.message);
                itemInfoBinding.valueText.setText(R.string.got_it_exclamation);
                return;
            default:
        }
    }

}
