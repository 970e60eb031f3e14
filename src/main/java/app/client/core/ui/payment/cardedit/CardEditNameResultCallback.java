/*
 * Passes the rename sheet's outcome on to whoever opened the edit sheet, closing the edit sheet
 * first.
 */
package app.client.core.ui.payment.cardedit;

import app.payment.cardedit.CardEditSheet;
import app.util.ValueCallback;

public final class CardEditNameResultCallback implements ValueCallback {
    public final CardEditSheet dialog;

    public CardEditNameResultCallback(CardEditSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Object arg1) {
        Boolean result = (Boolean) arg1;
        // The edit sheet closes whether the rename sheet reports TRUE or FALSE.
        dialog.dismiss();
        ValueCallback<Boolean> callback = dialog.resultCallback;
        if (callback != null) {
            callback.accept(result);
        }
    }
}
