/*
 * Completion callback that CreditCardResultObserver hands to CardPaymentDialog. It ignores its
 * Void argument and reloads the activity's payment methods.
 */
package g.k.a.t.creditcard;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.util.ValueCallback;

public final class VoidCompletionObserver implements ValueCallback {
    public final CreditCardActivity activity;

    public VoidCompletionObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity activity = this.activity;
        Void result = (Void) obj;
        activity.cardController.loadPaymentMethods();
    }
}
