/*
 * Reloads the activity's payment methods through its card controller once the authorization
 * message dialog opened by CardMessageObserver is dismissed, however it is dismissed.
 */
package g.k.a.t.creditcard;

import android.content.DialogInterface;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

public final class CardMessageDismissListener implements DialogInterface.OnDismissListener {
    public final CreditCardActivity activity;

    public CardMessageDismissListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.cardController.loadPaymentMethods();
    }
}
