/*
 * Opens the rename sheet for the edit sheet's card. The card goes into the arguments, and
 * CardEditNameResultCallback carries the rename outcome back to the edit sheet.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.cards.model.CreditCard;

public final class CardNameEditClickListener implements View.OnClickListener {
    public final CardEditSheet dialog;

    public CardNameEditClickListener(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = dialog.requireActivity();
        CreditCard card = dialog.card;
        CardEditNameResultCallback callback = new CardEditNameResultCallback(dialog);
        // Looking up the tag stops a second tap from stacking another rename sheet while one is
        // already in the fragment manager.
        if ((CardEditNameSheet) activity.getSupportFragmentManager().findFragmentByTag("CardEdit_Name") == null) {
            CardEditNameSheet sheet = new CardEditNameSheet();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CREDIT_CARD", card);
            // The callback is set on the instance's field rather than stored in the bundle.
            sheet.resultCallback = callback;
            sheet.setArguments(bundle);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Added by tag only, with no container, so the sheet shows as a dialog instead of
            // being placed in a layout.
            transaction.add(sheet, "CardEdit_Name");
            transaction.commit();
        }
    }
}
