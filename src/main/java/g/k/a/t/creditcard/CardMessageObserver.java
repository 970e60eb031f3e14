/*
 * Reacts to a card result. An idle result shows the loader and returns, and any other result
 * dismisses it. With data, a card that carries an authorization message gets a
 * CreditCardInfoDialog showing that message, and dismissing it reloads payment methods. With an
 * error, a CreditCardInfoDialog opens with no message and no reload.
 */
package g.k.a.t.creditcard;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.data.result.Result2;
import app.cards.model.CreditCard;
import app.payment.card.CreditCardInfoDialog;
import app.util.AppUtils;

public final class CardMessageObserver implements Observer {
    public final CreditCardActivity activity;

    public CardMessageObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreditCardActivity activity = this.activity;
        Result2 result = (Result2) obj;
        if (result.isIdle()) {
            AppUtils.toggleLoader(activity, false, false);
            return;
        }
        AppUtils.dismissLoader();
        if (result.hasData()) {
            CreditCard card = (CreditCard) result.data;
            // A card with no authorization message shows nothing and triggers no reload.
            if (card.getAuthorizationMessage() != null) {
                Dialog infoDialog = new CreditCardInfoDialog(activity, 1, card.getAuthorizationMessage());
                infoDialog.setOnDismissListener(new CardMessageDismissListener(activity));
                infoDialog.show();
            }
        } else if (result.hasError()) {
            new CreditCardInfoDialog(activity, 2).show();
        }
    }
}
