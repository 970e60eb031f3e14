/*
 * Recomputes the rename sheet's character counter and done state on every text change.
 */
package app.client.core.ui.payment.cardedit;

import android.text.Editable;
import android.text.TextWatcher;

public class NameTextWatcher implements TextWatcher {
    public final CardEditNameSheet dialog;

    public NameTextWatcher(CardEditNameSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * onTextChanged is the only hook used; the other two are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.dialog.updateCounter();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
