/*
 * Opens the card edit bottom sheet for the credit card it receives. The card goes into the sheet's
 * arguments under CREDIT_CARD. A ReloadOnTrueObserver becomes the sheet's result callback, so a
 * true result reloads the activity's payment methods.
 */
package g.k.a.t.creditcard;

import android.os.Bundle;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.payment.cardedit.CardEditSheet;
import app.cards.model.CreditCard;
import app.util.ValueCallback;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class CardEditSheetObserver implements ValueCallback {
    public final CreditCardActivity activity;

    public CardEditSheetObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity activity = this.activity;
        CreditCard card = (CreditCard) obj;
        ReloadOnTrueObserver reloadOnTrueObserver = new ReloadOnTrueObserver(activity);
        int sheetCode = CardEditSheet.NO_FLAGS;
        // Only one edit sheet is shown at a time
        if (activity.getSupportFragmentManager().findFragmentByTag("CardEdit_BottomSheet") == null) {
            CardEditSheet newInstance = new CardEditSheet();
            Bundle args = new Bundle();
            args.putSerializable("CREDIT_CARD", card);
            newInstance.resultCallback = reloadOnTrueObserver;
            newInstance.setArguments(args);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Container id 0 attaches the fragment to no view container. The tag is the same one
            // the lookup above checks.
            transaction.add(0, newInstance, "CardEdit_BottomSheet");
            // Committing with state loss lets the sheet open even after the activity has saved its
            // state. The cost is that the transaction is dropped if that saved state is restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
