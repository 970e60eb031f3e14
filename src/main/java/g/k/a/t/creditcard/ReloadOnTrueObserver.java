/*
 * Result callback for the card edit sheet. It reloads the activity's payment methods only when it
 * receives Boolean.TRUE. False or null leaves the list as it is.
 */
package g.k.a.t.creditcard;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.util.ValueCallback;

public final class ReloadOnTrueObserver implements ValueCallback {
    public final CreditCardActivity activity;

    public ReloadOnTrueObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void accept(Object obj) {
        CreditCardActivity activity = this.activity;
        Boolean it = (Boolean) obj;
        int requestCode = CreditCardActivity.REQUEST_CODE;
        // Comparing with equals instead of unboxing keeps a null result from throwing.
        if (Boolean.TRUE.equals(it)) {
            activity.cardController.loadPaymentMethods();
        }
    }
}
