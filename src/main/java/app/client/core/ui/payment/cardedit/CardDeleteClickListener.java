/*
 * Asks the user to confirm deleting the card shown in the edit sheet. A warning dialog is built
 * around the card's label, with that label set in bold inside the formatted message. The button
 * the user presses is handed to CardDeleteConfirmCallback, which sends the delete request.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.melvalin.client.R;

import app.dialog.warning.WarningDialog;
import app.util.AppUtils;

import java.util.Locale;

public final class CardDeleteClickListener implements View.OnClickListener {
    public final CardEditSheet dialog;

    public CardDeleteClickListener(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WarningDialog.WarningDialogBuilder builder = WarningDialog.builder(dialog.requireActivity());
        builder.icon = R.drawable.ic_brush;
        String label = dialog.card.getLabel();
        // The label goes in through the format string, so the finished message is then searched
        // for that same text to find where the bold span starts.
        String message = String.format(Locale.US, dialog.getString(R.string.delete_credit_card_message), label);
        // The card label is shown in bold inside the message
        int start = message.indexOf(label);
        // The end index is exclusive. For a label of 4 characters found at index 10, the span
        // covers indices 10 to 13.
        int end = label.length() + start;
        SpannableString spannable = new SpannableString(message);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.spannableMessage = spannable;
        builder.negativeButtonTitle = dialog.getString(R.string.cancel);
        builder.positiveButtonTitle = dialog.getString(R.string.yes_delete);
        builder.textAlignment = 4;
        builder.buttonFontFamily = ResourcesCompat.getFont(dialog.requireActivity(), R.font.source_sans_pro_bold);
        builder.messageFontFamily = ResourcesCompat.getFont(dialog.requireActivity(), R.font.source_sans_pro);
        builder.positiveButtonColor = Color.parseColor("#F23832");
        builder.negativeTextColor = Color.parseColor("#807E9A");
        // The callback receives the pressed button. It is given the sheet so it can reach the
        // sheet's card and view model.
        builder.build().show(new CardDeleteConfirmCallback(dialog));
    }
}
