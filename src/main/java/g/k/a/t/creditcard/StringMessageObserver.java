/*
 * Callback that CreditCardResultObserver hands to CardPaymentDialog. The string it receives is
 * passed, with the activity, to the card controller's addCard.
 */
package g.k.a.t.creditcard;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.util.ValueCallback;

public final class StringMessageObserver implements ValueCallback {
    public final CreditCardActivity activity;

    public StringMessageObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity activity = this.activity;
        String message = (String) obj;
        activity.cardController.addCard(activity, message);
    }
}
