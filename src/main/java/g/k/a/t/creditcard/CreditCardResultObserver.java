/*
 * Handles the result of starting card entry. An idle result shows the loader, and any other result
 * dismisses it. Data is a string passed to CardPaymentDialog. A string from that dialog adds a
 * card, and its completion reloads payment methods. An error shows an alert.
 */
package g.k.a.t.creditcard;

import androidx.lifecycle.Observer;

import com.melvalin.client.activity.creditcard.CreditCardActivity;

import app.data.result.Result2;
import app.payment.card.CardPaymentDialog;
import app.util.AppUtils;

public final class CreditCardResultObserver implements Observer {
    public final CreditCardActivity activity;

    public CreditCardResultObserver(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        CreditCardActivity activity = this.activity;
        Result2 it = (Result2) obj;
        if (it.isIdle()) {
            AppUtils.toggleLoader(activity, false, false);
            return;
        }
        AppUtils.dismissLoader();
        if (it.hasData()) {
            CardPaymentDialog.show(activity, (String) it.data, new StringMessageObserver(activity), new VoidCompletionObserver(activity));
        } else if (it.hasError()) {
            // Errors with resource ids show a localized title and message. Otherwise the raw title
            // and message strings are shown.
            if (it.error.hasResources()) {
                AppUtils.showAlert(activity, activity.getString(it.error.titleResource.intValue()), activity.getString(it.error.messageResource.intValue()));
            } else {
                AppUtils.showAlert(activity, it.error.title, it.error.message);
            }
        }
    }
}
