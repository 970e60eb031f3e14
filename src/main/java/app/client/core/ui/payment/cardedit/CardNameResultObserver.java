/*
 * Applies each rename result from iframeState. It shows progress while loading; on success it
 * closes the sheet and reports TRUE, and on error it shows a message.
 */
package app.client.core.ui.payment.cardedit;

import androidx.lifecycle.Observer;

import app.data.result.Result2;
import app.util.AppUtils;
import app.util.ValueCallback;

public final class CardNameResultObserver implements Observer {
    public final CardEditNameSheet dialog;

    public CardNameResultObserver(CardEditNameSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Result2 result = (Result2) obj;
        if (result.isLoading()) {
            AppUtils.showProgress(dialog.requireActivity(), false, false);
        } else {
            // Any state that is not loading hides progress; a state that is neither success nor
            // error does nothing more.
            AppUtils.hideProgress();
            if (result.isSuccess()) {
                dialog.dismiss();
                ValueCallback<Boolean> callback = dialog.resultCallback;
                if (callback != null) {
                    callback.accept(Boolean.TRUE);
                }
            } else if (result.isError()) {
                // A title resource id is preferred; otherwise the error's own message text is
                // shown.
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
