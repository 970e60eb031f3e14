/*
 * Closes the rename sheet from its cancel control and, when a resultCallback is set, reports FALSE
 * so the opener knows no rename happened.
 */
package app.client.core.ui.payment.cardedit;

import android.view.View;

import app.util.ValueCallback;

public final class CardNameCancelClickListener implements View.OnClickListener {
    public final CardEditNameSheet dialog;

    public CardNameCancelClickListener(CardEditNameSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ValueCallback<Boolean> callback = dialog.resultCallback;
        if (callback != null) {
            callback.accept(Boolean.FALSE);
        }
    }
}
