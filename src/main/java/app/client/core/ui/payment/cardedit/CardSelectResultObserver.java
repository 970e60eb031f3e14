/*
 * Handles the result of loading the card entry address on the selection sheet, and acts only while
 * the sheet is attached. On success, the returned string opens CardPaymentDialog with two
 * callbacks: one passes a value to addCard, and the other marks the selection as changed and
 * reloads the card list. On error, an alert is built either from resource ids or from the error's
 * own title and message.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardSelectSheet;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.data.result.ResultError;
import app.payment.card.CardPaymentDialog;
import app.util.AppUtils;

public final class CardSelectResultObserver implements Observer {
    public final CardSelectSheet dialog;

    public CardSelectResultObserver(CardSelectSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Result2 result = (Result2) obj;
        // Results that arrive after the sheet is detached are dropped entirely, including the step
        // that hides progress.
        if (dialog.isAdded()) {
            if (result.isLoading()) {
                AppUtils.showProgress(dialog.requireActivity(), false, false);
            } else {
                AppUtils.hideProgress();
                if (result.isSuccess()) {
                    CardPaymentDialog.show(dialog.requireActivity(), (String) result.data,
                            new CardSelectNameCallback(dialog), new CardSelectRefreshCallback(dialog));
                } else if (result.isError()) {
                    // This branch also reads messageResource, so both resource ids must be set.
                    if (result.error.hasResId()) {
                        AppUtils.showAlert(dialog.requireActivity(),
                                dialog.getString(result.error.titleResource.intValue()),
                                dialog.getString(result.error.messageResource.intValue()));
                    } else {
                        FragmentActivity activity = dialog.requireActivity();
                        ResultError error = result.error;
                        AppUtils.showAlert(activity, error.title, error.message);
                    }
                }
            }
        }
    }
}
