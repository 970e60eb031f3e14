/*
 * Reacts to each result state of a card action on the edit sheet. It shows progress while the
 * action is loading. When the action finishes, it either closes the sheet and reports success, or
 * shows an error message.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.util.AppUtils;
import app.util.ValueCallback;

public final class CardDeleteResultObserver implements Observer {
    public final CardEditSheet dialog;

    public CardDeleteResultObserver(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Result2 result = (Result2) obj;
        if (result.isLoading()) {
            AppUtils.showProgress(dialog.requireActivity(), false, false);
        } else {
            AppUtils.hideProgress();
            if (result.isSuccess()) {
                dialog.dismiss();
                // resultCallback may be null, in which case success only closes the sheet.
                ValueCallback<Boolean> callback = dialog.resultCallback;
                if (callback != null) {
                    callback.accept(Boolean.TRUE);
                }
            } else if (result.isError()) {
                // A title resource id takes priority over the error's raw message text.
                if (result.error.hasResId()) {
                    AppUtils.showMessage(dialog.requireActivity(),
                            dialog.getString(result.error.titleResource.intValue()));
                } else {
                    AppUtils.showMessage(dialog.requireActivity(), result.error.message);
                }
            }
        }
    }
}
